/*
 * Tests the launcher activity Partically_SplashActivity under Robolectric: it fetches a
 * configuration from StandInServer, writes flags to the default shared preferences, fills the
 * static AdsConfig.adGroups, and then opens Partically_LyricalMainActivity or
 * Partically_SplashScreen. Instead of routing on, it can also show a no-network dialog or an
 * update dialog. Each test sets up the served responses and the network state before launch(),
 * because the activity reads them while it starts. nextScreen() then waits for the activity to
 * finish and takes the intent it started.
 */
package com.app.video.videoeffects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.ads.AdGroup;
import app.ads.AdsConfig;

import com.app.video.videoeffects.Ads_classapp.Partically_SplashScreen;
import com.app.video.videoeffects.AppTestSupport;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {
    /** Starts the launcher as Android does and returns it after its one-second delay. */
    private static Partically_SplashActivity launch() {
        // setup() creates, starts and resumes the activity. idleFor then moves the paused main
        // looper's clock forward one second, so posted delayed work runs. Anything finished later
        // is polled for by callers with waitFor rather than assumed done.
        Partically_SplashActivity splash = Robolectric.buildActivity(Partically_SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    private static Intent nextScreen(Partically_SplashActivity splash) {
        // The activity finishes only after it has chosen where to go, so waiting on isFinishing
        // ensures the next intent is already recorded. getNextStartedActivity removes that intent
        // from the queue, so a second call gives null.
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }


    @Test
    public void unreachableConfigurationStillReachesMainScreen() {
        // With the configuration request refused, start-up must still reach the main screen and
        // must add no ad groups.
        StandInServer.refuse(CONFIG_PATH);
        Intent next = nextScreen(launch());
        assertEquals(Partically_LyricalMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AdsConfig.adGroups.isEmpty());
    }

    @Test
    public void configurationIsParsedAndGetStartedOpensAppGrid() throws Exception {
        // Raising get_started from 0 to 1 in the served configuration is what, per the assertion
        // below, sends the splash to Partically_SplashScreen instead of the main screen.
        serveConfig("\"get_started\": {\"Summary\": \"1 opens the app grid first\", \"value\": 0}", "\"get_started\": {\"Summary\": \"x\", \"value\": 1}");
        Intent next = nextScreen(launch());
        assertEquals(Partically_SplashScreen.class.getName(), next.getComponent().getClassName());
        AdGroup group = AdsConfig.adGroups.get(0);
        assertEquals(3, group.placements.size());
        assertEquals("com.example.musicplayer", group.placements.get(1).link);
        assertEquals(1, group.adUnits.size());
        assertEquals(0, group.adUnits.get(0).redirect);
        assertEquals(3, group.limit.count.value);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The preference reads use -1 as their default, so a key the parser never wrote fails the
        // check instead of matching by chance.
        assertEquals(2, prefs.getInt("Priority", -1));
        assertEquals(1, prefs.getInt("extraparameter", -1));
        assertEquals(0, prefs.getInt("Is_Update", -1));
        assertEquals("f,g,u", prefs.getString("mAdsType", ""));
        assertEquals(3, prefs.getInt("AdsTotalPosition", 0));
    }

    @Test
    public void configurationMissingRequiredKeyAddsNoGroupButKeepsEarlierFlags() throws Exception {
        // Renaming the Trending_Apps key makes the group incomplete. The Priority check below
        // shows that flags parsed before the failure stay stored even though no group is added.
        serveConfig("\"Trending_Apps\"", "\"Trending\"");
        nextScreen(launch());
        assertTrue(AdsConfig.adGroups.isEmpty());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(2, prefs.getInt("Priority", -1));
    }

    @Test
    public void offlineShowsNoConnectionDialogWhoseButtonWaitsForNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved here so it can be restored later to bring the device
        // back online. Setting it to null makes getActiveNetworkInfo report no connection.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Partically_SplashActivity splash = launch();
        assertEquals("oops, Network Not Available", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While offline, the dialog's button only toasts and stays open, and no activity is
        // started.
        dialog.findViewById(R.id.btnGetStarted).performClick();
        assertEquals("    No Internet   ", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        // After connectivity returns, the same button closes the dialog and routing continues to
        // the main screen.
        dialog.findViewById(R.id.btnGetStarted).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Partically_LyricalMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void higherStoreVersionShowsUpdateDialogThatOpensStore() throws Exception {
        // is_update set to 2 makes start-up compare the app with the version on the store page
        // instead of routing directly.
        serveConfig("\"is_update\": {\"Summary\": \"2 compares with the store version\", \"value\": 0}", "\"is_update\": {\"Summary\": \"x\", \"value\": 2}");
        // The page's Current Version, 1.0.1, is what this test treats as newer than the installed
        // app.
        StandInServer.serve("/store/apps/details", "<div><p>Current Version</p><span>1.0.1</span></div>".getBytes(StandardCharsets.UTF_8));
        Partically_SplashActivity splash = launch();
        // The store check completes asynchronously, so the test polls for the toast before looking
        // for the dialog.
        waitFor(() -> "Update Reqired".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnUpdate).performClick();
        // The update button opens the store listing for this package, and the splash stays open
        // behind it, as the assertion that it is not finishing shows.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.kenny.lyricalvideomaker.videoforstatus", store.getDataString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void equalStoreVersionRoutesOn() throws Exception {
        serveConfig("\"is_update\": {\"Summary\": \"2 compares with the store version\", \"value\": 0}", "\"is_update\": {\"Summary\": \"x\", \"value\": 2}");
        // No newer store page is served here, unlike the update test, and routing goes on to the
        // main screen.
        Intent next = nextScreen(launch());
        assertEquals(Partically_LyricalMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unreachableStorePageRoutesOn() throws Exception {
        serveConfig("\"is_update\": {\"Summary\": \"2 compares with the store version\", \"value\": 0}", "\"is_update\": {\"Summary\": \"x\", \"value\": 2}");
        // A failed store-page request does not block start-up; the splash still routes to the main
        // screen.
        StandInServer.refuse("/store/apps/details");
        Intent next = nextScreen(launch());
        assertEquals(Partically_LyricalMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
