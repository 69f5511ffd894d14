/*
 * Lays items out on one axis around the centre, driven by a single float offset. layoutItems
 * detaches everything, works out which positions lie within reach of the centre, and re-adds them
 * at step times interval minus offset. Scroll calls move the offset, clamp it between getMinOffset
 * and getMaxOffset when the row is finite, and lay out again. interval is measured once from item
 * 0 and reused, and reversed rows use negative offsets.
 */
package com.app.video.videoeffects.datagethering.animviewtheme;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A one-row carousel: item i sits i intervals from the first, and offset says how far the row
 * has scrolled, so the item at offset / interval is the one in the centre. Scrolling changes the
 * offset; an infinite row wraps around, a reversed one runs the other way.
 */
public class Partically_BannerLayoutManager extends RecyclerView.LayoutManager {
    public interface OnPageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public int orientation;
    public boolean infinite;
    public boolean reversed;
    /** The distance between two item centres, in pixels, taken from the first item. */
    public int interval;
    /** How far the row has scrolled, in pixels. */
    public float offset;
    public OnPageChangeListener onPageChangeListener;

    public Partically_BannerLayoutManager(int orientation, boolean infinite, boolean reversed) {
        this.orientation = orientation;
        this.infinite = infinite;
        this.reversed = reversed;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isInfinite() {
        return infinite;
    }

    public boolean isReversed() {
        return reversed;
    }

    /** Scroll pixels per pixel of offset. */
    public float getDistanceRatio() {
        // Fixed at 1, so multiplying or dividing by it changes no value; it only marks where
        // offset and scroll pixels meet.
        return 1f;
    }

    public float getMaxOffset() {
        // With 5 items and an interval of 300, the range is 0..1200, or -1200..0 when reversed.
        return reversed ? 0 : (getItemCount() - 1) * interval;
    }

    public float getMinOffset() {
        return reversed ? -(getItemCount() - 1) * interval : 0;
    }

    /** The item nearest the centre. */
    public int getCurrentPosition() {
        if (interval == 0 || getItemCount() == 0) {
            return 0;
        }
        // With offset 650 and interval 300, round(2.17) gives 2. In an infinite row, offset -650
        // gives -2, which floorMod wraps to 3 of 5.
        int position = Math.round(Math.abs(offset) / interval);
        if (reversed ? offset > 0 : offset < 0) {
            position = -position;
        }
        return Math.floorMod(position, getItemCount());
    }

    /** The scroll that puts the nearest item exactly in the centre. */
    public int getOffsetToCenter() {
        if (interval == 0) {
            return 0;
        }
        // With offset 650 and interval 300, the nearest multiple is 600, so -50 is returned.
        float target = Math.round(offset / interval) * (float) interval;
        return Math.round((target - offset) * getDistanceRatio());
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    private int scrollBy(int distance, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || distance == 0) {
            // Returning 0 when there are no children tells RecyclerView that nothing was consumed.
            return 0;
        }
        float target = offset + distance / getDistanceRatio();
        if (!infinite) {
            // The clamp makes a finite row stop at its ends; the consumed amount then falls short
            // of distance, which RecyclerView reads as reaching the edge.
            target = Math.max(getMinOffset(), Math.min(getMaxOffset(), target));
        }
        int consumed = Math.round((target - offset) * getDistanceRatio());
        // The offset changes before the layout pass because layoutItems positions children from
        // it.
        offset = target;
        layoutItems(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // This offset is not clamped; it takes effect in the layout pass that requestLayout
        // schedules.
        offset = (reversed ? -position : position) * (float) interval;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (!infinite) {
            position = Math.max(0, Math.min(getItemCount() - 1, position));
        }
        // The pixel distance from the current offset to the position's own offset; RecyclerView
        // then feeds it through scrollHorizontallyBy or scrollVerticallyBy in steps.
        int distance = Math.round(((reversed ? -position : position) * (float) interval - offset) * getDistanceRatio());
        if (orientation == VERTICAL) {
            recyclerView.smoothScrollBy(0, distance);
        } else {
            recyclerView.smoothScrollBy(distance, 0);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            // An empty adapter resets the scroll, so a later filled adapter starts at item 0.
            offset = 0;
            return;
        }
        if (interval == 0) {
            // Item 0 sets the spacing for every item. It is measured once and recycled, and
            // measured again on later passes while the result stays 0.
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            interval = orientation == HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
            recycler.recycleView(first);
        }
        layoutItems(recycler);
    }

    /** Lays out the items that fall inside the row, centred around the offset. */
    private void layoutItems(RecyclerView.Recycler recycler) {
        // Every child is detached to scrap first; those requested again below come back from
        // scrap, and the rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        if (interval == 0 || count == 0) {
            return;
        }
        int length = orientation == HORIZONTAL ? getWidth() : getHeight();
        int centre = length / 2;
        // With width 1080 and interval 300, reach is 1080 / 600 + 1 = 2, so steps from middle-2 to
        // middle+2 are laid out.
        int reach = length / (2 * interval) + 1;
        int middle = Math.round((reversed ? -offset : offset) / interval);
        for (int step = middle - reach; step <= middle + reach; step++) {
            if (!infinite && (step < 0 || step >= count)) {
                continue;
            }
            // In an infinite row, floorMod maps steps past either end onto real positions: step -1
            // of 5 is item 4.
            View child = recycler.getViewForPosition(Math.floorMod(step, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            // Step 2 at offset 650 gives a shift of -50; in a 1080-wide row, a 300-wide child then
            // has left 540 - 50 - 150 = 340.
            int shift = Math.round((reversed ? -step : step) * (float) interval - offset);
            if (orientation == HORIZONTAL) {
                int left = centre + shift - width / 2;
                layoutDecoratedWithMargins(child, left, 0, left + width, height);
            } else {
                int top = centre + shift - height / 2;
                layoutDecoratedWithMargins(child, 0, top, width, top + height);
            }
        }
        // The loop iterates over a copy because removeAndRecycleView changes the scrap list.
        for (RecyclerView.ViewHolder scrap : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(scrap.itemView, recycler);
        }
    }
}
