/*
 * Finishes the create-video download that SaveVideoClickListener enqueues, reading that listener's
 * file and activity. On success it leaves the same state the listener sets when the file already
 * exists: the gallery cache is emptied, cacheFile points at the file and the screen marker is set,
 * and then the next ad is shown. On error it removes the file and informs the user.
 */
package com.app.video.videoeffects.activity;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.gallery.cache.GalleryCache;
import app.video.share.VideoFileUtils;
import app.download.error.DownloadException;
import app.download.listener.DownloadCallback;

import java.util.ArrayList;

public class DownloadCompleteListener implements DownloadCallback {
    public final SaveVideoClickListener outer;
    public final Dialog dialog;

    public DownloadCompleteListener(SaveVideoClickListener outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        Log.e(Partically_PlayVideoActivity.TAG, "onDownloadComplete: ");
        VideoFileUtils.dismissProgressDialog();
        GalleryCache.galleryItems = new ArrayList<>();
        // The activity's receiver checks this file's existence and passes its path to the gallery,
        // so it must point at the file just downloaded.
        VideoFileUtils.cacheFile = outer.file;
        AdsConfig.currentScreen = "Lyrical_GalleryActivity";
        AdsManager.showNextAd(outer.activity);
        dialog.dismiss();
    }

    @Override
    public void onError(DownloadException e) {
        Log.e(Partically_PlayVideoActivity.TAG, "onError: ");
        // The partial file goes, so that its existence still means a complete download.
        if (outer.file.exists()) {
            outer.file.delete();
        }
        VideoFileUtils.dismissProgressDialog();
        dialog.dismiss();
        Toast.makeText(outer.activity, "Something went wrong, Please try another video", Toast.LENGTH_LONG).show();
    }
}
