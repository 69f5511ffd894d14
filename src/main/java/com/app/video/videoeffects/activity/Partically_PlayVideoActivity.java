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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import com.app.video.videoeffects.BaseApplication;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import com.app.video.videoeffects.datagethering.themesimageeffect.addingnew.BaseaddActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.gallery.cache.GalleryCache;
import app.gallery.data.StorageDirs;
import app.video.share.VideoFileUtils;

import e.h.b.a.a1.e_2;
import e.h.b.a.e1.d0;
import e.h.b.a.e1.w;
import e.h.b.a.g1.k;
import e.h.b.a.i1.r;
import e.h.b.a.i1.u;
import e.h.b.a.j1.c0;
import e.h.b.a.l0;
import e.h.b.a.n0;
import e.h.b.a.o;
import e.h.b.a.o0;
import e.h.b.a.u0;
import e.h.b.a.v0;
import e.h.b.a.y;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays one video chosen by category and item index from VideoFileUtils.songs, and offers
 * creating, saving and sharing it. A song's tempFiles, savedFiles, urls and altUrls are all read
 * with the same item index, so those lists must stay aligned.
 */
public class Partically_PlayVideoActivity extends BaseaddActivity {

    public static final String TAG = Partically_PlayVideoActivity.class.getSimpleName();
    /**
     * Holds the most recently created instance; the receiver finishes this one, not necessarily
     * the instance that owns it.
     */
    public static Partically_PlayVideoActivity activeInstance;
    public PlayerView playerView;
    public u0 player;
    public String videoPath;

    public int catPosition = 0;
    public int itemPosition = 0;
    public ImageView createVideoButton, playButton, downloadButton, shareButton;
    public ProgressBar progressBar;
    public int playbackState;
    /**
     * These three values are saved by releasePlayer and handed back in initializePlayer, so
     * playback resumes where it stopped across a release.
     */
    public boolean playWhenReady = true;
    public int resumeWindowIndex = 0;
    public long resumePosition = 0;
    /**
     * Registered in onResume and unregistered in onDestroy. It acts only while
     * AdsConfig.currentScreen holds the marker set by SaveVideoClickListener or
     * DownloadCompleteListener. The marker is cleared afterwards even when the cache file is
     * missing, so a repeated broadcast does nothing.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("LongLogTag")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AdsConfig.currentScreen.equals("Lyrical_GalleryActivity")) {

                // Proceeds only when the temp video exists, since its path is passed on to the
                // gallery.
                if (VideoFileUtils.cacheFile.exists()) {
                    // Clears previously selected images from disk, so the gallery starts with an
                    // empty selection.
                    File dir = new File(StorageDirs.baseDir, "SelectedImage");
                    if (dir.exists()) {
                        File[] files = dir.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            File file = files[i];
                            if (file.exists()) {
                                Log.e(TAG, "onReceive:Delet File : " + file.getPath());
                                // The index row is removed as well, so the system gallery does not
                                // keep listing a deleted image.
                                deleteFromMediaStore(file);
                                file.delete();
                            }
                        }
                    }
                    final String overlayUrl = "android.resource://" + getPackageName() + "/" + R.raw.overlay;
                    // Fresh lists drop any selection made for an earlier video.
                    GalleryCache.galleryItems = new ArrayList<>();
                    Partically_GalleryActivity.selectedImages = new ArrayList<>();
                    BaseApplication.imagePaths = new ArrayList<>();
                    Intent intent1 = new Intent(Partically_PlayVideoActivity.this, Partically_GalleryActivity.class);
                    intent1.putExtra(VideoFileUtils.videoPathKey, VideoFileUtils.cacheFile.getPath());
                    intent1.putExtra("mask.png", overlayUrl);
                    startActivity(intent1);
                    activeInstance.finish();
                }
                AdsConfig.currentScreen = "";
            }
        }
    };

    /**
     * State is read before the release call, and the field is nulled after it so onResume sees
     * null and builds a new player. Does nothing when there is no player.
     */
    public final void releasePlayer() {
        if (player != null) {
            playWhenReady = player.A();
            resumePosition = player.getCurrentPosition();
            resumeWindowIndex = player.K();
            player.e();
            player = null;
        }
    }

    /**
     * Deletes only the first row whose DATA column equals the file's absolute path. With no match
     * the index is unchanged. The cursor is closed in both cases.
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
     * Builds a new player for a URI string, which is either a remote URL or a local path. The
     * saved resume values and the listener are applied before the media source is attached, so the
     * first state changes reach PlayerEventListener.
     */
    public final void initializePlayer(String str) {
        player = y.e(this);
        playerView.setPlayer(player);
        w mediaSource = new w(Uri.parse(str), new r(this, "exoplayer-codelab"), new e_2(), new u(), null, 1048576, null);
        Log.d(TAG, "Partically_initializePlayer: before");
        Log.d(TAG, "Partically_initializePlayer: after");
        player.a(playWhenReady);
        player.a(resumeWindowIndex, resumePosition);
        PlayerEventListener listener = new PlayerEventListener();
        player.g();
        player.c.h.addIfAbsent(new o.a_2(listener));
        player.a(mediaSource, false, false);
    }

