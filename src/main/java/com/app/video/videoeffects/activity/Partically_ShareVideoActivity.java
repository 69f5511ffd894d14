/*
 * Shows a finished video on a looping player and offers saving and sharing it. On creation, the
 * video named by the "videoOutputPath" extra gets a media-store row, unless it came from the
 * creations list. The download action copies the video in the background to a fixed output path,
 * then points videoPath, the media-store row and playback at the copy. Share actions pass the
 * current videoPath either to one installed package through a FileProvider URI or to the generic
 * share helper. The home button finishes every listed screen still open and sets the
 * "sharehomeact" marker. The receiver registered in onCreate and unregistered in onDestroy reads
 * that marker before opening the main screen.
 */
package com.app.video.videoeffects.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.BaseApplication;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment.Partically_TabActivity;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.Partically_VideoTrimmerActivity;
import app.ads.AdsHostActivity;
import com.app.video.videoeffects.transpretvideooverlyactivity.Partically_ImagePreviewActivity;
import com.bumptech.glide.request.RequestOptions;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Partically_ShareVideoActivity extends AdsHostActivity {
    /**
     * Fixed destination of the download copy. The download button reports the video as already
     * saved whenever this file exists.
     */
    public File savedFile;
    /**
     * Path of the video being played and shared. It starts as the intent extra and becomes
     * savedFile's absolute path only after a clean copy and a successful delete of the source.
     */
    public String videoPath;
    public VideoView videoView;
    public ImageView backButton, homeButton;
    public LinearLayout whatsappLayout;
    public RelativeLayout downloadLayout, instagramLayout, facebookLayout, pinterestLayout, shareAllLayout, messengerLayout;
    public BaseApplication app;
    /**
     * Created in SaveVideoTask.onPreExecute and dismissed in its onPostExecute. It is null until
     * the first save starts.
     */
    public Dialog progressDialog;

    @SuppressLint("WrongConstant")
    public static void shareToApp(Activity contextValue, String filePath, String summary) {

        if (contextValue.getPackageManager()
                .getLaunchIntentForPackage(summary) != null) {

            try {


                File file = new File(filePath);
                // The package name is the provider authority, so the file must lie under a path that
                // provider exposes or the URI lookup throws.
                Uri phototUri = FileProvider.getUriForFile(contextValue, contextValue.getPackageName(), file);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, phototUri);
                intent.setType("video/mp4");
                // Restricts the send to that one package, so the chooser lists only its targets.
                intent.setPackage(summary);
                // Lets the receiving app read the content URI. Without this grant it could not
                // open the stream.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                contextValue.startActivity(Intent.createChooser(intent, "Share Gif."));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Toast.makeText(contextValue, "App not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts a media-store video row for videoPath with title, MIME type, path and duration, and
     * returns the resolver's URI. Both callers ignore that URI. The duration is read from the
     * file, so the file must exist and be a readable video. Any failure is rethrown unchecked
     * through sneakyThrow and reaches the caller, including a null duration that Long.parseLong
     * rejects.
     */
    public Uri saveToMediaStore() {
        Uri targetUri = null;
        try {
            File video = new File(this.videoPath);
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(this, Uri.fromFile(video));
            String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Release the retriever before parsing and the insert so it is not held while the
            // resolver call runs, nor kept when the duration is missing.
            metadataRetriever.release();
            // The duration metadata is a decimal string of milliseconds: "15320" becomes 15320L
            // for a clip of about 15.3 seconds.
            long dur = Long.parseLong(duration);
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Video.Media.TITLE, video.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // Stores the path in DATA. SaveVideoTask later finds and deletes the old row by
            // matching this same column.
            values.put(MediaStore.Video.Media.DATA, this.videoPath);
            values.put(MediaStore.Video.Media.DURATION, dur);

            targetUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
        return targetUri;
    }

    /**
     * Points the view at the current videoPath and starts it once prepared. On completion the same
     * player is started again, so the video loops. SaveVideoTask calls this again after a save to
     * switch playback to the copy.
     */
    public final void preparePlayback() {
        this.videoView.setVideoPath(this.videoPath);
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_share_video);
        // The copy target comes from VideoFileUtils, not from the input, so every save on this
        // screen writes to the same file.
        savedFile = new File(VideoFileUtils.getVideoOutputPath());
        // Must be set before saveToMediaStore and preparePlayback below, since both read it.
        videoPath = getIntent().getStringExtra("videoOutputPath");

        // Only new output that has not come from the creations list is inserted, so opening a
        // saved video or recreating this screen does not add a second media-store row.
        if (savedInstanceState == null && !getIntent().getBooleanExtra("fromMyCreation", false)) {
            saveToMediaStore();
        }

        videoView = findViewById(R.id.videoplayer);
        app = BaseApplication.getInstance();

        PreferenceManager.getDefaultSharedPreferences(this);
        new RequestOptions().placeholder(R.drawable.ic_load);


        // Registered here to pair with unregisterReceiver in onDestroy. The action is scoped by
        // the package name.
        registerReceiver(shareHomeReceiver, new IntentFilter(getPackageName() + ".sharehomeact_event"));


        // The native ad is requested only when a network is available.
        if (VideoFileUtils.isNetworkAvailable(getApplicationContext())) {
            AdsManager.loadNativeAd(this);
        }


        // Relies on videoView being assigned by findViewById above; called earlier, it would act
        // on a null view.
        preparePlayback();

        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        homeButton = findViewById(R.id.btnHome);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each check skips a screen that is not open. Any screen still open is finished,
                // so the back stack cannot return to it.
                if (Partically_VideoPreviewActivity.instance != null)
                    Partically_VideoPreviewActivity.instance.finish();
                if (Partically_ImagePreviewActivity.instance != null)
                    Partically_ImagePreviewActivity.instance.finish();
                if (Partically_GalleryActivity.instance != null)
                    Partically_GalleryActivity.instance.finish();
                if (Partically_PlayVideoActivity.activeInstance != null)
                    Partically_PlayVideoActivity.activeInstance.finish();

                if (Partically_ListVideoActivity.instance != null)
                    Partically_ListVideoActivity.instance.finish();

                if (Partically_VideoTrimmerActivity.instance != null)
                    Partically_VideoTrimmerActivity.instance.finish();

                if (Partically_TabActivity.instance != null)
                    Partically_TabActivity.instance.finish();
                if (Partically_PlayFavVideoActivity.activeInstance != null)
                    Partically_PlayFavVideoActivity.activeInstance.finish();
                if (Partically_ListVideoActivity.instance != null)
                    Partically_ListVideoActivity.instance.finish();
                if (Partically_MyCreationActivity.instance != null)
                    Partically_MyCreationActivity.instance.finish();
                if (Partically_FavoriteActivity.instance != null)
                    Partically_FavoriteActivity.instance.finish();

                finish();
                // shareHomeReceiver tests this marker before routing to the main screen. It is set
                // after finish() but before the ad call, and the receiver clears it once it has
                // acted.
                AdsConfig.currentScreen = "sharehomeact";
                AdsManager.showNextAd(Partically_ShareVideoActivity.this);
            }
        });
        downloadLayout = findViewById(R.id.rel_download);
        whatsappLayout = findViewById(R.id.rel_whatsapp);
        facebookLayout = findViewById(R.id.rel_facebook);
        pinterestLayout = findViewById(R.id.rel_pinterest);
        instagramLayout = findViewById(R.id.rel_instagram);
        shareAllLayout = findViewById(R.id.rel_shareall);
        messengerLayout = findViewById(R.id.rel_messenger);
        shareAllLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the other buttons, this one passes no target package and skips the
                // installed check.
                VideoFileUtils.shareVideo(Partically_ShareVideoActivity.this, new File(Partically_ShareVideoActivity.this.videoPath));
            }
        });
        facebookLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each app button below passes its own package name. shareToApp shows "App not
                // installed" when that package has no launch intent.
                shareToApp(Partically_ShareVideoActivity.this,
                        Partically_ShareVideoActivity.this.videoPath,
                        "com.facebook.katana");
            }
        });
        pinterestLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareToApp(Partically_ShareVideoActivity.this,
                        Partically_ShareVideoActivity.this.videoPath,
                        "com.pinterest");
            }
        });
        instagramLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareToApp(Partically_ShareVideoActivity.this,
                        Partically_ShareVideoActivity.this.videoPath, "com.instagram.android");
            }
        });
        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareToApp(Partically_ShareVideoActivity.this,
                        Partically_ShareVideoActivity.this.videoPath, "com.whatsapp");
            }
        });
        this.downloadLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // If the copy target already exists, or the video came from the creations list,
                // only a toast is shown. Otherwise SaveVideoTask copies videoPath to savedFile.
                // The existence check runs first, so a second tap after a successful save does not
                // copy again.
                if (savedFile.exists()) {
                    Toast.makeText(
                            Partically_ShareVideoActivity.this,
                            "video has been already saved.",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (getIntent().getBooleanExtra("fromMyCreation", false)) {
                    Toast.makeText(
                            Partically_ShareVideoActivity.this,
                            "video has been already saved.",
                            Toast.LENGTH_LONG).show();
                } else {
                    // Runs the copy off the main thread. The empty array fills the unused String
                    // parameters.
                    new SaveVideoTask().execute(new String[0]);
                }
            }
        });

        this.messengerLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                shareToApp(Partically_ShareVideoActivity.this,
                        Partically_ShareVideoActivity.this.videoPath,
                        "com.facebook.orca");
            }
        });
    }

    @Override
    public void onPause() {
        // Block touch input while the activity is paused
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Clearing the flag before super.onResume restores the touch handling that onPause
        // blocked. Without it the window would stay untouchable after the user returns.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Must match the single registerReceiver in onCreate. Unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(shareHomeReceiver);
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write "throw sneakyThrow(th)" so the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }

    /**
     * Acts only while AdsConfig.currentScreen is "sharehomeact", the value the home button sets;
     * otherwise the event is ignored. When it acts, it clears the shared selected paths and
     * replaces any open main screen with a new one flagged "fromcretaion". It then finishes this
     * screen and resets the marker, so a later event does nothing.
     */
    public BroadcastReceiver shareHomeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (AdsConfig.currentScreen.equals("sharehomeact")) {

                BaseApplication.selectedPaths.clear();
                if (Partically_LyricalMainActivity.instance != null)
                    Partically_LyricalMainActivity.instance.finish();
                Intent i = new Intent(Partically_ShareVideoActivity.this,
                        Partically_LyricalMainActivity.class);
                i.putExtra("fromcretaion", true);
                startActivity(i);
                finish();
                AdsConfig.currentScreen = "";
            }

        }
    };

    @SuppressLint("StaticFieldLeak")
    public class SaveVideoTask extends AsyncTask<String, String, String> {
        /**
         * Set on the worker thread by doInBackground on any exception, and read on the main thread
         * in onPostExecute, which runs after doInBackground returns.
         */
        public boolean hasError;

        private SaveVideoTask() {
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                File from = new File(Partically_ShareVideoActivity.this.videoPath);
                // Both streams are closed on every path, an error included.
                try (FileInputStream inStream = new FileInputStream(from);
                     FileOutputStream outStream = new FileOutputStream(savedFile)) {
                    // Copies in 1024-byte chunks, and the loop ends when read returns -1 at end of
                    // file. For example, a 2500-byte file takes writes of 1024, 1024 and 452
                    // bytes.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int length = inStream.read(buffer);
                        if (length <= 0) {
                            break;
                        }
                        outStream.write(buffer, 0, length);
                    }
                }

                return null;
            } catch (Exception exc) {
                exc.printStackTrace();
                this.hasError = true;
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            File file = new File(Partically_ShareVideoActivity.this.videoPath);
            // The source is deleted only after a clean copy. Playback and the media-store row switch
            // to the copy only if the delete succeeds; otherwise they stay on the original path.
            if (!this.hasError && file.exists() && file.delete()) {
                // Removes the old row by its DATA path before a row for the copy is inserted, so
                // the deleted file's row does not stay beside the new one.
                getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + " = ?", new String[]{file.getPath()});
                // Must change before saveToMediaStore and preparePlayback, which both read
                // videoPath.
                Partically_ShareVideoActivity.this.videoPath = savedFile.getAbsolutePath();
                saveToMediaStore();
                preparePlayback();
            }

            if (progressDialog != null)
                progressDialog.dismiss();

            // The message depends only on the copy. Whether the source was deleted and the screen
            // switched does not change it.
            if (this.hasError) {
                Toast.makeText(
                        Partically_ShareVideoActivity.this,
                        "oops,Something went wrong",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(
                        Partically_ShareVideoActivity.this,
                        "Video Saved Successfully",
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();


            progressDialog = new Dialog(Partically_ShareVideoActivity.this);
            progressDialog.setContentView(R.layout.ads_progress_dialog);
            // The dialog cannot be dismissed with back; only onPostExecute closes it.
            progressDialog.setCancelable(false);
            // Makes the window background transparent, so only the layout's own content shows.
            progressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
        }
    }
}
