/*
 * onCreate resolves the chosen video from the catpositionm and position extras, preferring a saved
 * videoFiles copy over streaming videoUrls, and points VideoFileUtils.cacheFile at the rufFiles
 * temp copy. ExoPlayer is built in onResume from videoPath and torn down by releasePlayer, which
 * keeps the play flag, window and position so the next initializePlayer resumes there. The
 * download and share buttons fetch videoUrls into videoFiles through DownloadManager behind a
 * non-cancelable progress dialog. The create button goes through SaveVideoClickListener, which
 * sets AdsConfig.currentScreen. The receiver registered in onResume opens the gallery only while
 * that marker is set.
 */
package com.app.video.videoeffects.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import app.gallery.data.StorageDirs;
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

import java.io.File;
import java.util.ArrayList;

/**
 * Plays one video chosen by category and item index from VideoFileUtils.songs, and offers
 * creating, saving and sharing it. A category's rufFiles, videoFiles, videoUrls and rufVideoUrls are all read
 * with the same item index, so those lists must stay aligned.
 */
public class Partically_PlayVideoActivity extends AdsHostActivity {

    /**
     * DownloadCompleteListener also logs under this tag.
     */
    public static final String TAG = Partically_PlayVideoActivity.class.getSimpleName();
    /**
     * Set in onCreate. The receiver finishes the screen through this static handle, so it ends
     * whichever instance was created most recently.
     */
    public static Partically_PlayVideoActivity activeInstance;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * Holds either the remote videoUrls entry or, if the saved file existed at creation, its local
     * path. onCreate fixes it once, and the play button and onResume reuse it.
     */
    public String videoPath;

    /**
     * Indices into VideoFileUtils.songs and into the category's lists. SaveVideoClickListener
     * reads both fields directly, so they must be set before the create button can be clicked.
     */
    public int catPosition = 0;
    public int itemPosition = 0;
    public ImageView createVideoButton, playButton, downloadButton, shareButton;
    public ProgressBar progressBar;
    /**
     * Only the buffering branch of the state listener writes this, and no other state resets it.
     */
    public int playbackState;
    /**
     * releasePlayer saves these three and initializePlayer applies them, so a rebuilt player
     * continues where the old one stopped. For a fresh activity that means playing from window 0,
     * position 0.
     */
    public boolean playWhenReady = true;
    public int resumeWindowIndex = 0;
    public long resumePosition = 0;
    /**
     * Does nothing unless AdsConfig.currentScreen holds the gallery marker, which both create
     * paths set before showing an ad. The marker is cleared afterwards whether or not the temp
     * video exists, so one create click leads to at most one gallery launch.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("LongLogTag")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AdsConfig.currentScreen.equals("Lyrical_GalleryActivity")) {

                // Without the temp video the gallery has nothing to work on, so the screen stays
                // and only the marker is cleared.
                if (VideoFileUtils.cacheFile.exists()) {
                    // Earlier picks under baseDir/SelectedImage are removed from both the
                    // MediaStore index and disk before a new selection starts.
                    File dir = new File(StorageDirs.baseDir, "SelectedImage");
                    if (dir.exists()) {
                        File[] files = dir.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            File file = files[i];
                            if (file.exists()) {
                                Log.e(TAG, "onReceive:Delet File : " + file.getPath());
                                deleteFromMediaStore(file);
                                file.delete();
                            }
                        }
                    }
                    // The overlay travels as an android.resource URI to the raw resource, so the
                    // gallery can open it like any other URI.
                    final String overlayUrl = "android.resource://" + getPackageName() + "/" + R.raw.overlay;
                    // All three selection stores are replaced with empty lists so the gallery
                    // opens with nothing selected.
                    GalleryCache.galleryItems = new ArrayList<>();
                    Partically_GalleryActivity.selectedImages = new ArrayList<>();
                    BaseApplication.selectedPaths = new ArrayList<>();
                    Intent galleryIntent = new Intent(Partically_PlayVideoActivity.this, Partically_GalleryActivity.class);
                    galleryIntent.putExtra(VideoFileUtils.videoPathKey, VideoFileUtils.cacheFile.getPath());
                    galleryIntent.putExtra("mask.png", overlayUrl);
                    startActivity(galleryIntent);
                    activeInstance.finish();
                }
                AdsConfig.currentScreen = "";
            }
        }
    };

    /**
     * Copies playback state into the resume fields before release, then nulls player. On SDK 24+
     * onResume relies on that null to know it must rebuild. With no player the call does nothing,
     * so repeated calls from several lifecycle steps do no work.
     */
    public final void releasePlayer() {
        if (player != null) {
            playWhenReady = player.getPlayWhenReady();
            resumePosition = player.getCurrentPosition();
            resumeWindowIndex = player.getCurrentWindowIndex();
            player.release();
            player = null;
        }
    }

