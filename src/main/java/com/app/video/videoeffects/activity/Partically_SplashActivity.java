/*
 * Holds the launch screen until the network check and stored settings decide where to go. When the
 * device is online, checkNetworkAndStart runs UpdateCheckTask, whose onPreExecute sets up ads and
 * whose onPostExecute reads "Is_Update". A value of 2 fetches the listing's version text through
 * VersionCheckTask and compares it with the installed version name, while 0 routes at once. Either
 * route then sends "extraparameter" equal to 1 to Partically_SplashScreen and any other value to
 * the main screen. Offline starts show a toast and, from onResume, a retry dialog.
 */
package com.app.video.videoeffects.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdsConfig;
import app.ads.AdsHostActivity;

import com.app.video.videoeffects.Ads_classapp.Partically_SplashScreen;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Entry screen: after a one-second delay it checks the network, then routes by stored flags, optionally
 * checking the store listing version first.
 */
public class Partically_SplashActivity extends AdsHostActivity {
    /**
     * Installed version name, set in UpdateCheckTask before VersionCheckTask starts and read in
     * VersionCheckTask's onPostExecute. It is null until then.
     */
    public String currentVersion;

    /**
     * Static entry used by the delayed runnable in onCreate; it only forwards to
     * checkNetworkAndStart.
     */
    public static void runNetworkCheck(Partically_SplashActivity activity) {

        activity.checkNetworkAndStart();

    }

