/*
 * Routes a category tap to the list activity: the first row opens the category view and redraws
 * the adapter, while any other row opens that category's videos.
 */
package app.music.list;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_ListVideoActivity;

public class ListVideoClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public ListVideoClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Positions above zero return right away, so only the first row triggers the redraw.
        if (this.position != 0) {
            ((Partically_ListVideoActivity) this.adapter.activity).openCatVideos(this.position);
            return;
        }
        ((Partically_ListVideoActivity) this.adapter.activity).openCategory(this.position);
        CategoryAdapter categoryAdapter = this.adapter;
        categoryAdapter.notifyDataSetChanged();
    }
}
