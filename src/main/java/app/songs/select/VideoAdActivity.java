package app.songs.select;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.ads.AdsManager;
import app.ads.PreferenceStore;
import app.ui.widgets.ProgressDialogHelper;
import app.video.FFmpegHandler;

import com.app.video.videoeffects.BaseApplication;
import app.ads.AdsHostActivity;

import java.util.Random;

/**
 * Keeps the arguments of a pending video request in fields before showing a rewarded ad.
 * showAdThenOpen reads those fields, so they must be set first.
 */
public class VideoAdActivity extends AdsHostActivity {
    public static ProgressDialogHelper adManager;
    public PreferenceStore adLoader;
    public BaseApplication application;
    public FFmpegHandler videoAdsManager;
    public Dialog progressDialog;
    public boolean useCustomPath = false;
    public boolean autoStart = false;
    public String videoPath = null;
    public String videoTitle = null;

    public void showUnavailableToast() {
        Toast.makeText(this, "Video not available at this time, Please try after sometime", 1).show();
    }

    public void showAdThenOpen() {
        try {
            // If the progress dialog fails to show, the error is only printed and the video work
            // still starts.
            VideoAdActivity.adManager.showProgress(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

            // When useCustomPath is set, the given video is overlaid with the title. Otherwise a
            // video is built from the application's selected images, and their count is passed
            // along.
            if (this.useCustomPath) {
                videoAdsManager.overlayVideo(this, videoPath, videoTitle, false, autoStart);
            } else {
                videoAdsManager.createVideoFromImages(this, videoPath, this.application.getImages().size(), false);
            }

    }

    public void startVideo(String str, String str2, boolean z, boolean z2) {
            // These are set before the ad is requested because showAdThenOpen depends on them.
            this.videoPath = str;
            this.videoTitle = str2;
            this.useCustomPath = z;
            this.autoStart = z2;
            AdsManager.showRewardedAd(this);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new Random();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.adLoader = new PreferenceStore(getApplicationContext());
        // adManager is static, so each onCreate replaces the instance shared by every instance of
        // this activity.
        adManager = new ProgressDialogHelper();
    }

    public void startVideoSimple(String str, boolean z) {
        // videoTitle and autoStart keep whatever an earlier call left in them.
        this.videoPath = str;
        this.useCustomPath = z;
        AdsManager.showRewardedAd(this);
    }
}