    public final void checkNetworkAndStart() {
        // When the network is down, only a toast is shown and the screen stays open. onResume
        // offers the retry dialog.
        if (AdsConfig.isNetworkConnected(Partically_SplashActivity.this)) {
            new UpdateCheckTask().execute();

        } else {
            Toast.makeText(this, "oops, Network Not Available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the offline dialog from no_connection_diloag on the given activity. The transparent
     * background is set inside a try, so a failure there is only logged and the dialog still
     * shows.
     */
    public void showNoConnectionDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);

        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.no_connection_diloag);
        // The dialog cannot be cancelled. The only way past it is the button, and it moves on only
        // once the network is back.
        dialog.setCancelable(false);
        final TextView btnGetStarted = dialog.findViewById(R.id.btnGetStarted);
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An offline tap only shows a toast and leaves the dialog up for another try. An
                // online tap dismisses it and starts UpdateCheckTask, which routes on from there.
                if (!AdsConfig.isNetworkConnected(activity)) {
                    Toast.makeText(Partically_SplashActivity.this, "    No Internet   ", Toast.LENGTH_LONG).show();
                } else {
                    dialog.dismiss();
                    if (AdsConfig.isNetworkConnected(activity)) {
                        new UpdateCheckTask().execute();

                    }
                }
            }
        });

        dialog.setCancelable(false);
        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runNetworkCheck(Partically_SplashActivity.this);

            }
        };
        Handler handler = new Handler();
        // The first network check runs 1000 ms after onCreate. By then onResume has already run
        // and shown the offline dialog if needed.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, including the first one right after onCreate.
        if (!AdsConfig.isNetworkConnected(Partically_SplashActivity.this)) {
            showNoConnectionDialog(this);
        }
    }

    /**
     * Nothing in this dialog dismisses it. The button opens the store page for this package and
     * leaves the dialog showing, so the splash never routes on from here.
     */
    public void showUpdateDialog(final Activity activity) {

        final Dialog dialog = new Dialog(activity);

        try {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.app_update_dialog);
        dialog.setCancelable(false);
        final TextView btnGetStarted = dialog.findViewById(R.id.btnUpdate);
        btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsConfig.openPlayStore(Partically_SplashActivity.this, Partically_SplashActivity.this.getPackageName());
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Does no background work; doInBackground returns a constant. The real steps are ad setup in
     * onPreExecute and routing in onPostExecute, both on the main thread and in that order.
     */
    public final class UpdateCheckTask extends AsyncTask<Void, String, String> {
        private UpdateCheckTask() {
        }

        @Override
        public String doInBackground(Void... voids) {
            return "Executed";
        }

        @Override
        public void onPostExecute(String s) {

            // "Is_Update" picks the path, with 0 as the default when the key is missing. A value
            // of 2 checks the store version, 0 routes now, and any other value does nothing, so
            // the splash stays open.
            int updateAvailable = Partically_SplashActivity.this.preferenceStore.preferences.getInt("Is_Update", 0);
            if (updateAvailable == 2) {
                try {
                    // If the own package is not found, the exception is only logged,
                    // VersionCheckTask never starts, and the screen does not route.
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    currentVersion = pInfo.versionName;
                    new VersionCheckTask().execute();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (updateAvailable == 0) {

                // A value of 1 sends the user through Partically_SplashScreen. Any other value, 0
                // by default, opens the main screen.
                int myVariable = Partically_SplashActivity.this.preferenceStore.preferences.getInt("extraparameter", 0);
                if (myVariable == 1) {
                    startActivity(new Intent(Partically_SplashActivity.this, Partically_SplashScreen.class));
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    return;

                } else {
                    startActivity(new Intent(Partically_SplashActivity.this, Partically_LyricalMainActivity.class));
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                    return;

                }


            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // When online, ads are set up here, before doInBackground, and routing waits for
            // onPostExecute.
            if (AdsConfig.isNetworkConnected(Partically_SplashActivity.this)) {
                Partically_SplashActivity.this.initAds();

                return;
            }
            // This path starts the main screen and finishes, and cancels the task so that
            // onPostExecute does not start a second screen.
            cancel(false);
            startActivity(new Intent(Partically_SplashActivity.this, Partically_LyricalMainActivity.class));
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        }
    }

    public class VersionCheckTask extends AsyncTask<Void, String, String> {

        @Override
        public String doInBackground(Void... voids) {
            // Stays null if the page fails to load or no label matches. onPostExecute treats null
            // as no update.
            String newVersion = null;
            try {
                // Uses a 30-second timeout. An IOException, a timeout included, is only logged.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en").timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();
                if (doc != null) {
                    // Scans elements whose own text contains "Current Version". It keeps the text
                    // of the last sibling of the last match, so with several siblings only the
                    // final one counts.
                    Elements element = doc.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();

                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();

            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);
            // Compared part by part as numbers: "1.2" against "1.10" shows the update dialog, while
            // equal, lower or unread store versions route on.
            if (onlineVersion != null && !onlineVersion.isEmpty() && isNewerVersion(currentVersion, onlineVersion)) {
                Toast.makeText(Partically_SplashActivity.this, "Update Reqired", Toast.LENGTH_LONG).show();
                showUpdateDialog(Partically_SplashActivity.this);
            } else {

                // Same routing as UpdateCheckTask uses when "Is_Update" is 0.
                int myVariable = preferenceStore.preferences.getInt("extraparameter", 0);
                if (myVariable == 1) {
                    startActivity(new Intent(Partically_SplashActivity.this, Partically_SplashScreen.class));
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                } else {
                    startActivity(new Intent(Partically_SplashActivity.this, Partically_LyricalMainActivity.class));
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                }


            }
        }
    }

    /**
     * Returns true only when online is strictly higher than current. Missing parts count as 0:
     * "2.3" against "2.3.1" compares 3 with 3, then 0 with 1, and gives true. "1.2" against
     * "1.2.0" gives false. A part that is not a plain integer, such as "2-beta", makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static boolean isNewerVersion(String current, String online) {
        String[] currentParts = current.split("\\."), onlineParts = online.split("\\.");
        for (int i = 0; i < Math.max(currentParts.length, onlineParts.length); i++) {
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            int onlinePart = i < onlineParts.length ? Integer.parseInt(onlineParts[i]) : 0;
            if (currentPart != onlinePart) {
                return currentPart < onlinePart;
            }
        }
        return false;
    }

}
