/*
 * A GridLayoutManager whose layout pass swallows IndexOutOfBoundsException; the tab activity uses
 * it for its folder list and its video grid.
 */
package com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Partically_WrapContentLinearLayoutManager extends GridLayoutManager
{
    /**
     * Passes the span count, orientation and reverse-layout flag straight to GridLayoutManager.
     */
    public Partically_WrapContentLinearLayoutManager(Context context, int spanCount, int orientation, boolean b)
    {
        super(context, spanCount,orientation,b);
    }

//Code to catch java.lang.IndexOutOfBoundsException thrown while laying out children

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
    {
        try
        {
            super.onLayoutChildren(recycler, state);
        }
        catch (IndexOutOfBoundsException e)
        {
            // The exception is logged and not rethrown, so the rest of this layout pass is
            // skipped.
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
