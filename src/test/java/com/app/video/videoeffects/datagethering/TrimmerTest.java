/*
 * Tests the video trimmer Partically_VideoTrimmerActivity and its K4LVideoTrimmerNew view.
 * trimmer() gives the template a 5000 ms duration and the clip a frame through
 * ShadowMediaMetadataRetriever, then starts the activity with both paths. It then prepares a 10
 * 000 ms MediaPlayer and hands it to the view's prepared listener. The selectable range is limited
 * to the template's length. Save produces a 720x1280 clip of that length with ffmpeg and opens the
 * preview. A frame that cannot be read makes saving fail.
 */
package com.app.video.videoeffects.datagethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.activity.Partically_VideoPreviewActivity;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.Partically_VideoTrimmerActivity;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.videotrimview.K4LVideoTrimmerNew;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.videotrimview.RangeSeekBarView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TrimmerTest extends AppTestSupport {
    static final String TEMPLATE = "/templates/love.mp4";

    /** The trimmer for a 10 s clip of the given frame size, bounded by a 5 s template. */
    private static Partically_VideoTrimmerActivity trimmer(File clip, int width, int height) throws Exception {
        // The 5000 ms duration registered for the template is what caps the range; the first test
        // expects endMs to start at 5000.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(TEMPLATE)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // A width of 0 registers no frame, which the failure test uses to leave the retriever
        // without an image.
        if (width > 0) {
            // The shadow answers getFrameAtTime() with the frame stored at time 1.
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.getAbsolutePath()), 1, Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }
        Intent intent = new Intent().putExtra(VideoFileUtils.videoPathKey, TEMPLATE).putExtra(VideoFileUtils.localVideoPathKey, clip.getAbsolutePath());
        Partically_VideoTrimmerActivity screen = Robolectric.buildActivity(Partically_VideoTrimmerActivity.class, intent).setup().get();
        // MediaInfo(10000, 0) gives the clip a 10 s duration and no preparation delay, and it must
        // be registered before prepare() reads it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getAbsolutePath());
        player.prepare();
        // The shadowed VideoView does not prepare on its own, so its stored listener is called
        // directly with the prepared player.
        shadowOf(screen.videoTrimmer.videoView).getOnPreparedListener().onPrepared(player);
        return screen;
    }

    private static void drag(RangeSeekBarView bar, float fromPercent, float toPercent) {
        long now = SystemClock.uptimeMillis();
        float width = bar.getWidth();
        // x is a percentage of the bar's width and y is fixed at 5. The down event sets which
        // thumb is grabbed, and move and up carry it to the target.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * fromPercent / 100, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, width * toPercent / 100, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, width * toPercent / 100, 5, 0));
    }

    @Test
    public void rangeIsBoundedByTheTemplateAndSavingMakesA720x1280ClipForThePreview() throws Exception {
        File clip = clip(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/clip.mp4"), 320, 240, 10);
        Partically_VideoTrimmerActivity screen = trimmer(clip, 320, 240);
        K4LVideoTrimmerNew view = screen.videoTrimmer;
        assertEquals(0, view.startMs);
        assertEquals(5000, view.endMs);
        // The range starts at 0 to 5000 ms even though the clip is 10 s, so it follows the
        // template's length rather than the clip's.
        assertTrue(view.videoView.isPlaying());
        assertTrue(view.rangeSeekBar.getWidth() > 0);
        // The end thumb starts at 50% (5000 of 10 000 ms). Dragging it to 80% gives endMs = 8000,
        // and startMs follows to 8000 − 5000 = 3000, keeping the 5 s window. The 100 ms tolerance
        // covers pixel rounding.
        drag(view.rangeSeekBar, 50, 80);
        assertEquals(8000, view.endMs, 100);
        assertEquals(3000, view.startMs, 100);

        view.saveButton.performClick();
        assertTrue(screen.dialog.isShowing());
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(Partically_VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(TEMPLATE, preview.getStringExtra("videoPath"));
        assertEquals(screen.outputPath, VideoFileUtils.lastUrl);
        // The probe text is split on spaces and commas into width, height and duration in seconds.
        // The expected 5.0 s ±0.3 matches the template length, not the 10 s clip.
        String[] probe = probe(new File(screen.outputPath)).split("[ ,]");
        assertEquals("720", probe[0]);
        assertEquals("1280", probe[1]);
        assertEquals(5.0, Double.parseDouble(probe[2]), 0.3);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unreadableFrameGivesAnEmptyCropThatFfmpegRefuses() throws Exception {
        File clip = clip(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/clip.mp4"), 320, 240, 2);
        // No frame is registered, so the crop worked out from it is empty and the ffmpeg run
        // fails.
        Partically_VideoTrimmerActivity screen = trimmer(clip, 0, 0);
        screen.videoTrimmer.saveButton.performClick();
        waitFor(() -> "oops, Something Went Wrong,Please Try later".equals(ShadowToast.getTextOfLatestToast()));
        // On failure, the progress dialog is closed and the toast shows.
        assertTrue(!screen.dialog.isShowing());
        String firstOutput = screen.outputPath;
        // A second save after the failure finishes the activity and leaves outputPath unchanged.
        screen.videoTrimmer.saveButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(firstOutput, screen.outputPath);
    }

    @Test
    public void cancelLeaves() throws Exception {
        File clip = clip(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/clip.mp4"), 320, 240, 2);
        Partically_VideoTrimmerActivity screen = trimmer(clip, 320, 240);
        screen.videoTrimmer.cancelButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
