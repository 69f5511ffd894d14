/*
 * Screen base class that starts video rendering in two steps. startVideo or startVideoSimple store
 * their arguments in fields and ask AdsManager for a rewarded ad. showAdThenOpen reads those
 * fields, shows a progress dialog and calls FFmpegHandler either to overlay a video or to build
 * one from the application's images.
 */
package app.songs.select;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import app.ads.AdsManager;
import app.ads.PreferenceStore;
import app.ui.widgets.ProgressDialogHelper;
import app.video.FFmpegHandler;

import com.app.video.videoeffects.BaseApplication;
import app.ads.AdsHostActivity;

public class VideoAdActivity extends AdsHostActivity {
    /**
     * Static, so code outside the activity such as SongSelectHandler can hide the progress; each
     * onCreate replaces it.
     */
    public static ProgressDialogHelper progressDialogHelper;
    public PreferenceStore adPreferences;
    public BaseApplication application;
    public FFmpegHandler ffmpegHandler;
    public Dialog progressDialog;
    public boolean useCustomPath = false;
    public boolean autoStart = false;
    public String videoPath = null;
    public String videoTitle = null;

    public void showUnavailableToast() {
        Toast.makeText(this, "Video not available at this time, Please try after sometime", Toast.LENGTH_LONG).show();
    }

    public void showAdThenOpen() {
        try {
            // A failure to show the progress is only printed, so rendering still starts.
            VideoAdActivity.progressDialogHelper.showProgress(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

            // useCustomPath selects overlay with the stored path, title and autoStart; otherwise
            // frames come from the application's image list, using its size as the count.
            if (this.useCustomPath) {
                ffmpegHandler.overlayVideo(this, videoPath, videoTitle, false, autoStart);
            } else {
                ffmpegHandler.createVideoFromImages(this, videoPath, this.application.getImages().size(), false);
            }

    }

    public void startVideo(String videoPath, String videoTitle, boolean useCustomPath, boolean autoStart) {
            this.videoPath = videoPath;
            this.videoTitle = videoTitle;
            this.useCustomPath = useCustomPath;
            this.autoStart = autoStart;
            AdsManager.showRewardedAd(this);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.adPreferences = new PreferenceStore(getApplicationContext());
        // progressDialogHelper is static, so each onCreate replaces the instance shared by every instance of
        // this activity.
        progressDialogHelper = new ProgressDialogHelper();
    }

    /**
     * videoTitle and autoStart are not touched here, so they keep values from an earlier
     * startVideo call, or null and false.
     */
    public void startVideoSimple(String videoPath, boolean useCustomPath) {
        this.videoPath = videoPath;
        this.useCustomPath = useCustomPath;
        AdsManager.showRewardedAd(this);
    }
}