    /**
     * Finds the images row whose DATA column equals the file's absolute path and deletes it by
     * _ID, so the media index drops the entry along with the file. Only the first matching row is
     * removed.
     */
    public final void deleteFromMediaStore(File file) {
        ContentResolver contentResolver = getContentResolver();
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{file.getAbsolutePath()};
        Cursor query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        if (query.moveToFirst()) {
            contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, query.getLong(query.getColumnIndexOrThrow(MediaStore.Images.Media._ID))), null, null);
        }
        query.close();
    }

    /**
     * Builds a new player on every call, so the previous one has to be released first. The play
     * button and the lifecycle methods call releasePlayer before this for that reason.
     */
    public final void initializePlayer(String uriString) {
        player = ExoPlayerFactory.newSimpleInstance(this);
        playerView.setPlayer(player);
        // DefaultDataSourceFactory serves both forms videoPath can take: an http URL, or a local
        // path with no scheme, which it reads as a file.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, "exoplayer-codelab")).createMediaSource(Uri.parse(uriString));
        Log.d(TAG, "Partically_initializePlayer: before");
        Log.d(TAG, "Partically_initializePlayer: after");
        player.setPlayWhenReady(playWhenReady);
        // The seek is applied before prepare, so the first frame comes from the saved window and
        // position.
        player.seekTo(resumeWindowIndex, resumePosition);
        PlayerEventListener listener = new PlayerEventListener();
        player.addListener(listener);
        // Passing false for both reset flags keeps the seek and play flag just set, instead of
        // starting from the default position.
        player.prepare(mediaSource, false, false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        activeInstance = this;
        if (AdsConfig.shouldShowRateDialog(this, preferenceStore)) {
            showRateDialog();
        }
        Intent intent = getIntent();
        // Missing extras keep the defaults of 0, the first item of the first category.
        catPosition = intent.getIntExtra("catpositionm", catPosition);
        itemPosition = intent.getIntExtra("position", itemPosition);
        // The native ad is requested only when a network connection is available.
        if (VideoFileUtils.isNetworkAvailable(getApplicationContext())) {
            AdsManager.loadNativeAd(this);
        }

        // All four lists are read at the same indices. An index past the end of any list throws
        // from List.get here, before any view is wired.
        final File file = VideoFileUtils.songs.get(catPosition).rufFiles.get(itemPosition);
        final File dFile = VideoFileUtils.songs.get(catPosition).videoFiles.get(itemPosition);
        // This is set even when the temp file is not yet on disk. The receiver checks existence
        // before using it.
        VideoFileUtils.cacheFile = file;
        videoPath = VideoFileUtils.songs.get(catPosition).videoUrls.get(itemPosition);
        // Example: if videoFiles[item] was saved earlier, playback reads its local path and needs
        // no network; otherwise it streams videoUrls[item]. A later save by the download button
        // leaves videoPath unchanged until the activity is created again.
        if (dFile.exists()) {
            videoPath = Uri.fromFile(dFile).getPath();
        }

        playerView = findViewById(R.id.video_view);
        createVideoButton = findViewById(R.id.btn_CreateVideo);
        progressBar = findViewById(R.id.pb);
        downloadButton = findViewById(R.id.btn_DownloadVideo);
        shareButton = findViewById(R.id.btn_ShareVideo);
        playButton = findViewById(R.id.btnPlay);
        // With the built-in controller off, playButton is the only playback control, and the state
        // listener shows it again when playback ends.
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A replay builds a new player and then seeks to the start, overriding the resume
                // position that initializePlayer applied.
                playButton.setVisibility(View.GONE);
                releasePlayer();
                initializePlayer(videoPath);
                player.seekTo(0, 0L);
            }
        });
        // The create flow gets the rufFiles temp file, not the saved videoFiles copy.
        createVideoButton.setOnClickListener(new SaveVideoClickListener(this, file));
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(Partically_PlayVideoActivity.this);
                dialog.setContentView(R.layout.rounded_progressbar);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparentblack1)));
                dialog.setCancelable(false);
                final CircleProgressView progress = (CircleProgressView) dialog.findViewById(R.id.progress);
                ImageView progress_cancel = (ImageView) dialog.findViewById(R.id.progress_cancel);
                // When the saved copy exists, a message is shown instead. The dialog is built but
                // never shown in that case.
                if (VideoFileUtils.songs.get(catPosition).videoFiles.get(itemPosition).exists()) {
                    Toast.makeText(Partically_PlayVideoActivity.this, "video has been already saved.", Toast.LENGTH_LONG).show();
                } else {
                    dialog.show();
                    final String URL = VideoFileUtils.songs.get(catPosition).videoUrls.get(itemPosition);
                    // The target is split into directory and name for DownloadRequest. The cancel
                    // and error handlers rebuild the same pair to delete a partial file.
                    final String filePath = VideoFileUtils.songs.get(catPosition).videoFiles.get(itemPosition).getParentFile().getPath();
                    final String fileName = VideoFileUtils.songs.get(catPosition).videoFiles.get(itemPosition).getName();
                    progress_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            File file = new File(filePath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            DownloadManager.getInstance().cancelAll(true);
                            dialog.dismiss();
                        }
                    });
                    final Downloader downloader = new Downloader<>(new Downloader.DownloadRequest<>(URL, filePath, fileName));
                    downloader.progressListener = new DownloadProgressListener() {
                        @Override
                        public void onProgress(long downloadedBytes, long totalBytes) {
                            // The percentage is computed in long arithmetic before it becomes a
                            // float. For example, 150 of 400 bytes gives 15000 / 400 = 37, so the
                            // ring moves in whole percents while its text shows the raw byte
                            // count.
                            float progress_pro = (100 * downloadedBytes) / totalBytes;
                            progress.setMaxValue(100);
                            progress.setText(String.valueOf(downloadedBytes));
                            progress.setValue(progress_pro);
                        }
                    };
                    downloader.downloadCallback = new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e(TAG, "onDownloadComplete: ");
                            // Both VideoFileUtils' progress dialog and this local dialog are
                            // closed on completion.
                            VideoFileUtils.dismissProgressDialog();
                            Toast.makeText(Partically_PlayVideoActivity.this, "Download Completed", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(DownloadException e) {
                            Log.e(TAG, "onError: ");
                            // A failed download leaves no partial file, so the exists() check
                            // above keeps meaning a complete saved video.
                            File file = new File(filePath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    };
                    DownloadManager.getInstance().enqueue(downloader);
                }
            }
        });
        // Shares the saved copy at once if it exists. Otherwise it downloads it exactly as the
        // download button does and shares from onSuccess.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(Partically_PlayVideoActivity.this);
                dialog.setContentView(R.layout.rounded_progressbar);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparentblack1)));
                dialog.setCancelable(false);
                final CircleProgressView progress = (CircleProgressView) dialog.findViewById(R.id.progress);
                ImageView progress_cancel = (ImageView) dialog.findViewById(R.id.progress_cancel);
                // This File has the same parent and name that the download writes to, so onSuccess
                // can share it directly.
                final File savedFile = VideoFileUtils.songs.get(catPosition).videoFiles.get(itemPosition);
                if (savedFile.exists()) {
                    VideoFileUtils.shareVideo(Partically_PlayVideoActivity.this, savedFile);
                } else {
                    dialog.show();
                    final String URL = VideoFileUtils.songs.get(catPosition).videoUrls.get(itemPosition);
                    final String filePath = VideoFileUtils.songs.get(catPosition).videoFiles.get(itemPosition).getParentFile().getPath();
                    final String fileName = VideoFileUtils.songs.get(catPosition).videoFiles.get(itemPosition).getName();
                    progress_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            File file = new File(filePath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            DownloadManager.getInstance().cancelAll(true);
                            dialog.dismiss();
                        }
                    });
                    final Downloader downloader = new Downloader<>(new Downloader.DownloadRequest<>(URL, filePath, fileName));
                    downloader.progressListener = new DownloadProgressListener() {
                        @Override
                        public void onProgress(long downloadedBytes, long totalBytes) {
                            float progress_pro = (100 * downloadedBytes) / totalBytes;
                            progress.setMaxValue(100);
                            progress.setText(String.valueOf(downloadedBytes));
                            progress.setValue(progress_pro);
                        }
                    };
                    downloader.downloadCallback = new DownloadCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e(TAG, "onDownloadComplete: ");
                            VideoFileUtils.dismissProgressDialog();
                            Toast.makeText(Partically_PlayVideoActivity.this, "Download Completed", Toast.LENGTH_LONG).show();
                            // The file is shared only after the download has finished.
                            VideoFileUtils.shareVideo(Partically_PlayVideoActivity.this, savedFile);
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(DownloadException e) {
                            Log.e(TAG, "onError: ");
                            // A failed download leaves no partial file, so a later click will not
                            // share an incomplete video.
                            File file = new File(filePath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    };
                    DownloadManager.getInstance().enqueue(downloader);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.receiver);
        // Release and re-creation are split by Util.SDK_INT. Below 24 they happen in onPause/onResume.
        // Otherwise release happens in onStop, and onResume re-creates only when the player is
        // null. Each branch releases once per cycle.
        if (Util.SDK_INT < 24) {
            releasePlayer();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // While the activity is not in front, its window ignores touches. onResume clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (Util.SDK_INT < 24) {
            releasePlayer();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The filter's action is the package name plus .Lyrical_GalleryActivity, and the receiver
        // acts on it only while the matching currentScreen marker is set.
        registerReceiver(receiver, new IntentFilter(getPackageName() + ".Lyrical_GalleryActivity"));
        // The first resume on any SDK finds player null and builds it.
        if (Util.SDK_INT < 24 || this.player == null) {
            initializePlayer(videoPath);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= 24) {
            releasePlayer();
        }
    }

    /**
     * Only state changes have behaviour here.
     */
    public class PlayerEventListener implements Player.EventListener {
        public PlayerEventListener() {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int state) {
            String stateName = "ExoPlayer.STATE_IDLE      -";
            String prefix = "onPlayerStateChanged: ";
            if (state != Player.STATE_IDLE) {
                if (state != Player.STATE_BUFFERING) {
                    if (state == Player.STATE_READY) {
                        progressBar.setVisibility(View.GONE);
                        stateName = "ExoPlayer.STATE_READY     -";
                        Log.d(TAG, prefix + stateName);
                    } else if (state != Player.STATE_ENDED) {
                        stateName = "UNKNOWN_STATE             -";
                        Log.d(TAG, prefix + stateName);
                    } else {
                        stateName = "ExoPlayer.STATE_ENDED     -";
                        Log.d(TAG, prefix + stateName);
                        playButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    playbackState = Player.STATE_BUFFERING;
                    stateName = "ExoPlayer.STATE_BUFFERING -";
                    Log.d(TAG, prefix + stateName);
                }
            } else {
                // ExoPlayer falls back to idle when playback fails, so idle is reported to the
                // user as an unplayable video.
                Log.d(TAG, prefix + stateName);
                Toast.makeText(Partically_PlayVideoActivity.this, "Something went wrong, Please try another video", Toast.LENGTH_LONG).show();
            }
            Log.d(TAG, "changed state to " + stateName + " playWhenReady: " + playWhenReady);
        }
    }
}
