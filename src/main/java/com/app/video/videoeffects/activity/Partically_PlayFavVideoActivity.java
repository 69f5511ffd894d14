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
import com.app.video.videoeffects.datagethering.themesimageeffect.addingnew.BaseaddActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.gallery.cache.GalleryCache;
import app.model.MediaItem;
import app.video.share.VideoFileUtils;
import e.h.b.a.a1.e_2;
import e.h.b.a.e1.w;
import e.h.b.a.i1.r;
import e.h.b.a.i1.u;
import e.h.b.a.j1.c0;
import e.h.b.a.n0;
import e.h.b.a.o;
import e.h.b.a.u0;
import e.h.b.a.y;

import f.a.f0;
import f.a.t;
import f.a.z;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.io.File;
import java.util.ArrayList;

public class Partically_PlayFavVideoActivity extends BaseaddActivity {

    public ImageView createVideoButton;
    public ImageView shareButton;
    public ImageView downloadButton;
    public ProgressBar progressBar;
    public u0 player;
    public PlayerView playerView;
    public boolean playWhenReady = true;
    public int currentWindow = 0;
    public long playbackPosition = 0L;
    public int playbackState;
    public String sourceUrl;
    public String videoUrl;
    public ImageView playButton;

    public t realm;
    public f0<MediaItem> favoriteVideos;
    public File videoFile = null;
    public File outputFile = null;

    public static Partically_PlayFavVideoActivity activeInstance;

    public int selectedPosition = 0;

    @Override
    public void onBackPressed() {
        backPressHandler.handle();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrical__play_fav_video);

        // Static reference to the latest created instance; galleryReceiver finishes the activity
        // through it.
        activeInstance = this;

        if (AdsConfig.shouldShowRateDialog(this, rateDialogKey)) {
            rateDialog();
        }

        // selFavVidPos indexes the loaded favourites; 0 is used when the extra is missing, and the
        // index must lie inside the list.
        selectedPosition = getIntent().getIntExtra("selFavVidPos", 0);

        realm = t.p();

        // Loads every saved favourite video from the database
        t realmInstance = realm;
        realmInstance.b();
        boolean isModelClass = z.class.isAssignableFrom(MediaItem.class);
        TableQuery query;
        if (!isModelClass) {
            query = null;
        } else {
            Table table = realmInstance.j.a(MediaItem.class).a();
            long nativeWhere = table.nativeWhere(table.b);
            query = new TableQuery(table.c, table, nativeWhere);
        }
        realmInstance.b();
        f.a.n0.w.a_2 subscription = f.a.n0.w.a_2.b;
        OsResults osResults;
        if (subscription.a != null) {
            osResults = f.a.n0.r.a(realmInstance.e_4, query, null, null, subscription.a);
        } else {
            osResults = OsResults.a(realmInstance.e_4, query, null, null);
        }
        f0<MediaItem> allVideos;
        // The condition is a constant false, so the list is always built from the MediaItem class.
        if (0 != 0) {
            allVideos = new f0<>((f.a.a_2) realmInstance, osResults, (String) null);
        } else {
            allVideos = new f0<>(realmInstance, osResults, MediaItem.class);
        }
        allVideos.b.b();
        OsResults loadedResults = allVideos.e;
        if (!loadedResults.f_4) {
            OsResults.nativeEvaluateQueryIfNeeded(loadedResults.b, false);
            loadedResults.notifyChangeListeners(0L);
        }
        favoriteVideos = allVideos;

        // All reads below use the same row, so the paths and URLs describe one favourite.
        videoUrl = favoriteVideos.get(selectedPosition).getVideoUrl();
        sourceUrl = favoriteVideos.get(selectedPosition).getSourceUrl();
        favoriteVideos.get(selectedPosition).getThumbImage();
        outputFile = new File(favoriteVideos.get(selectedPosition).getOutputPath());
        videoFile = new File(favoriteVideos.get(selectedPosition).getVideoPath());


