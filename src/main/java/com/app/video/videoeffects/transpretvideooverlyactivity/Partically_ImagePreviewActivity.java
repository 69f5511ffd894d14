/*
 * Shows a rendered overlay video on top of a still of the first selected image, and lets the user
 * play or pause it, add music, or save it. Clicks arrive through onClick. Saving opens a dialog
 * that renders either from an ffmpeg concat list or through startVideoSimple. Both saving and
 * adding music register shareReceiver, and AdsConfig.currentScreen then decides whether the next
 * broadcast opens the share screen or the song picker. The song picker returns a new video path
 * under request code 103, which replaces outputFile and reloads the player.
 */
package com.app.video.videoeffects.transpretvideooverlyactivity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.video.videoeffects.BaseApplication;
import com.app.video.videoeffects.activity.Partically_SelectSongActivity;
import com.app.video.videoeffects.activity.Partically_ShareVideoActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.songs.select.VideoAdActivity;
import app.video.FFmpegHandler;
import app.contract.ActionMarker;
import app.gallery.data.ImageData;
import app.video.playback.SlideshowRunnable;
import app.video.share.VideoFileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Partically_ImagePreviewActivity extends VideoAdActivity implements FFmpegHandler.ProcessListener, ActionMarker, View.OnClickListener {
    /**
     * Set to the most recently created screen in onCreate and never cleared in this class.
     */
    public static Partically_ImagePreviewActivity instance;
    public AlphaMovieView videoPlayer;
    public ImageView saveButton, playPauseButton, backButton, addMusicButton;
    public ImageView backgroundImage;
    public int selectedIndex = 0;
    /**
     * Taken from the launching intent in onCreate and replaced by the song picker's result; both
     * the player and the renderer read their path from it.
     */
    public File outputFile = null;
    /**
     * Holds the requested play state, not the player's actual state; the end-of-video listener
     * pauses the player without changing it.
     */
    public boolean playing;
    /**
     * Each branch clears AdsConfig.currentScreen, so after one branch runs the other's check fails
     * and one broadcast triggers at most one screen; it also unregisters itself, which is why
     * onDestroy must tolerate an already-removed receiver.
     */
    public BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        public void onReceive(Context param1Context, Intent param1Intent) {
                // Opens the share screen with the last path recorded by VideoFileUtils, then
                // closes this preview.
                if (AdsConfig.currentScreen.equals("Partically_ShareVideoActivity")) {

                    Intent intent1 = new Intent(Partically_ImagePreviewActivity.this, Partically_ShareVideoActivity.class);
                    intent1.putExtra("videoOutputPath", VideoFileUtils.lastPath);
                    intent1.putExtra("finish", true);
                    Partically_ImagePreviewActivity.this.startActivity(intent1);
                    Partically_ImagePreviewActivity.this.finish();
                    AdsConfig.currentScreen = "";
                    Partically_ImagePreviewActivity.this.unregisterReceiver(Partically_ImagePreviewActivity.this.shareReceiver);
            }
                if (AdsConfig.currentScreen.equals("Partically_SelectSongActivity2")) {
                    // Started for result with code 103 so that onActivityResult picks up the
                    // returned video path.
                    Intent intent1 = new Intent(Partically_ImagePreviewActivity.this, Partically_SelectSongActivity.class);
                    intent1.putExtra(VideoFileUtils.videoPathKey, Partically_ImagePreviewActivity.this.outputFile.getAbsolutePath());
                    Partically_ImagePreviewActivity.this.startActivityForResult(intent1, 103);
                    Partically_ImagePreviewActivity.this.unregisterReceiver(Partically_ImagePreviewActivity.this.shareReceiver);
                    AdsConfig.currentScreen = "";
                }
            }
    };
    /**
     * Bound to the main looper, so the slideshow runnable runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that onDestroy can remove it from the handler's queue.
     */
    public Runnable renderRunnable = null;

    /**
     * Asks whether to keep the watermark. Keeping it writes the image list, shows an interstitial
     * and renders through ffmpegHandler. Removing it renders with startVideoSimple without
     * writing the list here.
     */
    public void showWatermarkDialog() {
            progressDialog = new Dialog(Partically_ImagePreviewActivity.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.render_video_dialog);
            TextView IVKeepWatermark = (TextView) progressDialog.findViewById(R.id.IVKeepWaterMark);
            ImageView IVRemoveWatermark = (ImageView) progressDialog.findViewById(R.id.IVRemoveWatermark);
            IVKeepWatermark.setOnClickListener(new View.OnClickListener() {
                public void onClick(View param1View) {
                    Log.e("createVideo", "video create start");
                    // The list is deleted first because each line below is appended; without this,
                    // a second save would render the images of both runs.
                    File tempTxt = new File(VideoFileUtils.tempDir, "video.txt");
                    tempTxt.delete();

                    // Build the ffmpeg concat list from the selected images
                    for (int i = 0; i < application.getImages().size(); i++) {
                        String appendLine = String.format("file '%s'", application.getImages().get(i).imagePath);
                        if (!VideoFileUtils.tempDir.exists()) {
                            VideoFileUtils.tempDir.mkdirs();
                        }
                        File newFile = new File(VideoFileUtils.tempDir, "video.txt");
                        Log.d("FFMPEG", "File append " + appendLine);
                        if (!newFile.exists()) {

                            try {
                                newFile.createNewFile();
                            } catch (IOException e) {

                                e.printStackTrace();
                            }
                        }


                        try {

                            // The writer is opened in append mode and closed after every line, so
                            // each line is flushed before the next one is written.
                            BufferedWriter buf = new BufferedWriter(new FileWriter(newFile, true));
                            buf.append(appendLine);

                            buf.newLine();
                            buf.close();
                        } catch (IOException e) {

                            e.printStackTrace();
                        }
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {

                        progressDialog.dismiss();
                    }




                    AdsManager.showInterstitial(Partically_ImagePreviewActivity.this);
                    // Registered before rendering starts, so the share broadcast sent when
                    // rendering ends is received.
                    registerReceiver(shareReceiver, new IntentFilter(getPackageName() + ".Partically_ShareVideoActivity"));
                    ffmpegHandler.createVideoFromImages(Partically_ImagePreviewActivity.this, outputFile.getPath(), application.getImages().size(), true);
                }
            });
            IVRemoveWatermark.setOnClickListener(new View.OnClickListener() {
                public void onClick(View param1View) {
                    progressDialog.dismiss();
                    registerReceiver(shareReceiver, new IntentFilter(getPackageName() + ".Partically_ShareVideoActivity"));
                    startVideoSimple(outputFile.getPath(), false);
                }
            });
            progressDialog.show();
    }

    /**
     * Reloads the player from outputFile's current path; it is called at startup and again after a
     * new video arrives from the song picker.
     */
    public final void prepareVideo() {
        videoPlayer.setVideoURI(getApplicationContext(), Uri.parse(this.outputFile.getAbsolutePath()));
        videoPlayer.setLooping(true);
        videoPlayer.setScreenOnWhilePlaying(true);
        // Because looping is on, this listener pauses the player only if an end event still
        // arrives.
        videoPlayer.setOnVideoEndedListener(new AlphaMovieView.OnVideoEndedListener() {
            public void onVideoEnded() {
                videoPlayer.pause();
            }
        });
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void startPlayback() {
        this.playing = true;
        this.videoPlayer.start();
    }

    /**
     * The flag is cleared even when the player is already stopped, so the next toggle calls
     * startPlayback.
     */
    public void pausePlayback() {
        this.playing = false;
        if (this.videoPlayer.isPlaying())
            this.videoPlayer.pause();
    }

    public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Cleared for every result; only RESULT_OK (-1) with code 103 replaces the video, so a
        // cancelled song pick keeps the current file.
        this.application.resultPending = false;
        if (paramInt2 == -1)
            switch (paramInt1) {
                case 103:
                    this.outputFile = new File(paramIntent.getStringExtra(VideoFileUtils.videoPathKey));
                    prepareVideo();
                    break;
                default:
                    break;
            }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            default:
                return;
            case R.id.IVSave:
                this.showWatermarkDialog();
                return;
            // Taps on the video surface are consumed without action.
            case R.id.video_player:
                return;

            case R.id.add_music:
                // The marker is set before the ad is shown, and the receiver filters on the
                // matching action, so the song picker opens only when that broadcast arrives.
                AdsConfig.currentScreen = "Partically_SelectSongActivity2";
                registerReceiver(this.shareReceiver, new IntentFilter(getPackageName() + ".Partically_SelectSongActivity2"));
                AdsManager.showNextAd(this);
                return;
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.ivPlayPause:
                if (isPlaying())
                    pausePlayback();
                else
                    startPlayback();
                break;
        }
    }

    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.videoplayer);
        this.ffmpegHandler = new FFmpegHandler(this);
        this.videoPlayer = (AlphaMovieView) findViewById(R.id.video_player);
        this.saveButton = (ImageView) findViewById(R.id.IVSave);
        this.playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
        this.backgroundImage = (ImageView) findViewById(R.id.image_background);
        this.addMusicButton = (ImageView) findViewById(R.id.add_music);
        this.backButton = (ImageView) findViewById(R.id.btnBack);
        this.application = BaseApplication.getInstance();
        instance = this;
        if (VideoFileUtils.isNetworkAvailable(getApplicationContext()))
            AdsManager.loadNativeAd(this);
        this.playPauseButton.setOnClickListener(this);
        this.videoPlayer.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.addMusicButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        // Requires at least one selected image; the first image is decoded at full size as the
        // backdrop behind the overlay video.
        File file = new File(((ImageData) this.application.getImages().get(0)).imagePath);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), new BitmapFactory.Options());
        this.backgroundImage.setImageBitmap(bitmap);
        this.outputFile = new File(getIntent().getStringExtra(VideoFileUtils.videoPathKey));
        this.renderRunnable = new SlideshowRunnable(this);
        // A zero delay still defers the runnable until onCreate has returned to the main loop.
        this.mainHandler.postDelayed(this.renderRunnable,0);
        prepareVideo();
    }

    public void onDestroy() {
        super.onDestroy();
        // Removes any pending slideshow callback so it cannot run after the screen is destroyed.
        if (this.renderRunnable != null && this.mainHandler != null)
            this.mainHandler.removeCallbacks(this.renderRunnable);
        // A receiver still waiting for its broadcast is removed with the screen.
        try {
            unregisterReceiver(this.shareReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        super.onPause();
        // Ties playback to visibility; onResume restarts it, so playback also starts on first
        // display.
        pausePlayback();
    }

    public void onResume() {
        super.onResume();
        startPlayback();
    }
}
