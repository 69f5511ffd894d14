/*
 * Lists the user's saved videos from creations, where each DateEntry's label is a file path,
 * showing the file name and a Glide thumbnail. Thumbnail and share taps both go to the activity's
 * openShareVideo with that path. Delete taps go to showDeleteDialog. Confirming a delete removes
 * the file, tries to remove its folder, drops the entry and redraws.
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

import com.kenny.lyricalvideomaker.videoforstatus.R;

import com.bumptech.glide.Glide;

import app.callback.ParamSet;
import app.model.DateEntry;

import java.io.File;
import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Assigned by the caller; the adapter shows whatever entries it holds and removes one only
     * when a delete is confirmed.
     */
    public ArrayList<DateEntry> creations = new ArrayList();

    public MyCreationAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the file at path.
     */
    public static void removeSpecificImage(String path) {
        new File(path).delete();
    }

    public void setCallback(ParamSet callback) {
    }

    @Override
    public int getItemCount() {
        return this.creations.size();
    }

    /**
     * The position is the one bound to the tapped row and is used only when the confirm button is
     * pressed.
     */
    public void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets only the dialog layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.delete_creation_video_dialog);
        final ImageView keepWaterMark = (ImageView) dialog.findViewById(R.id.IVKeepWaterMark);
        final ImageView removeWaterMark = (ImageView) dialog.findViewById(R.id.IVRemoveWatermark);
        keepWaterMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(((DateEntry) MyCreationAdapter.this.creations.get(position)).label);
                String path = file.getParent();
                if (file.exists()) {
                    file.delete();
                }
                // File.delete removes a directory only when it is empty, so the folder goes only
                // if the video was its last file.
                new File(path).delete();
                // Removes the entry by value. The full redraw then rebinds every row, so later
                // rows get their new, lower positions.
                MyCreationAdapter.this.creations.remove(MyCreationAdapter.this.creations.get(position));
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
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        MyCreationViewHolder holder = (MyCreationViewHolder) viewHolder;
        File file = new File(((DateEntry) this.creations.get(position)).label);
        // Shows only the last path part: "/a/b/clip.mp4" gives "clip.mp4".
        holder.fileName.setText("" + file.getName());
        // Glide is given the file path itself, so the thumbnail is taken from the video file.
        Glide.with(holder.thumbnail.getContext()).load(((DateEntry) this.creations.get(position)).label).centerCrop().into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new MyCreationPlayListener(this, position));
        holder.shareButton.setOnClickListener(new MyCreationShareListener(this, position));
        holder.deleteButton.setOnClickListener(new MyCreationDeleteListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyCreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycration_list_row, parent, false));
    }

    public class MyCreationViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteButton;
        public TextView fileName;
        public ImageView shareButton;
        public ImageView thumbnail;

        public MyCreationViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.videoplayer);
            this.fileName = (TextView) view.findViewById(R.id.txtVideoName);
            this.shareButton = (ImageView) view.findViewById(R.id.btnShare);
            this.deleteButton = (ImageView) view.findViewById(R.id.btnDelete);
        }
    }
}
