/*
 * Plays one favourite video, picked from the Realm database by an index passed in the intent, and
 * lets the user save it, share it, or start a new project from its companion download. Each of the
 * three buttons first checks whether its target file is already on disk. If it is not, the button
 * enqueues a download through the shared DownloadManager and shows a non-cancelable progress
 * dialog; the dialog's cancel image and the failure callback both delete the partial file. The
 * create path does not open the next screen itself: it sets AdsConfig.currentScreen and
 * VideoFileUtils.tempFile, and galleryReceiver, registered in onResume, opens the gallery screen
 * only when that tag matches. initializePlayer builds the ExoPlayer instance and releasePlayer
 * tears it down, saving window, position and play-when-ready into fields so the next build resumes
 * there.
 */
package com.app.video.videoeffects.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import com.app.video.videoeffects.BaseApplication;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import app.ads.AdsHostActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.gallery.cache.GalleryCache;
import app.model.MediaItem;
import app.video.share.VideoFileUtils;

import app.download.error.DownloadException;
import app.download.listener.DownloadCallback;
import app.download.listener.DownloadProgressListener;
import app.download.queue.DownloadManager;
import app.download.request.Downloader;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import io.realm.Realm;
import io.realm.RealmResults;


import java.io.File;
import java.util.ArrayList;

/**
 * Holds the player state, the Realm handle and the two local files for the selected favourite;
 * every button handler and lifecycle method reads these shared fields.
 */
public class Partically_PlayFavVideoActivity extends AdsHostActivity {

    public ImageView createVideoButton;
    public ImageView shareButton;
    public ImageView downloadButton;
    public ProgressBar progressBar;
    public SimpleExoPlayer player;
    public PlayerView playerView;
    /**
     * These three fields are written by releasePlayer and read by initializePlayer, so a rebuilt
     * player resumes where the old one stopped; the first build starts playing at window 0,
     * position 0.
     */
    public boolean playWhenReady = true;
    public int currentWindow = 0;
    public long playbackPosition = 0L;
    /**
     * Only the buffering branch of PlayerEventListener writes this field; other states leave the
     * last value in place.
     */
    public int playbackState;
    /**
     * Remote source for the create action, downloaded into outputFile when that file is missing.
     */
    public String sourceUrl;
    /**
     * Remote video URL, used both as the playback source and as the download source for videoFile.
     */
    public String videoUrl;
    public ImageView playButton;

    public Realm realm;
    public RealmResults<MediaItem> favoriteVideos;
    /**
     * Local copy of the video; the download and share buttons test its existence to skip the
     * network.
     */
    public File videoFile = null;
    /**
     * Local copy of the create-action download; its existence decides whether create downloads
     * first or goes straight to the next screen.
     */
    public File outputFile = null;

    /**
     * Set in onCreate and used by galleryReceiver to finish this screen after it starts the
     * gallery.
     */
    public static Partically_PlayFavVideoActivity activeInstance;

    /**
     * Index into favoriteVideos, read from the "selFavVidPos" extra with 0 as the default.
     */
    public int selectedPosition = 0;

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling, so the screen closes even if that
        // handling does not close it.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrical__play_fav_video);

        // Set before any listener is attached, so galleryReceiver always finds a non-null instance
        // once it can fire.
        activeInstance = this;

        // preferenceStore and showRateDialog come from AdsHostActivity; the dialog appears only
        // when AdsConfig allows it.
        if (AdsConfig.shouldShowRateDialog(this, preferenceStore)) {
            showRateDialog();
        }

        selectedPosition = getIntent().getIntExtra("selFavVidPos", 0);

        realm = Realm.getDefaultInstance();

        // Loads every saved favourite video from the database
        favoriteVideos = realm.where(MediaItem.class).findAll();

