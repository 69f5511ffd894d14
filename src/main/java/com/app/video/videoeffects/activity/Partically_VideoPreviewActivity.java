/*
 * Plays a two-layer preview: the VideoView plays the file at VideoFileUtils.lastUrl muted and
 * once, while the AlphaMovieView loops the clip named by the "videoPath" extra. Lifecycle
 * callbacks and taps start and pause both views together. The save button opens a dialog whose two
 * choices each register shareReceiver before rendering the two paths, one through the FFmpeg
 * overlay after an interstitial ad and the other through startVideo. The add-music button sets
 * AdsConfig.currentScreen, registers the same receiver and shows an ad. When the broadcast
 * arrives, the receiver opens the share screen or song selection according to currentScreen, then
 * unregisters itself.
 */
package com.app.video.videoeffects.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.video.videoeffects.transpretvideooverlyactivity.AlphaMovieView;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.songs.select.VideoAdActivity;
import app.songs.select.VideoPreviewCompletionListener;
import app.video.FFmpegHandler;
import app.video.share.VideoFileUtils;

public class Partically_VideoPreviewActivity extends VideoAdActivity implements FFmpegHandler.ProcessListener, View.OnClickListener {

    /**
     * Set in onCreate, so it refers to the most recently created instance of this screen.
     */
    public static Partically_VideoPreviewActivity instance;
    public AlphaMovieView alphaMovieView;
    public ImageView saveButton,playPauseButton,addMusicButton,backButton;
    public VideoView videoView;
    public String videoPath2,outputPath;

