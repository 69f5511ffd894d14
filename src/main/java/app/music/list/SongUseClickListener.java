/*
 * Tap on the use button that reports this position to the selection listener with false, leaving
 * selectedPath and the list unchanged.
 */
package app.music.list;

import android.view.View;

public class SongUseClickListener implements View.OnClickListener {

    public final OnlineMusicAdapter adapter;
    public final int position;

    public SongUseClickListener(OnlineMusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectionListener.onSelectionChanged(position, false);
    }
}
