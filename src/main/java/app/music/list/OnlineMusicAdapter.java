/*
 * Binds a list of FileEntry items to song rows. Each bind checks whether the entry's file exists
 * on disk and picks which of the download icon, the use button and the duration block to show; for
 * an existing file it reads the duration from the file's metadata. Clicks go to listener objects
 * that receive this adapter and the row's position, so they can reach items, selectedPath and
 * selectionListener.
 */
package app.music.list;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.model.FileEntry;
import common.helper.LayoutHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Lists music files. A row whose album equals selectedPath shows the use button instead of its
 * duration, and a missing file shows only the download icon.
 */
public class OnlineMusicAdapter extends RecyclerView.Adapter {

    public SelectionListener selectionListener;
    public ArrayList<FileEntry> items = new ArrayList<>();
    /**
     * Empty means no row is selected, unless an item's album is itself empty.
     */
    public String selectedPath = "";

    public interface SelectionListener {
        void onSelectionChanged(int position, boolean showPanel);
    }

    public OnlineMusicAdapter(Context ctx) {
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear here without another notify.
     */
    public void setItems(ArrayList<FileEntry> items) {
        this.items = items;
        // Rebinds every row with no diffing, so one change refreshes all visible rows.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutHelper.inflate(parent, R.layout.music_item_list, parent, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder pVH, final int i) {
        final SongViewHolder svh = (SongViewHolder) pVH;

        // Every branch sets all three visibilities because recycled holders keep whatever the
        // previous row left.
        if (items.get(i).file.exists()) {
            // The selected row swaps its duration block for the use button; a row matching
            // selectedPath counts as selected only while its file exists.
            if (items.get(i).album.equals(selectedPath)) {
                svh.useBtn.setVisibility(View.VISIBLE);
                svh.rel_duration.setVisibility(View.GONE);
                svh.downloadIcon.setVisibility(View.GONE);

            } else {
                svh.downloadIcon.setVisibility(View.GONE);
                svh.useBtn.setVisibility(View.GONE);
                svh.rel_duration.setVisibility(View.VISIBLE);

            }

            // Reads the file's metadata on every bind, on the calling thread. A file without a
            // duration shows 00:00.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(items.get(i).file.getAbsolutePath());
            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // release sits inside a try because it declares IOException; a failure there is
                // only logged, and the duration already read is still shown.
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The time is truncated, not rounded: 65999 ms is 1 minute, and 65 % 60 = 5 seconds,
            // so it shows as 01:05.
            int millSecond = durationStr == null ? 0 : Integer.parseInt(durationStr);
            // Minutes are not capped at 59: 3725000 ms formats as "62:05".
            String duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millSecond), TimeUnit.MILLISECONDS.toSeconds(millSecond) % 60);
            // Only existing files set this text, so a recycled holder bound to a missing file
            // keeps the previous row's duration text.
            svh.durationView.setText(duration);

        } else {
            svh.downloadIcon.setVisibility(View.VISIBLE);
            svh.useBtn.setVisibility(View.GONE);
            svh.rel_duration.setVisibility(View.GONE);

        }

        // The shown name is the entry's getPath(), set on every row whatever the state of its
        // file.
        SongViewHolder.getNameView(svh).setText(items.get(i).getPath());
        // Needed for a marquee-ellipsized name to scroll.
        SongViewHolder.getNameView(svh).setSelected(true);
        // Every row shows the same fixed artist text.
        svh.artistView.setText("Unknown");
        // New listeners on each bind capture the position this holder now shows.
        svh.downloadIcon.setOnClickListener(new MusicSelectListener(this, i));
        // The whole row and the use button get separate listeners, each holding this adapter and
        // position i.
        svh.itemView.setOnClickListener(new SongRowClickListener(this, i));
        svh.useBtn.setOnClickListener(new SongUseClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        // Reads the size of whatever list setItems was last given.
        return items.size();
    }

    public void setSelectionListener(SelectionListener sl) {
        selectionListener = sl;
    }

    /**
     * Looks up the row's child views once per inflated row; holders are reused across positions,
     * which is why binding resets every visibility.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView artistView;
        public ImageView useBtn;
        public ImageView downloadIcon;
        public TextView durationView;
        public LinearLayout rel_duration;

        public SongViewHolder(View v) {
            super(v);
            rel_duration = v.findViewById(R.id.LLDuration);
            nameView = (TextView) v.findViewById(R.id.song_name);
            artistView = (TextView) v.findViewById(R.id.song_artist);
            ImageView albumView = (ImageView) v.findViewById(R.id.song_album);
            durationView = (TextView) v.findViewById(R.id.song_duration);
            ImageView playBtn = (ImageView) v.findViewById(R.id.iv_play);
            useBtn = (ImageView) v.findViewById(R.id.IVUse);
            downloadIcon = (ImageView) v.findViewById(R.id.iv_Download);
        }

        /**
         * Static accessor that onBindViewHolder uses to reach the name view of a given holder.
         */
        public static TextView getNameView(SongViewHolder viewHolder) {
            return viewHolder.nameView;
        }

    }
}
