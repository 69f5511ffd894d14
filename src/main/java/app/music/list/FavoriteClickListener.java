/*
 * Opens the stored video at the tapped row by handing its position to the favourites activity; the
 * adapter's activity must be a Partically_FavoriteActivity, or the cast throws.
 */
package app.music.list;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_FavoriteActivity;

public class FavoriteClickListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final int position;

    public FavoriteClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((Partically_FavoriteActivity) this.adapter.activity).openVideo(this.position);
    }
}