    @Override
    public void onBackPressed() {
        ExitHelper.onExit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        activeInstance = this;
        if (AdsConfig.shouldShowRateDialog(this, rateConfig)) {
            showRateDialog();
        }
        Intent intent = getIntent();
        catPosition = intent.getIntExtra("catpositionm", catPosition);
        itemPosition = intent.getIntExtra("position", itemPosition);
        if (VideoFileUtils.isNetworkAvailable(getApplicationContext())) {
            AdsManager.loadNativeAd(this);
        }

        // An index out of range in any of these lists throws here. The extras default to 0 when
        // missing.
        final File file = VideoFileUtils.songs.get(catPosition).tempFiles.get(itemPosition);
        final File dFile = VideoFileUtils.songs.get(catPosition).savedFiles.get(itemPosition);
        // Shared with the receiver and DownloadCompleteListener, which hand this path to the
        // gallery.
        VideoFileUtils.cacheFile = file;
        videoPath = VideoFileUtils.songs.get(catPosition).urls.get(itemPosition);
        // A saved copy takes precedence over the remote URL, so playback needs no network once the
        // video is downloaded.
        if (dFile.exists()) {
            videoPath = Uri.fromFile(dFile).getPath();
        }

        playerView = findViewById(R.id.video_view);
        createVideoButton = findViewById(R.id.btn_CreateVideo);
        progressBar = findViewById(R.id.pb);
        downloadButton = findViewById(R.id.btn_DownloadVideo);
        shareButton = findViewById(R.id.btn_ShareVideo);
        playButton = findViewById(R.id.btnPlay);
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden while playing; PlayerEventListener shows it again when playback ends.
                playButton.setVisibility(View.GONE);
                initializePlayer(videoPath);
                // Called with 0 and 0 after initializePlayer has applied the saved resume values,
                // so a tap replays from the start.
                player.a(0, 0L);
            }
        });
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
                // The saved file's existence is the only "already saved" check. That is why cancel
                // and error delete partial files.
                if (VideoFileUtils.songs.get(catPosition).savedFiles.get(itemPosition).exists()) {
                    Toast.makeText(Partically_PlayVideoActivity.this, "video has been already saved.", Toast.LENGTH_LONG).show();
                } else {
                    dialog.show();
                    final String URL = VideoFileUtils.songs.get(catPosition).urls.get(itemPosition);
                    final String filePath = VideoFileUtils.songs.get(catPosition).savedFiles.get(itemPosition).getParentFile().getPath();
                    final String fileName = VideoFileUtils.songs.get(catPosition).savedFiles.get(itemPosition).getName();
                    progress_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            File file = new File(filePath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            e.c.f.a_2.a().a(true);
                            dialog.dismiss();
                        }
                    });
                    final e.c.a.a_2 downloader = new e.c.a.a_2<>(new e.c.a.a_2.h_2<>(URL, filePath, fileName));
                    downloader.B = new e.c.e.b_2() {
                        @Override
                        public void a(long downloadedBytes, long totalBytes) {
                            // Long integer division truncates before the float conversion: 1023 of
                            // 2048 bytes gives 102300 / 2048 = 49, not 49.95. The text shows the
                            // raw byte count, not the percent.
                            float progress_pro = (100 * downloadedBytes) / totalBytes;
                            progress.setMaxValue(100);
                            progress.setText(String.valueOf(downloadedBytes));
                            progress.setValue(progress_pro);
                        }
                    };
                    downloader.D = new e.c.e.a_2() {
                        @Override
                        public void a() {
                            Log.e(TAG, "onDownloadComplete: ");
                            VideoFileUtils.dismissProgressDialog();
                            Toast.makeText(Partically_PlayVideoActivity.this, "Download Completed", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void a(e.c.c.a_2 e) {
                            Log.e(TAG, "onError: ");
                            // Removing the partial file lets the next tap start a fresh download
                            // instead of reporting the video as saved.
                            File file = new File(filePath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    };
                    e.c.f.a_2.a().a(downloader);
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(Partically_PlayVideoActivity.this);
                dialog.setContentView(R.layout.rounded_progressbar);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparentblack1)));
                dialog.setCancelable(false);
                final CircleProgressView progress = (CircleProgressView) dialog.findViewById(R.id.progress);
                ImageView progress_cancel = (ImageView) dialog.findViewById(R.id.progress_cancel);
                final File savedFile = VideoFileUtils.songs.get(catPosition).savedFiles.get(itemPosition);
                // A saved copy is shared at once. Otherwise the video is downloaded to the saved
                // location and shared on completion.
                if (savedFile.exists()) {
                    VideoFileUtils.shareVideo(Partically_PlayVideoActivity.this, savedFile);
                } else {
                    dialog.show();
                    final String URL = VideoFileUtils.songs.get(catPosition).urls.get(itemPosition);
                    final String filePath = VideoFileUtils.songs.get(catPosition).savedFiles.get(itemPosition).getParentFile().getPath();
                    final String fileName = VideoFileUtils.songs.get(catPosition).savedFiles.get(itemPosition).getName();
                    progress_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            File file = new File(filePath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    });
                    final e.c.a.a_2 downloader = new e.c.a.a_2<>(new e.c.a.a_2.h_2<>(URL, filePath, fileName));
                    downloader.B = new e.c.e.b_2() {
                        @Override
                        public void a(long downloadedBytes, long totalBytes) {
                            float progress_pro = (100 * downloadedBytes) / totalBytes;
                            progress.setMaxValue(100);
                            progress.setText(String.valueOf(downloadedBytes));
                            progress.setValue(progress_pro);
                        }
                    };
                    downloader.D = new e.c.e.a_2() {
                        @Override
                        public void a() {
                            Log.e(TAG, "onDownloadComplete: ");
                            VideoFileUtils.dismissProgressDialog();
                            Toast.makeText(Partically_PlayVideoActivity.this, "Download Completed", Toast.LENGTH_LONG).show();
                            VideoFileUtils.shareVideo(Partically_PlayVideoActivity.this, savedFile);
                            dialog.dismiss();
                        }

                        @Override
                        public void a(e.c.c.a_2 e) {
                            Log.e(TAG, "onError: ");
                        }
                    };
                    e.c.f.a_2.a().a(downloader);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(this.receiver);
        // Release and re-creation are split by c0.a. Below 24 they happen in onPause/onResume.
        // Otherwise release happens in onStop, and onResume re-creates only when the player is
        // null. Each branch releases once per cycle.
        if (c0.a < 24) {
            releasePlayer();
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        getWindow().addFlags(16);
        if (c0.a < 24) {
            releasePlayer();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().clearFlags(16);
        // The action is the package name plus ".Lyrical_GalleryActivity".
        registerReceiver(receiver, new IntentFilter(getPackageName() + ".Lyrical_GalleryActivity"));
        if (c0.a < 24 || this.player == null) {
            initializePlayer(videoPath);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (c0.a >= 24) {
            releasePlayer();
        }
    }

    /**
     * Only state changes have behaviour here; every other callback delegates to o0.
     */
    public class PlayerEventListener implements n0.b_2 {
        public PlayerEventListener() {
        }

        @Override
        public void a(d0 d0Var, k kVar) {
            o0.a(this, d0Var, kVar);
        }

        @Override
        public void a(l0 l0Var) {
            o0.a(this, l0Var);
        }

        @Override
        public void a(e.h.b.a.w wVar) {
            o0.a(this, wVar);
        }

        /**
         * The state codes follow the log strings: 1 idle, 2 buffering, 3 ready, 4 ended, and any
         * other value is logged as unknown. Idle shows an error toast, buffering shows the
         * spinner, ready hides it, and ended brings back the play button.
         */
        @Override
        public void a(boolean z, int i) {
            String str = "ExoPlayer.STATE_IDLE      -";
            String str2 = "onPlayerStateChanged: ";
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        progressBar.setVisibility(View.GONE);
                        str = "ExoPlayer.STATE_READY     -";
                        StringBuilder sb = new StringBuilder();
                        sb.append(str2);
                        sb.append(str);
                        Log.d(TAG, sb.toString());
                    } else if (i != 4) {
                        str = "UNKNOWN_STATE             -";
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(str2);
                        sb2.append(str);
                        Log.d(TAG, sb2.toString());
                    } else {
                        str = "ExoPlayer.STATE_ENDED     -";
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(str2);
                        sb3.append(str);
                        Log.d(TAG, sb3.toString());
                        playButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Only buffering is recorded in playbackState.
                    playbackState = 2;
                    str = "ExoPlayer.STATE_BUFFERING -";
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(str2);
                    sb4.append(str);
                    Log.d(TAG, sb4.toString());
                }
            } else {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(str2);
                sb5.append(str);
                Log.d(TAG, sb5.toString());
                Toast.makeText(Partically_PlayVideoActivity.this, "Something went wrong, Please try another video", Toast.LENGTH_LONG).show();
            }
            Log.d(TAG, "changed state to " + str + " playWhenReady: " + z);
        }

        @Override
        public void a(v0 v0Var, Object obj, int i) {
            o0.a(this, v0Var, obj, i);
        }

        @Override
        public void a(boolean z) {
            o0.a(this, z);
        }

        @Override
        public void a(int i) {
            o0.a(this, i);
        }

        @Override
        public void b(int i) {
            o0.b(this, i);
        }

        @Override
        public void b(boolean z) {
            o0.b(this, z);
        }

        @Override
        public void j() {
            o0.b(this);
        }

        @Override
        public void k() {
            o0.a(this);
        }
    }
}
