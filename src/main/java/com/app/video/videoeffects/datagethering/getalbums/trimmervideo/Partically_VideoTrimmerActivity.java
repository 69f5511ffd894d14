/*
 * Lets the user pick a time range of a video and, on the first trim, cuts it with FFmpeg into a
 * 720x1280 portrait clip without audio. onCreate reads the source duration and frame size with
 * MediaMetadataRetriever, gives the trimmer view the duration in seconds and registers this
 * activity as its listener. The trimmer view then calls onTrimStarted, onTrimVideo or
 * onTrimCancelled. onTrimVideo builds its crop from the videoWidth and videoHeight that onCreate
 * stored. The FFmpeg log and completion callbacks both receive this activity.
 */
package com.app.video.videoeffects.datagethering.getalbums.trimmervideo;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import at.grabner.circleprogress.CircleProgressView;

import app.songs.select.VideoAdActivity;
import app.video.core.main.editor.gallery.trimmer.listener.TrimVideoListener;
import app.video.core.main.editor.gallery.trimmer.TrimStartedRunnable;
import app.video.core.main.editor.gallery.trimmer.FFmpegLogCallback;
import app.video.core.main.editor.gallery.trimmer.FFmpegExecuteCallback;
import app.video.share.VideoFileUtils;
import com.app.video.videoeffects.activity.Partically_VideoPreviewActivity;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.videotrimview.K4LVideoTrimmerNew;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.io.IOException;

/**
 * Trim screen. Only the first onTrimVideo call after onCreate runs the FFmpeg crop with no
 * redirect; every later call opens the preview instead.
 */
public class Partically_VideoTrimmerActivity extends VideoAdActivity implements TrimVideoListener {
    /**
     * Static, so it is shared across instances; onCreate sets it to true and the first onTrimVideo
     * clears it.
     */
    public static boolean isFirstTrim = false;
    /**
     * Set to the most recently created activity in onCreate and never cleared here.
     */
    public static Partically_VideoTrimmerActivity instance;
    public K4LVideoTrimmerNew videoTrimmer;
    public String tag = Partically_VideoTrimmerActivity.class.getSimpleName();
    /**
     * Built fresh for each encode from the app's external files directory and a millisecond
     * timestamp, so repeated runs write separate files.
     */
    public String outputPath;
    /**
     * videoUri is used for the duration read and passed on to the preview; videoPath is the local
     * path given to FFmpeg, the trimmer view and the frame reader.
     */
    public String videoUri;
    public String videoPath;
    /**
     * Size of the decoded frame; both stay 0 if onCreate could not read a frame.
     */
    public int videoHeight;
    public int videoWidth;
    public Dialog dialog;
    public CircleProgressView circleProgressView;

    @Override
    public void onTrimVideo(final float startMs, final float endMs, boolean playing) {
        if (isFirstTrim) {
            isFirstTrim = false;
        } else {
            // The preview receives the source URI, not outputPath, and this screen then closes.
            Intent intent = new Intent(this, Partically_VideoPreviewActivity.class);
            intent.putExtra("videoPath", this.videoUri);
            intent.putExtra("from", "VideoTrimmer");
            startActivity(intent);
            finish();
            // The finished screen starts no encoding of its own.
            return;
        }
        Log.e(this.tag, "getPosition: ");
        this.outputPath = getExternalFilesDir(null).getPath() + "/TRIM_" + System.currentTimeMillis() + ".mp4";
        // Fit a 720:1280 crop inside the frame height
        int cropWidth = this.videoWidth;
        int cropHeight = (cropWidth * 1280) / 720;
        int maxHeight = this.videoHeight;
        // A 1920x1080 landscape source gives cropHeight 3413, which is too tall, so the crop
        // becomes 607x1080 because integer division drops the .5; a 1080x1920 source keeps
        // 1080x1920.
        if (cropHeight > maxHeight) {
            cropWidth = (maxHeight * 720) / 1280;
            cropHeight = maxHeight;
        }
        // startMs=2000 and endMs=7500 give -ss 2.0 -t 5.5. With no offset the
        // crop filter centres the crop, and -an drops the audio.
        String[] command = {"-ss", startMs / 1000.0f + "", "-y", "-i", this.videoPath, "-t", ((endMs - startMs) / 1000.0f) + "", "-filter:v", "crop=" + cropWidth + ":" + cropHeight + ",scale=720:1280", "-pix_fmt", "yuv420p", "-b", "48000k", "-an", this.outputPath};
        circleProgressView.setText("Video Being Processed");
        circleProgressView.setMaxValue(900.0f);
        // Set before the async run starts so the log callback is in place before FFmpeg begins
        // logging.
        Config.logCallbackFunction = new FFmpegLogCallback(this);
        FFmpeg.executeAsync(command, new FFmpegExecuteCallback(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.trimmer_activity);
        isFirstTrim = true;
        instance = this;
        this.videoUri = getIntent().getStringExtra(VideoFileUtils.videoPathKey);
        this.videoPath = getIntent().getStringExtra(VideoFileUtils.localVideoPathKey);
        Uri uri = Uri.parse(this.videoUri);
        long duration = 0;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // Reads through the parsed URI with this context, unlike the second retriever below,
            // which opens videoPath directly.
            mediaMetadataRetriever.setDataSource(this, uri);
            // Key 9 is the duration in milliseconds. A null value makes parseLong throw, which
            // leaves the duration at 0. The retriever is released first.
            String durationText = mediaMetadataRetriever.extractMetadata(9);
            mediaMetadataRetriever.release();
            duration = Long.parseLong(durationText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Milliseconds to whole seconds, truncating: 65432 ms gives 65, and a failed read gives 0.
        int i = ((int) duration) / 1000;
        this.videoTrimmer = (K4LVideoTrimmerNew) findViewById(R.id.videotrimmer);
        K4LVideoTrimmerNew trimmer = this.videoTrimmer;
        // If the layout has no videotrimmer view, no listener is registered and no trim callbacks
        // arrive.
        if (trimmer != null) {
            trimmer.setMaxDuration(i);
            this.videoTrimmer.setOnTrimVideoListener(this);
            this.videoTrimmer.setVideoUri(Uri.parse(this.videoPath), getApplicationContext());
            this.videoTrimmer.setVideoInformationVisibility(true);
        }
        MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever2.setDataSource(this.videoPath);
            // With no time argument the retriever chooses the frame; a null frame throws on
            // getHeight and lands in the catch, leaving both sizes at 0.
            Bitmap frameAtTime = mediaMetadataRetriever2.getFrameAtTime();
            this.videoHeight = frameAtTime.getHeight();
            this.videoWidth = frameAtTime.getWidth();
        } catch (Exception e2) {
            String str = this.tag;
            StringBuilder message = new StringBuilder("onCreate: ");
            message.append(e2.getMessage());
            Log.e(str, message.toString());
        } finally {
            try {
                // Done in finally so the retriever is released whether or not reading the frame
                // worked.
                mediaMetadataRetriever2.release();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    @Override
    public void onTrimStarted() {
        Log.e(this.tag, "onTrimStarted: ");
        // Posted to the UI thread so the runnable's work runs on the main thread whatever thread
        // the trimmer calls from.
        runOnUiThread(new TrimStartedRunnable(this));
    }

    @Override
    public void onTrimCancelled() {
        Log.e(this.tag, "cancelAction: ");
        // Cancel goes through the same path as the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
