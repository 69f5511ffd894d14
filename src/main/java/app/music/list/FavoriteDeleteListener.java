/*
 * Sends a delete-button tap to DownloadAdapter.showDeleteDialog with the row's position, so
 * nothing is removed until the dialog is confirmed.
 */
package app.music.list;

import android.view.View;

public class FavoriteDeleteListener implements View.OnClickListener {
    public final DownloadAdapter adapter;
    public final int position;

    public FavoriteDeleteListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.showDeleteDialog(this.position);
    }
}