        createVideoButton = (ImageView) findViewById(R.id.btn_CreateVideo);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        playerView = (PlayerView) findViewById(R.id.video_view);
        playButton = (ImageView) findViewById(R.id.btnPlay);
        // The built-in controls are off; the play button is the only way to restart playback.
        playerView.setControllerAutoShow(false);
        playerView.setUseController(false);
        downloadButton = (ImageView) findViewById(R.id.btn_DownloadVideo);
        shareButton = (ImageView) findViewById(R.id.btn_ShareVideo);


        initializePlayer(videoUrl);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButton.setVisibility(View.GONE);
                initializePlayer(videoUrl);
                // initializePlayer reuses the saved currentWindow and playbackPosition, so this
                // call passes window 0 and position 0 after it, and replay starts from the
                // beginning.
                player.a(0, 0L);
            }
        });

        createVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(Partically_PlayFavVideoActivity.this);

                dialog.setContentView(R.layout.rounded_progressbar);
                dialog.getWindow().setBackgroundDrawable
                        (new ColorDrawable(getResources().getColor(R.color.transparentblack1)));
                dialog.setCancelable(false);

                // An existing outputFile skips the download; this check is why a cancelled or
                // failed download must not leave a partial file behind.
                if (outputFile.exists()) {
                    // The receiver starts the gallery only while currentScreen holds this marker
                    // and reads VideoFileUtils.tempFile, so both are set on either path.
                    AdsConfig.currentScreen = "ToLyrical_GalleryActivity";
                    AdsManager.showNextAd(Partically_PlayFavVideoActivity.this);
                    dialog.dismiss();
                    VideoFileUtils.tempFile = outputFile;
                } else {

                    dialog.show();

                    // The path must have a parent directory; getParentFile() returns null for a
                    // bare file name.
                    final String parentPath = outputFile.getParentFile().getPath();
                    final String fileName = outputFile.getName();
                    final CircleProgressView progressView = (CircleProgressView) dialog.findViewById(R.id.progress);
                    final ImageView pb_img = (ImageView) dialog.findViewById(R.id.progress_cancel);

                    pb_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The partial file is removed on cancel so that the next tap's
                            // exists() check does not treat it as a finished video.
                            File file = new File(parentPath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    });

                    // Create downloads sourceUrl into outputFile, while the download and share
                    // buttons fetch videoUrl into videoFile.
                    final String url = sourceUrl;

                    e.c.a.a_2.h_2 requestBuilder = new e.c.a.a_2.h_2<>(url, parentPath, fileName);
                    e.c.a.a_2 request = new e.c.a.a_2<>(requestBuilder);
                    request.B = new e.c.e.b_2() {
                        @Override
                        public void a(long first, long second) {
                            // The product is computed in long arithmetic before the cast, so the
                            // fraction is cut off: 1000 of 3000 bytes gives 100000 / 3000 = 33,
                            // not 33.3.
                            float progress = 100 * first / second;
                            progressView.setMaxValue(100);
                            progressView.setText(String.valueOf(first));
                            progressView.setValue(progress);
                        }
                    };
                    request.D = new e.c.e.a_2() {
                        @Override
                        public void a() {
                            dialog.dismiss();
                            Log.e("PlayVideoActivity", "onDownloadComplete: ");
                            // The cached gallery list is cleared once a new file has been written.
                            GalleryCache.galleryItems = new ArrayList<>();
                            VideoFileUtils.tempFile = outputFile;
                            AdsConfig.currentScreen = "ToLyrical_GalleryActivity";
                            AdsManager.showNextAd(Partically_PlayFavVideoActivity.this);
                            dialog.dismiss();

                        }

                        @Override
                        public void a(e.c.c.a_2 error) {
                            Log.e("PlayVideoActivity", "onError: ");
                        }
                    };
                    e.c.f.a_2.a().a(request);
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

                // An existing videoFile is not fetched again; the user gets a toast instead.
                if (videoFile.exists()) {
                    Toast.makeText(Partically_PlayFavVideoActivity.this, "video has been already saved.", Toast.LENGTH_LONG).show();
                } else {

                    dialog.show();

                    final String parentPath = videoFile.getParentFile().getPath();
                    final String fileName = videoFile.getName();
                    final CircleProgressView progressView = (CircleProgressView) dialog.findViewById(R.id.progress);
                    final ImageView pb_img = (ImageView) dialog.findViewById(R.id.progress_cancel);

                    pb_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            File file = new File(parentPath, fileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            dialog.dismiss();
                        }
                    });

                    final String url = videoUrl;

                    e.c.a.a_2.h_2 requestBuilder = new e.c.a.a_2.h_2<>(url, parentPath, fileName);
                    e.c.a.a_2 request = new e.c.a.a_2<>(requestBuilder);
                    request.B = new e.c.e.b_2() {
                        @Override
                        public void a(long first, long second) {
                            float progress = 100 * first / second;
                            progressView.setMaxValue(100);
                            progressView.setText(String.valueOf(first));
                            progressView.setValue(progress);
                        }
                    };
                    request.D = new e.c.e.a_2() {
                        @Override
                        public void a() {
                            dialog.dismiss();
                            Log.e("PlayVideoActivity", "onDownloadComplete: ");
                            GalleryCache.galleryItems = new ArrayList<>();
                            Toast.makeText(Partically_PlayFavVideoActivity.this, "Download Completed", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }

                        @Override
                        public void a(e.c.c.a_2 error) {
                            Log.e("PlayVideoActivity", "onError: ");
                        }
                    };
                    e.c.f.a_2.a().a(request);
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

                                               // An already saved file is shared at once; otherwise
                                               // it is downloaded first and shared on completion.
                                               if (videoFile.exists()) {
                                                   VideoFileUtils.shareVideo(Partically_PlayFavVideoActivity.this, videoFile);
                                               } else {
                                                   dialog.show();

                                                   final String parentPath = videoFile.getParentFile().getPath();
                                                   final String fileName = videoFile.getName();
                                                   final CircleProgressView progressView = (CircleProgressView) dialog.findViewById(R.id.progress);
                                                   final ImageView pb_img = (ImageView) dialog.findViewById(R.id.progress_cancel);

                                                   pb_img.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                           File file = new File(parentPath, fileName);
                                                           if (file.exists()) {
                                                               file.delete();
                                                           }
                                                           dialog.dismiss();
                                                       }
                                                   });

                                                   final String url = videoUrl;

                                                   e.c.a.a_2.h_2 requestBuilder = new e.c.a.a_2.h_2<>(url, parentPath, fileName);
                                                   e.c.a.a_2 request = new e.c.a.a_2<>(requestBuilder);
                                                   request.B = new e.c.e.b_2() {
                                                       @Override
                                                       public void a(long first, long second) {
                                                           float progress = 100 * first / second;
                                                           progressView.setMaxValue(100);
                                                           progressView.setText(String.valueOf(first));
                                                           progressView.setValue(progress);
                                                       }
                                                   };
                                                   request.D = new e.c.e.a_2() {
                                                       @Override
                                                       public void a() {
                                                           dialog.dismiss();
                                                           Log.e("PlayVideoActivity", "onDownloadComplete: ");
                                                           GalleryCache.galleryItems = new ArrayList<>();
                                                           VideoFileUtils.shareVideo(Partically_PlayFavVideoActivity.this, videoFile);
                                                       }

                                                       @Override
                                                       public void a(e.c.c.a_2 error) {
                                                           Log.e("PlayVideoActivity", "onError: ");

                                                           // A failed share download also deletes its partial
                                                           // file, for the same exists() check before sharing.
                                                           File file = new File(parentPath, fileName);
                                                           if (file.exists()) {
                                                               file.delete();
                                                           }
                                                           dialog.dismiss();
                                                       }
                                                   };
                                                   e.c.f.a_2.a().a(request);
                                               }
                                           }
                                       }
        );
    }

    public final void initializePlayer(String Url) {
        player = y.e(Partically_PlayFavVideoActivity.this);
        playerView.setPlayer(player);
        Uri uri = Uri.parse(Url);
        r dataSourceFactory = new r(this, "exoplayer-codelab");
        e_2 extractorsFactory = new e_2();

        u bandwidthMeter = new u();
        w mediaSource = new w(uri, dataSourceFactory, extractorsFactory,
                bandwidthMeter, null, 1048576, null);


        Log.d("PlayVideoActivity", "Partically_initializePlayer: before");
        Log.d("PlayVideoActivity", "Partically_initializePlayer: after");
        player.a(playWhenReady);
        player.a(currentWindow, playbackPosition);
        // Registers the playback state listener on the player
        PlayerEventListener listener = new PlayerEventListener();
        player.g();
        player.c.h.addIfAbsent(new o.a_2(listener));
        player.a(mediaSource, false, false);
    }

    public final void releasePlayer() {
        if (player != null) {
            // Saves play state, position and window into the fields that initializePlayer reads
            // back, so a later call resumes where playback stopped.
            playWhenReady = player.A();
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.K();
            player.e();
            // Clearing the field makes a second call do nothing, so onPause, onStop and onDestroy
            // may each call this.
            player = null;
        }
    }

    @Override
    public void onResume() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // The action is the package name plus ".ToLyrical_GalleryActivity", so only broadcasts
        // with that exact action reach galleryReceiver.
        registerReceiver(galleryReceiver, new IntentFilter(getPackageName() + ".ToLyrical_GalleryActivity"));

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released here when c0.a is 24 or more and in onPause otherwise, so only
        // one of the two paths runs for a given value.
        if (c0.a >= 24) {
            releasePlayer();
        }
    }

    @Override
    public void onPause() {
        // Touches are blocked while the activity is paused and unblocked again in onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
        if (c0.a < 24) {
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(galleryReceiver);
        // Under the same c0.a rule as onPause; if onPause already released the player, this call
        // does nothing.
        if (c0.a < 24) {
            releasePlayer();
        }

        super.onDestroy();
    }

    public BroadcastReceiver galleryReceiver = new BroadcastReceiver() {
        @SuppressLint("LongLogTag")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AdsConfig.currentScreen.equals("ToLyrical_GalleryActivity")) {
                BaseApplication.selectedItems = new ArrayList<>();

                // Builds an android.resource URI from the package name and the raw overlay
                // resource id.
                String uri = "android.resource://" + Partically_PlayFavVideoActivity.this.getPackageName() + "/" + R.raw.overlay;

                Intent ToLyrical_GalleryHomeIntent = new Intent(Partically_PlayFavVideoActivity.this, Partically_GalleryActivity.class);
                // tempFile must already be set by the create flow; this reads its path directly.
                ToLyrical_GalleryHomeIntent.putExtra(VideoFileUtils.videoPathKey, VideoFileUtils.tempFile.getPath());
                ToLyrical_GalleryHomeIntent.putExtra("mask.png", uri);
                Partically_PlayFavVideoActivity.this.startActivity(ToLyrical_GalleryHomeIntent);
                // Resetting the marker means a repeated broadcast does not open the gallery a
                // second time.
                AdsConfig.currentScreen = "";
                // Finishes the instance stored in onCreate, which is the most recently created
                // one, not necessarily this receiver's owner.
                activeInstance.finish();
            }
        }
    };

    /**
     * Maps the player state numbers 1 to 4 to the idle, buffering, ready and ended labels it logs.
     */
    public class PlayerEventListener implements n0.b_2 {

        @Override
        public void a(boolean playWhenReady, int playbackState) {
            String stateString;
            switch (playbackState) {
                case 1:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);
                    break;
                case 2:
                    // Buffering shows the spinner and records state 2; the ready state hides it
                    // again.
                    progressBar.setVisibility(View.VISIBLE);
                    Partically_PlayFavVideoActivity.this.playbackState = 2;
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);
                    break;
                case 3:
                    progressBar.setVisibility(View.GONE);
                    stateString = "ExoPlayer.STATE_READY     -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);
                    break;
                case 4:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    Log.d("PlayVideoActivity", "onPlayerStateChanged: " + stateString);

                    // When playback ends, the play button comes back so the user can replay from
                    // the start.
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
