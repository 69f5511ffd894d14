/*
 * Lists local audio tracks with title, artist, duration and album art, and marks the selected
 * track by swapping its duration area for a use button. Selection is kept as a title string in
 * selectedPath. A row tap sets it through MusicItemClickListener and redraws all rows, and the use
 * button reports a deselect through MusicDeselectListener. Both listeners call selectionListener
 * without a null check, so setSelectionListener must be called before any row is tapped.
 */
package app.music.list;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kenny.lyricalvideomaker.videoforstatus.R;

import com.bumptech.glide.Glide;

import app.model.MediaInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MusicAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Holds a track title; empty means no row shows the use button. Every row whose title equals
     * it is marked, so two tracks with one title are marked together.
     */
    public String selectedPath = "";
    public MusicSelectionListener selectionListener;
    public List<MediaInfo> tracks;

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        public ImageView albumArt;
        public TextView artist;
        public TextView duration;
        public LinearLayout durationLayout;
        public TextView title;
        public ImageView useButton;

        public MusicViewHolder(View v) {
            super(v);
            this.durationLayout = (LinearLayout) v.findViewById(R.id.LLDuration);
            this.title = (TextView) v.findViewById(R.id.song_name);
            this.artist = (TextView) v.findViewById(R.id.song_artist);
            this.albumArt = (ImageView) v.findViewById(R.id.song_album);
            this.duration = (TextView) v.findViewById(R.id.song_duration);
            ImageView playImg = (ImageView) v.findViewById(R.id.iv_play);
            this.useButton = (ImageView) v.findViewById(R.id.IVUse);
        }
    }

    public MusicAdapter(Context context, List<MediaInfo> trackList) {
        this.context = context;
        this.tracks = trackList;
        // With at least one track, the first is selected from the start; an empty list leaves
        // selectedPath empty.
        if (trackList.size() > 0) {
            this.selectedPath = ((MediaInfo) trackList.get(0)).title;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MusicViewHolder viewHolder = (MusicViewHolder) holder;
        if (this.selectedPath.equals("")) {
            viewHolder.useButton.setVisibility(View.GONE);
            viewHolder.durationLayout.setVisibility(View.VISIBLE);
        } else if (this.selectedPath.equals(((MediaInfo) this.tracks.get(position)).title)) {
            viewHolder.useButton.setVisibility(View.VISIBLE);
            viewHolder.durationLayout.setVisibility(View.GONE);
        } else {
            viewHolder.useButton.setVisibility(View.GONE);
            viewHolder.durationLayout.setVisibility(View.VISIBLE);
        }
        viewHolder.title.setText(((MediaInfo) this.tracks.get(position)).title);
        viewHolder.artist.setText(((MediaInfo) this.tracks.get(position)).singer);
        viewHolder.title.setSelected(true);
        viewHolder.artist.setSelected(true);
        // Whole minutes and leftover seconds, two digits each. For example, 185000 ms gives 3 and
        // 185 % 60 = 5, shown as "03:05"; 100 minutes or more prints three minute digits.
        viewHolder.duration.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(this.tracks.get(position).duration), TimeUnit.MILLISECONDS.toSeconds(this.tracks.get(position).duration) % 60));
        Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), ((MediaInfo) this.tracks.get(position)).sizeBytes);
        // The album art uri is set as the request's model before loading it into the cover view
        Glide.with(this.context).load(albumArtUri).placeholder(R.drawable.ic_music).into(viewHolder.albumArt);
        // The row tap selects; the use button, visible only on the selected row, deselects.
        viewHolder.itemView.setOnClickListener(new MusicItemClickListener(this, position));
        viewHolder.useButton.setOnClickListener(new MusicDeselectListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MusicViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.music_item_list, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.tracks.size();
    }

    public void setSelectionListener(MusicSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Gets the tapped position with true for a row tap and false for a use-button tap.
     */
    public interface MusicSelectionListener {
        void onSelectionChanged(int position, boolean selected);
    }
}
