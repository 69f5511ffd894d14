/*
 * Selects the tapped track by storing its title, tells the selection listener, then redraws every
 * row so the old mark goes and the new one shows.
 */
package app.music.list;

import android.view.View;

public class MusicItemClickListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final int position;

    public MusicItemClickListener(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedPath = this.adapter.tracks.get(this.position).title;
        this.adapter.selectionListener.onSelectionChanged(this.position, true);
        MusicAdapter musicAdapter = this.adapter;
        musicAdapter.notifyDataSetChanged();
    }
}
