/*
 * Reports a use-button tap as a deselect of the row's position; unlike a row tap, it leaves
 * selectedPath and the rows as they are.
 */
package app.music.list;

import android.view.View;

public class MusicDeselectListener implements View.OnClickListener {
    public final MusicAdapter adapter;
    public final int position;

    public MusicDeselectListener(MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectionListener.onSelectionChanged(this.position, false);
    }
}
