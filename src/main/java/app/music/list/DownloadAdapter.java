/*
 * Lists stored MediaItem records from Realm with a title and thumbnail, and lets a row open its
 * video or be deleted after a confirmation dialog. Thumbnail taps go through FavoriteClickListener
 * to the hosting activity, and delete taps go through FavoriteDeleteListener to showDeleteDialog.
 * The items and realm fields are assigned by the caller. Items may stay null, which shows an empty
 * list, but realm must be set before a deletion is confirmed.
 */
package app.music.list;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.video.videoeffects.view.CircleProgressBar;
import com.bumptech.glide.Glide;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.model.MediaItem;

import io.realm.Realm;
import io.realm.RealmResults;

public class DownloadAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Null until the caller assigns it; getItemCount treats null as zero rows.
     */
    public RealmResults<MediaItem> items;
    public Realm realm;

    public DownloadAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Builds a fresh dialog on each call. The position comes from the bind of the tapped row and
     * is used only when the confirm button is pressed.
     */
    public void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Dialog);
        // The no-title feature must be requested before setContentView, or Android
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets only the dialog layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.delete_video_dialog);
        final ImageView keepWaterMark = (ImageView) dialog.findViewById(R.id.IVKeepWaterMark);
        final ImageView removeWaterMark = (ImageView) dialog.findViewById(R.id.IVRemoveWatermark);
        keepWaterMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is found again by its thumb URL. Then every record sharing its
                // createdAt is deleted, so all records with that same time stamp go in one step.
                DownloadAdapter.this.realm.beginTransaction();
                MediaItem mediaItem = DownloadAdapter.this.realm.where(MediaItem.class).equalTo("thumb", ((MediaItem) DownloadAdapter.this.items.get(position)).getThumb()).findFirst();
                if (mediaItem != null) {
                    DownloadAdapter.this.realm.where(MediaItem.class).equalTo("createdAt", Long.valueOf(mediaItem.getCreatedAt())).findAll().deleteAllFromRealm();
                    DownloadAdapter.this.realm.commitTransaction();
                    // refresh brings this Realm up to date before the redraw, so items no longer
                    // holds the deleted record when rows are rebound.
                    DownloadAdapter.this.realm.refresh();
                }
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        // This button only closes the dialog; nothing is deleted.
        removeWaterMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // A tap outside the dialog closes it the same way, without deleting.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        viewHolder.videoName.setText(((MediaItem) this.items.get(position)).getTitle());
        Glide.with(this.activity).load(((MediaItem) this.items.get(position)).getThumb()).centerCrop().into(viewHolder.thumbnail);
        // Both listeners keep this bind's position. After a deletion, notifyDataSetChanged rebinds
        // every row so the positions match items again.
        viewHolder.thumbnail.setOnClickListener(new FavoriteClickListener(this, position));
        viewHolder.deleteButton.setOnClickListener(new FavoriteDeleteListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_list_row, parent, false));
    }

    /**
     * Holds the three views a row binds: the title text, the thumbnail that opens the video and
     * the delete button.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public ImageView thumbnail;
        public TextView videoName;

        public DownloadViewHolder(View view) {
            super(view);
            ImageView btnPlay = (ImageView) view.findViewById(R.id.btnPlay);
            this.videoName = (TextView) view.findViewById(R.id.txtVideoName);
            TextView txtView = (TextView) view.findViewById(R.id.txtView);
            TextView txtDownload = (TextView) view.findViewById(R.id.txtDownload);
            CircleProgressBar progressBar = (CircleProgressBar) view.findViewById(R.id.seekbarShare);
            ImageView btnDownload = (ImageView) view.findViewById(R.id.btnDownload);
            ImageView btnDownloadData = (ImageView) view.findViewById(R.id.btnDownlodData);
            ImageView btnShare = (ImageView) view.findViewById(R.id.btnShare);
            CircleProgressBar progressBar1 = (CircleProgressBar) view.findViewById(R.id.seekbarTemplateProgress);
            ImageView btnUseEffect = (ImageView) view.findViewById(R.id.btnUseEffect);
            this.deleteButton = (ImageView) view.findViewById(R.id.btnDelete);
            this.thumbnail = (ImageView) view.findViewById(R.id.videoThumb);
        }
    }
}
