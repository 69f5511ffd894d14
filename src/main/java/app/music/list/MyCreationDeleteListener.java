/*
 * Sends a delete-button tap to MyCreationAdapter.showDeleteDialog with the row's position; the
 * file stays until the dialog is confirmed.
 */
package app.music.list;

import android.view.View;

public class MyCreationDeleteListener implements View.OnClickListener {
    public final MyCreationAdapter adapter;
    public final int position;

    public MyCreationDeleteListener(MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.showDeleteDialog(this.position);
    }
}
