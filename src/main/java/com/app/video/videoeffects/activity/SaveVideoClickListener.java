/*
 * Builds the same non-cancelable progress dialog as the activity's download buttons, but shows it
 * only when the temp file is missing. If the file is present, it goes straight to the gallery
 * hand-off. Otherwise it enqueues a Downloader whose completion goes to DownloadCompleteListener,
 * which reads this listener's file and activity fields. The activity's receiver completes the
 * hand-off by checking AdsConfig.currentScreen and VideoFileUtils.cacheFile.
 */
package com.app.video.videoeffects.activity;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import at.grabner.circleprogress.CircleProgressView;

import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.gallery.cache.GalleryCache;
import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.video.share.VideoFileUtils;
import app.download.error.DownloadException;
import app.download.listener.DownloadCallback;
import app.download.listener.DownloadProgressListener;
import app.download.queue.DownloadManager;
import app.download.request.Downloader;

import java.io.File;
import java.util.ArrayList;

/**
 * Handles the create-video button. It ensures the temp video exists, downloading it from rufVideoUrls
 * if needed, then marks the gallery as the next screen and shows an ad.
 */
public class SaveVideoClickListener implements View.OnClickListener {
    /**
     * DownloadCompleteListener reads both fields. file is the activity's rufFiles entry, which is
     * also the target of the download below.
     */
    public final Partically_PlayVideoActivity activity;
    public final File file;

    public SaveVideoClickListener(Partically_PlayVideoActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rounded_progressbar);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparentblack1)));
        dialog.setCancelable(false);
        final CircleProgressView progress = (CircleProgressView) dialog.findViewById(R.id.progress);
        ImageView progress_cancel = (ImageView) dialog.findViewById(R.id.progress_cancel);
        // No dialog appears on this path. cacheFile already points at this file from onCreate, so
        // only the gallery cache and the screen marker need setting before the ad.
        if (file.exists()) {
            GalleryCache.galleryItems = new ArrayList<>();
            AdsConfig.currentScreen = "Lyrical_GalleryActivity";
            AdsManager.showNextAd(activity);
        } else {
            dialog.show();
            // The temp file is fetched from rufVideoUrls, while the saved copy in the activity comes
            // from videoUrls.
            final String URL = VideoFileUtils.songs.get(activity.catPosition).rufVideoUrls.get(activity.itemPosition);
            final String filePath = VideoFileUtils.songs.get(activity.catPosition).rufFiles.get(activity.itemPosition).getParentFile().getPath();
            final String fileName = VideoFileUtils.songs.get(activity.catPosition).rufFiles.get(activity.itemPosition).getName();
            // Cancel stops the download and deletes the partial temp file, so its existence
            // still means a complete download.
            progress_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The queue is cancelled before the partial file is deleted.
                    DownloadManager.getInstance().cancelAll(true);
                    File file = new File(filePath, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialog.dismiss();
                }
            });
            Downloader downloader = new Downloader<>(new Downloader.DownloadRequest<>(URL, filePath, fileName));
            downloader.progressListener = new DownloadProgressListener() {
                @Override
                public void onProgress(long downloadedBytes, long totalBytes) {
                    // Same whole-percent arithmetic as the activity's buttons: 1000 of 3000 bytes
                    // gives 100000 / 3000 = 33.
                    float progress_pro = (100 * downloadedBytes) / totalBytes;
                    progress.setMaxValue(100);
                    progress.setText(String.valueOf(downloadedBytes));
                    progress.setValue(progress_pro);
                }
            };
            // Both success and failure go to DownloadCompleteListener, which gets this listener
            // for file and activity, and the dialog so it can close it.
            downloader.downloadCallback = new DownloadCompleteListener(this, dialog);
            DownloadManager.getInstance().enqueue(downloader);
        }
    }
}
