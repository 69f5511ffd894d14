/*
 * Row tap in the online music list that records the song's album field as the selected path,
 * reports the position with true and redraws the list.
 */
package app.music.list;

import android.view.View;

public class SongRowClickListener implements View.OnClickListener {

    public final OnlineMusicAdapter adapter;
    public final int position;

    public SongRowClickListener(OnlineMusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPath = adapter.items.get(position).album;
        adapter.selectionListener.onSelectionChanged(position, true);
        adapter.notifyDataSetChanged();
    }
}
