/*
 * Robolectric tests of custom views and the banner carousel, measured and drawn by hand rather
 * than inside a window. ArcCanvas records drawArc calls so the arc view's start and sweep angles
 * can be checked. The progress bar test feeds in thumb percentages and reads back the resulting
 * rectangles, and the overlay test calls the completion listener directly. carousel builds a
 * fixed-size RecyclerView whose scrolls and flings are run on the paused main looper.
 */
package app.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.scroll.CenterSnapHelper;
import app.video.playback.MovieCompletionListener;

import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.activity.Partically_ChangeImageActivity;
import com.app.video.videoeffects.datagethering.animviewtheme.Partically_BannerLayoutManager;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.videotrimview.K4LProgressBarViewK4L;
import com.app.video.videoeffects.transpretvideooverlyactivity.AlphaMovieView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest extends AppTestSupport {
    /** Keeps each arc's start and sweep. */
    static class ArcCanvas extends Canvas {
        /**
         * One {start, sweep} pair per call, in draw order; a second draw adds its pairs after
         * those of the first.
         */
        final List<float[]> arcs = new ArrayList<>();

        ArcCanvas() {
            // A real 200×200 bitmap backs the canvas, so draw calls other than drawArc work
            // normally.
            super(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
            // The oval and paint are ignored; the test reads the shader from the view's own paint
            // instead.
            arcs.add(new float[]{startAngle, sweepAngle});
        }
    }

    @Test
    public void arcDrawsHalfCircleAndProgressSweepWithGradientWhenAsked() {
        ArcProgressView arc = new ArcProgressView(Robolectric.setupActivity(Partically_ChangeImageActivity.class));
        // Exactly 200 wide and 300 high: the test expects the smaller side, 200, to set the size,
        // and the arc bounds to be inset 10 px on every side.
        arc.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(200, arc.measuredSize);
        assertEquals(new RectF(10, 10, 190, 190), arc.arcBounds);
        arc.progress = 50;
        ArcCanvas canvas = new ArcCanvas();
        arc.draw(canvas);
        // The first arc is the background half circle with a 180-degree sweep; the second starts
        // at 180 and, at progress 50, sweeps 90, half of 180.
        assertEquals(180, canvas.arcs.get(0)[1], 0);
        assertEquals(180, canvas.arcs.get(1)[0], 0);
        assertEquals(90, canvas.arcs.get(1)[1], 0);
        assertNull(arc.progressPaint.getShader());
        arc.useGradient = true;
        arc.draw(canvas);
        assertTrue(arc.progressPaint.getShader() instanceof LinearGradient);
    }

    @Test
    public void progressBarHighlightsTheThumbRangeAndDrawsProgressOverIt() {
        K4LProgressBarViewK4L bar = new K4LProgressBarViewK4L(Robolectric.setupActivity(Partically_ChangeImageActivity.class), null);
        // At 1000 px wide, percentages map to pixels by a factor of 10: 25 gives 250 and 75 gives
        // 750.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST));
        bar.onStartThumbChanged(null, 0, 25);
        bar.onEndThumbChanged(null, 1, 75);
        assertEquals(250, bar.leftRect.left);
        assertEquals(750, bar.leftRect.right);
        // The right rectangle stays empty until updateRightRect runs; with (0, 0, 50) it spans
        // from the start thumb at 250 to 500, halfway through the 500 px range.
        assertEquals(0, bar.rightRect.width());
        bar.updateRightRect(0, 0, 50);
        assertEquals(250, bar.rightRect.left);
        assertEquals(500, bar.rightRect.right);
    }

    @Test
    public void completionPausesTheOverlayAndTellsItsListener() {
        AlphaMovieView view = new AlphaMovieView(Robolectric.setupActivity(Partically_ChangeImageActivity.class), null);
        boolean[] finished = {false};
        // listener is the PlaybackListener field, which MovieCompletionListener is expected to
        // notify; the view's own completion handler calls onVideoEndedListener instead.
        view.listener = () -> finished[0] = true;
        // Set directly, so no clip has to be loaded; the new MediaPlayer is passed only because
        // onCompletion takes a player.
        view.state = AlphaMovieView.PlaybackState.STARTED;
        new MovieCompletionListener(view).onCompletion(new MediaPlayer());
        assertEquals(AlphaMovieView.PlaybackState.PAUSED, view.state);
        assertTrue(finished[0]);
    }

    /** A carousel of ten 200 px items in a 1000 px row, with the snap helper attached. */
    private static RecyclerView carousel(Partically_BannerLayoutManager manager, CenterSnapHelper helper) {
        Partically_ChangeImageActivity host = Robolectric.setupActivity(Partically_ChangeImageActivity.class);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(200, 200));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        host.setContentView(list, new FrameLayout.LayoutParams(1000, 400));
        // The helper's fields are set by hand; it is then registered both for flings and for
        // scroll-state changes.
        helper.recyclerView = list;
        helper.scroller = new Scroller(host);
        list.setOnFlingListener(helper);
        list.addOnScrollListener(helper.scrollListener);
        // Measuring and laying out at 1000×400 now places the items without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        return list;
    }

    @Test
    public void flingJumpsWholeItemsSettlingCentresTheNearestAndPagesAreReported() {
        Partically_BannerLayoutManager manager = new Partically_BannerLayoutManager(Partically_BannerLayoutManager.HORIZONTAL, false, false);
        List<Integer> selected = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        manager.onPageChangeListener = new Partically_BannerLayoutManager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                states.add(state);
            }

            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        };
        RecyclerView list = carousel(manager, new CenterSnapHelper());
        // interval is expected to equal the item width of 200 px.
        assertEquals(200, manager.interval);
        // 260 px is 1.3 items; settling goes to the nearest item, so the offset should end at 200
        // and the position at 1.
        list.smoothScrollBy(260, 0);
        // idleFor moves the paused main looper's clock forward, running the smooth scroll and the
        // snap after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(200f, manager.offset, 0.5f);
        assertEquals(1, manager.getCurrentPosition());
        assertTrue(selected.contains(1));
        assertTrue(states.contains(RecyclerView.SCROLL_STATE_IDLE));

        // The fling should be accepted. Afterwards the offset must be a whole multiple of 200, and
        // the last page reported must match the current position.
        assertTrue(list.fling(8000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(manager.getCurrentPosition() > 1);
        assertEquals(0f, manager.offset % 200, 0.5f);
        assertEquals(manager.getCurrentPosition(), (int) selected.get(selected.size() - 1));
    }
}
