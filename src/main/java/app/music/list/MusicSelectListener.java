package app.music.list;

import android.view.View;

import app.model.MediaInfo;

/**
 * Row tap for OnlineMusicAdapter. Stores the item's album, as a row tap does, as selectedPath,
 * reports the selection, then redraws every row.
 */
public class MusicSelectListener implements View.OnClickListener {
    public final OnlineMusicAdapter adapter;
    public final int position;

    public MusicSelectListener(OnlineMusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedPath = this.adapter.items.get(this.position).album;
        this.adapter.selectionListener.onSelectionChanged(this.position, true);
        this.adapter.notifyDataSetChanged();
    }
}
