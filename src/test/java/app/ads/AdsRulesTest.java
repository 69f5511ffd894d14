/*
 * Robolectric tests for the ad and rating rules, each starting from the clean static state that
 * AppTestSupport sets. They call AdsManager.showNextAd and read back either the stored position in
 * the default preferences or the broadcast released for the current screen. They check when the
 * rate dialog appears, based on the count in an installed AdGroup and on network state. They
 * follow the watermark-removal flow from the preview screen through a rewarded ad that either has
 * no fill or is watched. The last test checks that a native ad that loads nothing leaves its
 * container untouched.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.app.video.videoeffects.AdGroups;
import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.activity.Partically_ChangeImageActivity;
import com.app.video.videoeffects.activity.Partically_FavoriteActivity;
import com.app.video.videoeffects.activity.Partically_LyricalMainActivity;
import com.app.video.videoeffects.activity.Partically_VideoPreviewActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.songs.select.VideoAdActivity;
import app.video.share.VideoFileUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest extends AppTestSupport {
    @Test
    public void rotationShowsEveryPriorityThTurnWalksTheSequenceAndWraps() {
        Partically_ChangeImageActivity activity = Robolectric.setupActivity(Partically_ChangeImageActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // AdsTotalPosition equals the number of entries in mAdsType, and AdsPosition starts at 0;
        // the assertions follow the stored AdsPosition after each call.
        prefs.edit().putInt("Priority", 3).putString("mAdsType", "f,g,u").putInt("AdsPosition", 0).putInt("AdsTotalPosition", 3).apply();
        List<Intent> released = new ArrayList<>();
        // Each call is expected to end with a broadcast whose action is the package name, a dot
        // and the current screen, whether or not an ad showed; counting these tells the loop when
        // a call has finished.
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                released.add(intent);
            }
        }, new IntentFilter(activity.getPackageName() + ".mHomeActivity"));
        int[] positions = new int[10];
        for (int call = 0; call < 10; call++) {
            // Set before every call, so each turn releases to the same screen's action that the
            // receiver listens for.
            AdsConfig.currentScreen = "mHomeActivity";
            int before = released.size();
            AdsManager.showNextAd(activity);
            // Without this wait, the next turn could start before this one finished and read a
            // stale position.
            waitFor(() -> released.size() > before);
            positions[call] = prefs.getInt("AdsPosition", -1);
        }
        // Turns 1, 4, 7 and 10 show: f, g, u, then the sequence wraps to f and stores position 1.
        assertEquals("[1, 1, 1, 2, 2, 2, 3, 3, 3, 1]", java.util.Arrays.toString(positions));
    }

    @Test
    public void noPriorityReleasesAtOnceWithoutMovingTheSequence() {
        Partically_ChangeImageActivity activity = Robolectric.setupActivity(Partically_ChangeImageActivity.class);
        AdsConfig.currentScreen = "nav_favmain";
        AdsManager.showNextAd(activity);
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals(activity.getPackageName() + ".navigatiofavact_event", sent.get(sent.size() - 1).getAction());
        // adIndex is still -1, the value startCleanly sets, so the path with no priority left the
        // sequence untouched.
        assertEquals(-1, AdsConfig.adIndex);
    }

    @Test
    public void rateDialogShowsOnEveryCountThCallUntilRated() {
        // No popup, no apps and a rate count of 3.
        AdGroups.install(-1, 0, 3);
        Partically_LyricalMainActivity main = Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        // The check passes from the start; the count decides which call to showRateDialog opens
        // the dialog, here the third.
        assertTrue(AdsConfig.shouldShowRateDialog(main, main.preferenceStore));
        main.showRateDialog();
        main.showRateDialog();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        main.showRateDialog();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Tapping five stars closes the dialog and stores isRated as 1, after which the check
        // fails.
        rate.findViewById(R.id.btn5StareRate).performClick();
        assertFalse(rate.isShowing());
        assertEquals(1, main.preferenceStore.preferences.getInt("isRated", 0));
        assertFalse(AdsConfig.shouldShowRateDialog(main, main.preferenceStore));
    }

    @Test
    public void rateDialogNeedsNetworkAndACount() {
        // A count of 0 fails the check by itself; raising the count to 2 then shows that having no
        // active network also fails it.
        AdGroups.install(-1, 0, 0);
        Partically_LyricalMainActivity main = Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        assertFalse(AdsConfig.shouldShowRateDialog(main, main.preferenceStore));
        AdsConfig.adGroups.get(0).limit.count.value = 2;
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AdsConfig.shouldShowRateDialog(main, main.preferenceStore));
    }

    private static Partically_VideoPreviewActivity previewAskingForNoWatermark() {
        // The paths do not exist, so no real media is needed. The storage permissions are granted
        // before the click, so saving goes ahead to the dialog whose remove-watermark option
        // starts the rewarded-ad flow.
        VideoFileUtils.lastUrl = "/missing/background.mp4";
        Intent intent = new Intent().putExtra("videoPath", "/missing/template.mp4");
        Partically_VideoPreviewActivity preview = Robolectric.buildActivity(Partically_VideoPreviewActivity.class, intent).setup().get();
        shadowOf(preview.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.findViewById(R.id.IVSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IVRemoveWatermark).performClick();
        return preview;
    }

    @Test
    public void rewardedAdWithNoFillClosesProgressAndSaysSo() {
        previewAskingForNoWatermark();
        // The progress dialog is captured first: it should be showing while the ad loads and close
        // once no fill is reported.
        Dialog progress = AdsManager.progressDialog;
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertEquals("Video not available at this time, Please try after sometime", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedAdWatchedToTheEndStartsTheRender() {
        // Makes a rewarded ad available, so it loads and is watched to the end; the finally block
        // turns this off again, so later tests get no fill.
        RewardedAd.setAvailableForTest(true);
        try {
            previewAskingForNoWatermark();
            // The overlay step's arguments are hidden, so ffmpeg refuses the command, which may
            // happen before the render's progress is looked at.
            waitFor(() -> "oops, Something Went Wrong,Please Try later".equals(ShadowToast.getTextOfLatestToast()));
            // The render's progress helper has a dialog while the ad's progress dialog is closed,
            // so the flow passed from the ad to the render.
            assertTrue(VideoAdActivity.progressDialogHelper.dialog != null);
            assertFalse(AdsManager.progressDialog.isShowing());
        } finally {
            RewardedAd.setAvailableForTest(false);
        }
    }

    @Test
    public void nativeAdThatDoesNotLoadLeavesTheContainerAsItWas() {
        Partically_FavoriteActivity favorites = Robolectric.setupActivity(Partically_FavoriteActivity.class);
        FrameLayout container = favorites.findViewById(R.id.native_banner_ad_container);
        // waitFor with a condition that always holds runs the main looper once, letting the ad
        // load's callbacks land before the checks.
        waitFor(() -> true);
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