    /**
     * Each registration is paired with one delivery, because onReceive always unregisters at its
     * end. If currentScreen matches neither name, the broadcast only removes the receiver.
     */
    public BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // This branch clears currentScreen before the second check runs, so at most one branch
            // acts per broadcast.
            if (AdsConfig.currentScreen.equals("Partically_ShareVideoActivity")) {
                Intent intent2 = new Intent(Partically_VideoPreviewActivity.this, Partically_ShareVideoActivity.class);
                intent2.putExtra("videoOutputPath", VideoFileUtils.lastPath);
                intent2.putExtra("finish", true);
                startActivity(intent2);
                finish();
                AdsConfig.currentScreen = "";
            }
            if (AdsConfig.currentScreen.equals("Partically_SelectSongActivity1")) {
                Intent intent2 = new Intent(Partically_VideoPreviewActivity.this, Partically_SelectSongActivity.class);
                intent2.putExtra(VideoFileUtils.videoPathKey, videoPath2);
                // Request code 101 is the one onActivityResult handles to swap in the returned
                // clip path.
                startActivityForResult(intent2, 101);
                AdsConfig.currentScreen = "";
            }
            unregisterReceiver(shareReceiver);
        }
    };

    /**
     * Builds a new Dialog on every call and stores it in the inherited progressDialog field, which
     * the click handlers dismiss through that field.
     */
    public void showRenderDialog() {
        progressDialog = new Dialog(Partically_VideoPreviewActivity.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.render_video_dialog);
        TextView iv_keep = progressDialog.findViewById(R.id.IVKeepWaterMark);
        ImageView iv_remove = progressDialog.findViewById(R.id.IVRemoveWatermark);
        iv_keep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AdsManager.showInterstitial(Partically_VideoPreviewActivity.this);

                // The filter action is the package name plus ".Partically_ShareVideoActivity", so
                // the share branch acts only when currentScreen already equals
                // "Partically_ShareVideoActivity" on delivery.
                registerReceiver(shareReceiver, new IntentFilter(getPackageName() + ".Partically_ShareVideoActivity"));
                ffmpegHandler.overlayVideo(Partically_VideoPreviewActivity.this, videoPath2, outputPath, true,true);
            }
        });
        iv_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                registerReceiver(shareReceiver, new IntentFilter(getPackageName() + ".Partically_ShareVideoActivity"));
                startVideo(videoPath2, outputPath, true,true);
            }
        });
        progressDialog.show();
    }

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Any failure while configuring the player is printed and swallowed, leaving the view
            // without playback rather than crashing the screen.
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                }
                // The preview plays muted and only once
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Runs in onCreate and again whenever song selection returns a new path, so the data source
     * always reflects the current videoPath2.
     */
    public final void prepareVideo() {
        alphaMovieView.setDataSource(getApplicationContext(), Uri.parse(videoPath2));
        alphaMovieView.setLooping(true);
        alphaMovieView.setScreenOnWhilePlaying(true);
        alphaMovieView.setOnVideoEndedListener(new AlphaMovieView.OnVideoEndedListener() {
            @Override
            public void onVideoEnded() {
                // Restarting the overlay and rewinding the VideoView to 0 together realigns the
                // two layers at each loop.
                alphaMovieView.start();
                videoView.seekTo(0);
            }
        });
    }

    /**
     * The play button is visible only while paused; playVideo hides it again.
     */
    public final void pauseVideo() {
        videoView.pause();
        alphaMovieView.pause();
        playPauseButton.setVisibility(View.VISIBLE);
    }

    public final void playVideo() {
        videoView.start();
        alphaMovieView.start();
        playPauseButton.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partically__video_preview);

        videoPath2 = getIntent().getStringExtra("videoPath");
        // Read once at creation from the static lastUrl; later changes to that field do not reach
        // this preview.
        outputPath = VideoFileUtils.lastUrl;
        instance = this;

        ffmpegHandler = new FFmpegHandler(this);
        alphaMovieView = findViewById(R.id.video_player);
        saveButton = findViewById(R.id.IVSave);
        playPauseButton = findViewById(R.id.ivPlayPause);
        addMusicButton = findViewById(R.id.add_music);
        videoView = findViewById(R.id.videoView);
        backButton = findViewById(R.id.btnBack);

        // The prepared listener attached below starts playback once this file is ready, muted and
        // without looping.
        videoView.setVideoPath(outputPath);
        videoView.setOnCompletionListener(new VideoPreviewCompletionListener(this));
        playPauseButton.setVisibility(View.GONE);
        videoView.setOnPreparedListener(preparedListener);

        prepareVideo();
        playPauseButton.setOnClickListener(this);
        alphaMovieView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        addMusicButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current clip stays in place.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 101:
                if (data != null) {
                    videoPath2 = data.getStringExtra(VideoFileUtils.videoPathKey);
                    prepareVideo();
                    // Rewinding after the swap makes the new clip start from its beginning.
                    alphaMovieView.seekTo(0);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting both views here covers both the first display and every return from another
        // screen, including song selection and ads.
        playVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        // For example, if the user leaves after tapping add music but before the broadcast
        // arrives, the receiver is still registered. If onReceive already ran, unregistering
        // throws IllegalArgumentException, which is caught here.
        super.onDestroy();
        // A receiver still waiting for its broadcast is removed with the screen.
        try {
            unregisterReceiver(shareReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // The player and the play/pause button share one toggle that follows
        // videoView.isPlaying(), so the overlay's own state is never consulted.
        switch (v.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.video_player:
                if (videoView.isPlaying()) {
                    pauseVideo();
                } else {
                    playVideo();
                }
                break;
            case R.id.ivPlayPause:
                if (videoView.isPlaying()) {
                    pauseVideo();
                } else {
                    playVideo();
                }
                break;
            case R.id.add_music:
                AdsConfig.currentScreen = "Partically_SelectSongActivity1";
                // currentScreen is set, and the receiver registered, before the ad is shown, so the
                // receiver opens song selection when this action arrives.
                registerReceiver(shareReceiver, new IntentFilter(getPackageName() + ".Partically_SelectSongActivity1"));
                // The song screen is opened only by the receiver, not here, so it depends on the
                // broadcast arriving after this ad call.
                AdsManager.showNextAd(this);
                break;
            case R.id.IVSave:
                showRenderDialog();
                break;
        }
    }
}
