/*
 * Snaps a banner RecyclerView so that a page rests centered, and turns flings into jumps of whole
 * pages. onFling runs a Scroller fling to estimate how far the fling would travel and converts
 * that into a target position. The scroll listener passes state changes to the layout manager's
 * page listener and, once scrolling stops after real movement, calls snapToCenter. snapPending is
 * shared by the listener and snapToCenter so the snap's own smooth scroll does not trigger another
 * snap. recyclerView and scroller must be assigned before use.
 */
package app.banner.scroll;

import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.app.video.videoeffects.datagethering.animviewtheme.Partically_BannerLayoutManager;

public class CenterSnapHelper extends RecyclerView.OnFlingListener {

  public RecyclerView recyclerView;
  public Scroller scroller;

  /**
   * True while a snap's own smooth scroll is running; the idle state that follows clears it
   * instead of snapping again.
   */
  public boolean snapPending = false;

  public CenterSnapHelper(){}

  public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    // Set only by nonzero movement, so reaching idle without moving, as after a tap, does not
    // snap.
    public boolean scrolled = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      Partically_BannerLayoutManager layoutManager = (Partically_BannerLayoutManager) recyclerView.getLayoutManager();

      Partically_BannerLayoutManager.OnPageChangeListener callback = layoutManager.onPageChangeListener;

      if (callback != null){
        callback.onPageScrollStateChanged(newState);
      }

      // State 0 is the RecyclerView idle state.
      if (newState == 0 && scrolled){
        scrolled = false;

        if (!snapPending){
          snapPending = true;

          snapToCenter(layoutManager,callback);
        } else {
          snapPending = false;
        }
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if (dx != 0 || dy != 0){
        scrolled = true;
      }
    }
  };


  public void snapToCenter(Partically_BannerLayoutManager layoutManager, Partically_BannerLayoutManager.OnPageChangeListener callback) {

    int offset = layoutManager.getOffsetToCenter();
    // A zero offset means the page is already centered and no scroll will follow, so the flag must
    // be cleared here.
    if (offset == 0){
      snapPending = false;
    } else {
      if (layoutManager.getOrientation() == 1){
        recyclerView.smoothScrollBy(0, offset);
      } else {
        recyclerView.smoothScrollBy(offset, 0);
      }
    }

    // onPageSelected fires at once, before the smooth scroll finishes.
    if (callback != null){
      callback.onPageSelected(layoutManager.getCurrentPosition());
    }
  }


  @Override
  public boolean onFling(int velocityX, int velocityY) {
    Partically_BannerLayoutManager layoutManager = (Partically_BannerLayoutManager) recyclerView.getLayoutManager();
    if (layoutManager == null || recyclerView.getAdapter() == null) {
      return false;
    }

    // without looping, no fling while resting at either end
    if (layoutManager.isInfinite() || (layoutManager.offset != layoutManager.getMaxOffset() && layoutManager.offset != layoutManager.getMinOffset())){

      int minFlingVelocity = recyclerView.getMinFlingVelocity();

      // Flings from the origin with unbounded limits only to read the projected end distance.
      scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);

      if (layoutManager.orientation == 1 && Math.abs(velocityY) > minFlingVelocity) { //竖直方向
        int currentPosition = layoutManager.getCurrentPosition();
        // Example: finalY 900, interval 300 and ratio 1 give 3 pages ahead; a reversed layout
        // subtracts them instead.
        int offsetPosition = (int) (scroller.getFinalY() / layoutManager.interval / layoutManager.getDistanceRatio());
        recyclerView.smoothScrollToPosition(layoutManager.isReversed() ? currentPosition - offsetPosition : currentPosition + offsetPosition);

      } else if (layoutManager.orientation == 0 && Math.abs(velocityX) > minFlingVelocity) { //水平方向

        int currentPosition = layoutManager.getCurrentPosition();
        int offsetPosition = (int) (scroller.getFinalX() / layoutManager.interval / layoutManager.getDistanceRatio());
        recyclerView.smoothScrollToPosition(layoutManager.isReversed() ? currentPosition - offsetPosition : currentPosition + offsetPosition);
      }
      // The fling is consumed even when the velocity is below the minimum and no scroll starts.
      return true;
    } else {

      return false;
    }
  }

}