        // All four values come from the same record at selectedPosition, so the URLs and the two
        // local paths always describe one favourite.
        videoUrl = favoriteVideos.get(selectedPosition).getFileUrl();
        sourceUrl = favoriteVideos.get(selectedPosition).getZipUrl();
        // getZipPath gives the target of the create download and getFilePath the target of the
        // download and share actions.
        outputFile = new File(favoriteVideos.get(selectedPosition).getZipPath());
        videoFile = new File(favoriteVideos.get(selectedPosition).getFilePath());


        createVideoButton = (ImageView) findViewById(R.id.btn_CreateVideo);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        playerView = (PlayerView) findViewById(R.id.video_view);
        playButton = (ImageView) findViewById(R.id.btnPlay);
        // With the built-in controller off, the only playback control is the custom play button
        // shown when playback ends.
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);
        downloadButton = (ImageView) findViewById(R.id.btn_DownloadVideo);
        shareButton = (ImageView) findViewById(R.id.btn_ShareVideo);


        // Builds the first player. onResume then runs, but it finds player non-null and does not
        // build a second one.
        initializePlayer(videoUrl);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button hides itself; PlayerEventListener shows it again on STATE_ENDED.
                playButton.setVisibility(View.GONE);
                // Release then rebuild: releasePlayer saves the ended position, so
                // initializePlayer would seek there, and the seekTo(0, 0L) below overrides it to
                // replay from the start.
                releasePlayer();
                initializePlayer(videoUrl);
                player.seekTo(0, 0L);
            }
        });

        createVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(Partically_PlayFavVideoActivity.this);

                dialog.setContentView(R.layout.rounded_progressbar);
                dialog.getWindow().setBackgroundDrawable
                        (new ColorDrawable(getResources().getColor(R.color.transparentblack1)));
                // Not cancelable, so only the cancel image or a download callback closes the
                // dialog.
                dialog.setCancelable(false);

                // An existing file skips the download, and the flow goes on exactly as in
                // onSuccess: screen tag set, ad step called, tempFile pointed at outputFile.
                if (outputFile.exists()) {
                    AdsConfig.currentScreen = "ToLyrical_GalleryActivity";
                    AdsManager.showNextAd(Partically_PlayFavVideoActivity.this);
                    dialog.dismiss();
                    // galleryReceiver reads this path when it builds the intent for the gallery
                    // screen.
                    VideoFileUtils.tempFile = outputFile;
                } else {

                    dialog.show();

                    // Parent directory and name are split out because the download request and the
                    // cleanup code both take them as separate values.
                    final String parentPath = outputFile.getParentFile().getPath();
                    final String fileName = outputFile.getName();
                    final CircleProgressView progressView = (CircleProgressView) dialog.findViewById(R.id.progress);
                    final ImageView pb_img = (ImageView) dialog.findViewById(R.id.progress_cancel);

                    pb_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The download is cancelled and the partial file removed, so that the
                            // next tap's exists() check does not treat it as a finished video.
                            DownloadManager.getInstance().cancelAll(true);
                            File file = new File(parentPath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    });

                    // The create action downloads sourceUrl, not the played videoUrl.
                    final String url = sourceUrl;

                    // The request writes into parentPath/fileName, the same location the
                    // outputFile.exists() check looks at.
                    Downloader.DownloadRequest requestBuilder = new Downloader.DownloadRequest<>(url, parentPath, fileName);
                    Downloader request = new Downloader<>(requestBuilder);
                    request.progressListener = new DownloadProgressListener() {
                        @Override
                        public void onProgress(long downloadedBytes, long totalBytes) {
                            // The product is computed in long before it becomes a float, so the
                            // fraction is dropped: 300 of 1200 bytes gives 30000 / 1200 = 25.0,
                            // and 1 of 3 gives 33.0, not 33.33.
                            float progress = 100 * downloadedBytes / totalBytes;
                            progressView.setMaxValue(100);
                            // The text shows the raw downloaded byte count, while the ring value
                            // shows the percentage.
                            progressView.setText(String.valueOf(downloadedBytes));
                            progressView.setValue(progress);
                        }
                    };
                    request.downloadCallback = new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            // Dialog closes first; then the gallery cache is replaced with an
                            // empty list and the create flow continues as in the
                            // already-downloaded branch.
                            dialog.dismiss();
                            Log.e("PlayVideoActivity", "onDownloadComplete: ");
                            GalleryCache.galleryItems = new ArrayList<>();
                            // tempFile is set before the screen tag and the ad call, so
                            // galleryReceiver never sees the tag without the path.
                            VideoFileUtils.tempFile = outputFile;
                            AdsConfig.currentScreen = "ToLyrical_GalleryActivity";
                            AdsManager.showNextAd(Partically_PlayFavVideoActivity.this);
                            dialog.dismiss();

                        }

                        @Override
                        public void onError(DownloadException error) {
                            Log.e("PlayVideoActivity", "onError: ");
                            // A failed download deletes its partial file, for the exists() check.
                            File file = new File(parentPath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    };
                    DownloadManager.getInstance().enqueue(request);
                }
            }

        });

        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(Partically_PlayFavVideoActivity.this);

                dialog.setContentView(R.layout.rounded_progressbar);
                dialog.getWindow().setBackgroundDrawable
                        (new ColorDrawable(getResources().getColor(R.color.transparentblack1)));
                dialog.setCancelable(false);

                // When the file is already present, only a toast is shown; the dialog built above
                // is never shown in this branch.
                if (videoFile.exists()) {
                    Toast.makeText(Partically_PlayFavVideoActivity.this, "video has been already saved.", Toast.LENGTH_LONG).show();
                } else {

                    dialog.show();

                    // Same download pattern as create, but it targets videoFile and the played
                    // videoUrl.
                    final String parentPath = videoFile.getParentFile().getPath();
                    final String fileName = videoFile.getName();
                    final CircleProgressView progressView = (CircleProgressView) dialog.findViewById(R.id.progress);
                    final ImageView pb_img = (ImageView) dialog.findViewById(R.id.progress_cancel);

                    pb_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DownloadManager.getInstance().cancelAll(true);
                            File file = new File(parentPath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    });

                    final String url = videoUrl;

                    Downloader.DownloadRequest requestBuilder = new Downloader.DownloadRequest<>(url, parentPath, fileName);
                    Downloader request = new Downloader<>(requestBuilder);
                    request.progressListener = new DownloadProgressListener() {
                        @Override
                        public void onProgress(long downloadedBytes, long totalBytes) {
                            float progress = 100 * downloadedBytes / totalBytes;
                            progressView.setMaxValue(100);
                            progressView.setText(String.valueOf(downloadedBytes));
                            progressView.setValue(progress);
                        }
                    };
                    request.downloadCallback = new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            // On success the gallery cache is replaced with an empty list and a
                            // toast confirms the save; nothing else changes, so a later tap hits
                            // the exists() branch.
                            dialog.dismiss();
                            Log.e("PlayVideoActivity", "onDownloadComplete: ");
                            GalleryCache.galleryItems = new ArrayList<>();
                            Toast.makeText(Partically_PlayFavVideoActivity.this, "Download Completed", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(DownloadException error) {
                            Log.e("PlayVideoActivity", "onError: ");
                            // A failed download deletes its partial file, for the exists() check.
                            File file = new File(parentPath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    };
                    DownloadManager.getInstance().enqueue(request);
                }
            }

        });

        shareButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {

                                               final Dialog dialog = new Dialog(Partically_PlayFavVideoActivity.this);
                                               dialog.setContentView(R.layout.rounded_progressbar);
                                               dialog.getWindow().setBackgroundDrawable
                                                       (new ColorDrawable(getResources().getColor(R.color.transparentblack1)));
                                               dialog.setCancelable(false);

                                               Log.e("PlayVideoActivity", "onClick: videoFile2--> " + videoFile);
                                               Log.e("PlayVideoActivity", "onClick: Videourl----> " + videoUrl);

                                               // A present file is shared at once; otherwise it is
                                               // downloaded first and shared from onSuccess.
                                               if (videoFile.exists()) {
                                                   VideoFileUtils.shareVideo(Partically_PlayFavVideoActivity.this, videoFile);
                                               } else {
                                                   // From here the flow repeats the download button's
                                                   // steps, writing to the same videoFile location.
                                                   dialog.show();

                                                   final String parentPath = videoFile.getParentFile().getPath();
                                                   final String fileName = videoFile.getName();
                                                   final CircleProgressView progressView = (CircleProgressView) dialog.findViewById(R.id.progress);
                                                   final ImageView pb_img = (ImageView) dialog.findViewById(R.id.progress_cancel);

                                                   pb_img.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           DownloadManager.getInstance().cancelAll(true);
                                                           File file = new File(parentPath, fileName);
                                                           if (file.exists()) {
                                                               file.delete();
                                                           }
                                                           dialog.dismiss();
                                                       }
                                                   });

                                                   final String url = videoUrl;

                                                   Downloader.DownloadRequest requestBuilder = new Downloader.DownloadRequest<>(url, parentPath, fileName);
                                                   Downloader request = new Downloader<>(requestBuilder);
                                                   request.progressListener = new DownloadProgressListener() {
                                                       @Override
                                                       public void onProgress(long downloadedBytes, long totalBytes) {
                                                           float progress = 100 * downloadedBytes / totalBytes;
                                                           progressView.setMaxValue(100);
                                                           progressView.setText(String.valueOf(downloadedBytes));
                                                           progressView.setValue(progress);
                                                       }
                                                   };
                                                   request.downloadCallback = new DownloadCallback() {
                                                       @Override
                                                       public void onSuccess() {
                                                           dialog.dismiss();
                                                           Log.e("PlayVideoActivity", "onDownloadComplete: ");
                                                           GalleryCache.galleryItems = new ArrayList<>();
                                                           // Shares the file just downloaded; this callback
                                                           // dismisses the dialog only once, before sharing.
                                                           VideoFileUtils.shareVideo(Partically_PlayFavVideoActivity.this, videoFile);
                                                       }

                                                       @Override
                                                       public void onError(DownloadException error) {
                                                           Log.e("PlayVideoActivity", "onError: ");

                                                           // Deletes the partial file so the next share tap
                                                           // does not share an incomplete video.
                                                           File file = new File(parentPath, fileName);
                                                           if (file.exists()) {
                                                               file.delete();
                                                           }
                                                           dialog.dismiss();
                                                       }
                                                   };
                                                   DownloadManager.getInstance().enqueue(request);
                                               }
                                           }
                                       }
        );
    }

    /**
     * Builds a fresh player on each call, so the previous one must be released first; the play
     * button does so, and onResume calls this only when player is null.
     */
    public final void initializePlayer(String url) {
        player = ExoPlayerFactory.newSimpleInstance(Partically_PlayFavVideoActivity.this);
        playerView.setPlayer(player);
        Uri uri = Uri.parse(url);
        // The second argument is the user agent string sent with HTTP requests made by the data
        // source.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer-codelab");
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);


        Log.d("PlayVideoActivity", "Partically_initializePlayer: before");
        Log.d("PlayVideoActivity", "Partically_initializePlayer: after");
        // Restores the saved play-when-ready flag and position on the new player before it is
        // prepared.
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(currentWindow, playbackPosition);
        // Registers the playback state listener on the player
        PlayerEventListener listener = new PlayerEventListener();
        // Each new player gets its own PlayerEventListener, which drives the progress bar and the
        // play button.
        player.addListener(listener);
        // With resetPosition and resetState both false, prepare keeps the seek made above instead
        // of starting from the default position.
        player.prepare(mediaSource, false, false);
    }

    /**
     * The null check makes repeat calls harmless, so the onPause, onStop and onDestroy paths can
     * overlap.
     */
    public final void releasePlayer() {
        if (player != null) {
            // State is read before release, since the released player is discarded right after.
            playWhenReady = player.getPlayWhenReady();
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            player.release();
            // Clearing the field is what lets onResume detect that a new player is needed.
            player = null;
        }
    }

    @Override
    public void onResume() {
        // Undoes the FLAG_NOT_TOUCHABLE added in onPause, so touches reach the screen again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Listens for the action made of the package name plus ".ToLyrical_GalleryActivity"; the
        // receiver is removed in onDestroy.
        registerReceiver(galleryReceiver, new IntentFilter(getPackageName() + ".ToLyrical_GalleryActivity"));
        // A player released in onPause or onStop is made again, at the position it was left at.
        if (player == null) {
            initializePlayer(videoUrl);
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released here when Util.SDK_INT is 24 or more and in onPause otherwise, so only
        // one of the two paths runs for a given value.
        if (Util.SDK_INT >= 24) {
            releasePlayer();
        }
    }

    @Override
    public void onPause() {
        // Blocks touches while paused, so button taps cannot start new downloads or dialogs until
        // onResume clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
        if (Util.SDK_INT < 24) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registerReceiver call in onResume.
        unregisterReceiver(galleryReceiver);
        // Under the same Util.SDK_INT rule as onPause; if onPause already released the player, this call
        // does nothing.
        if (Util.SDK_INT < 24) {
            releasePlayer();
        }
        // Closed last, after the receiver and player, since favoriteVideos belongs to this Realm
        // instance.
        realm.close();

        super.onDestroy();
    }

    /**
     * Acts only when AdsConfig.currentScreen holds the create tag; any other broadcast with this
     * action is ignored.
     */
    public BroadcastReceiver galleryReceiver = new BroadcastReceiver() {
        @SuppressLint("LongLogTag")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AdsConfig.currentScreen.equals("ToLyrical_GalleryActivity")) {
                // The shared list of selected paths is replaced with an empty one before the
                // gallery screen opens.
                BaseApplication.selectedPaths = new ArrayList<>();

                // Builds an android.resource URI for the raw overlay in this package, passed on
                // under the "mask.png" extra.
                String uri = "android.resource://" + Partically_PlayFavVideoActivity.this.getPackageName() + "/" + R.raw.overlay;

                Intent ToLyrical_GalleryHomeIntent = new Intent(Partically_PlayFavVideoActivity.this, Partically_GalleryActivity.class);
                // Passes the path the create flow stored in VideoFileUtils.tempFile, under the key
                // VideoFileUtils defines.
                ToLyrical_GalleryHomeIntent.putExtra(VideoFileUtils.videoPathKey, VideoFileUtils.tempFile.getPath());
                ToLyrical_GalleryHomeIntent.putExtra("mask.png", uri);
                Partically_PlayFavVideoActivity.this.startActivity(ToLyrical_GalleryHomeIntent);
                // The tag is cleared after the gallery starts, so a repeated broadcast does not
                // open it twice.
                AdsConfig.currentScreen = "";
                // Closes this screen through the static instance set in onCreate.
                activeInstance.finish();
            }
        }
    };

    /**
     * Maps player states to the screen: buffering shows the progress bar, ready hides it, ended
     * shows the play button; idle and unknown states are only logged.
     */
    public class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            String stateString;
            switch (playbackState) {
                case Player.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);
                    break;
                case Player.STATE_BUFFERING:
                    progressBar.setVisibility(View.VISIBLE);
                    // Only buffering is recorded in the activity's playbackState field.
                    Partically_PlayFavVideoActivity.this.playbackState = Player.STATE_BUFFERING;
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);
                    break;
                case Player.STATE_READY:
                    progressBar.setVisibility(View.GONE);
                    stateString = "ExoPlayer.STATE_READY     -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);
                    break;
                case Player.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);

                    // Showing the play button is the only way to replay, since the built-in
                    // controller is off.
                    playButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);
                    break;
            }
            Log.d("PlayVideoActivity", "changed state to " + stateString
                    + " playWhenReady: " + playWhenReady);
        }
    }

}
