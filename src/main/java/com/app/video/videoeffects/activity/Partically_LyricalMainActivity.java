/*
 * Serves as the home screen. It asks for storage write permission, fills VideoFileUtils' static
 * string fields from decoded values, and routes its three buttons through an ad step before
 * opening the list, creation or favourite screens. Each button writes a marker into
 * AdsConfig.currentScreen and calls AdsManager.showNextAd. navigationReceiver reads that marker
 * when one of its registered broadcasts arrives, starts the matching activity and clears the
 * marker. Because the marker is shared static state, any change to currentScreen between the click
 * and the broadcast changes where the receiver goes.
 */
package com.app.video.videoeffects.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.app.video.videoeffects.Ads_classapp.Partically_TrendingAppScreen;
import app.ads.AdsHostActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdGroup;
import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.ads.PopupAd;
import app.video.share.VideoFileUtils;
import common.util.text.codec.StringCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Partically_LyricalMainActivity extends AdsHostActivity {
    public SharedPreferences preferences;
    public LinearLayout createVideoButton;
    public LinearLayout creationButton, favButton;
    /**
     * Points at the most recently created instance; onCreate assigns it and nothing here clears
     * it.
     */
    public static Partically_LyricalMainActivity instance;
    /**
     * Becomes true once the user denies storage access in a way that can no longer be asked again.
     * It then stops checkPermissions from asking for as long as this instance lives.
     */
    public boolean permissionRefused;
    /**
     * The branch is chosen from the static marker, not from the intent's action, so any of the
     * three registered actions opens whichever screen the marker names. An empty or unknown marker
     * does nothing.
     */
    public BroadcastReceiver navigationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {


                if (AdsConfig.currentScreen.equals("Lyrical_ListVideoActivity")) {
                    Intent listIntent = new Intent(Partically_LyricalMainActivity.this, Partically_ListVideoActivity.class);
                    listIntent.putExtra("fromcretaion", false);
                    startActivity(listIntent);
                    // Passing 0 for both animations opens the list screen with no transition.
                    overridePendingTransition(0, 0);
                    // Clearing the marker keeps a later broadcast from opening the same screen a
                    // second time.
                    AdsConfig.currentScreen = "";

                } else if (AdsConfig.currentScreen.equals("nav_creationmain")) {
                    Intent creationIntent = new Intent(Partically_LyricalMainActivity.this, Partically_MyCreationActivity.class);
                    startActivity(creationIntent);
                    AdsConfig.currentScreen = "";
                } else if (AdsConfig.currentScreen.equals("nav_favmain")) {
                    Intent i = new Intent(Partically_LyricalMainActivity.this, Partically_FavoriteActivity.class);
                    startActivity(i);
                    AdsConfig.currentScreen = "";
                }
            }

        }
    };

    /**
     * Builds a list holding at most the storage permission. It requests only when that permission
     * is still missing and has not been refused for good. It runs on every onResume, so a user who
     * grants access in settings stops being asked.
     */
    public void checkPermissions() {
        List<String> listPermissionsNeeded = new ArrayList();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (listPermissionsNeeded.size() != 0 && !permissionRefused) {
            requestStoragePermission();
        }
    }

    /**
     * Checks the permission again before asking, so a grant that arrived in between produces no
     * dialog. The request code 0 is not checked by onRequestPermissionsResult.
     */
    public final void requestStoragePermission() {
        List<String> listPermissionsNeeded = new ArrayList();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (listPermissionsNeeded.size() > 0) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The two arrays are indexed together, so grantResults[index] is the answer for
        // permissions[index].
        for (int index = 0; index < permissions.length; index++) {

            // A denial the user may still answer triggers a new request;
            // one that can no longer be asked stops the requests for this screen.
            if (permissions[index].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[index] == PackageManager.PERMISSION_DENIED) {
                permissionRefused = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index]);
                if (!permissionRefused)
                    requestStoragePermission();
                // Returning ends the loop at the first storage denial, so later entries are not
                // looked at.
                return;
            }
            // Reached for each entry that is not a storage denial, grants included.
            Log.e("LyricalMainActivity", "onRequestPermissionsResult: ");
        }
    }


    // Keeps the characters at odd positions and Base64-decodes the result.
    public final String decodeString(String input) {
        // Example: "a1b2c3" keeps indices 1, 3 and 5 and gives "123" before decoding.
        String filtered = "";
        for (int i = 0; i < input.length(); i++) {
            if (i % 2 != 0) {
                filtered = new StringBuilder().append(filtered).append(input.charAt(i)).toString();
            }
        }
        // Flag 2 is Base64.NO_WRAP. The bytes become a String in the platform default charset, and
        // malformed Base64 makes decode throw IllegalArgumentException.
        return new String(Base64.decode(filtered, 2));
    }

    @Override
    public void onBackPressed() {
        ArrayList<AdGroup> groups = AdsConfig.adGroups;
        // The trending screen is shown only when the first ad group has at least one placement.
        // Otherwise the back press goes straight to the exit dialog.
        if (groups == null || groups.size() <= 0 || AdsConfig.adGroups.get(0).placements == null || AdsConfig.adGroups.get(0).placements.size() <= 0) {
            showExitDialog();
            return;
        }
        // super.onBackPressed is not called, so when placements exist the back press opens the
        // trending screen and leaves this activity running.
        startActivity(new Intent(this, Partically_TrendingAppScreen.class));
        // With the marker empty, a navigation broadcast received afterwards opens nothing.
        AdsConfig.currentScreen = "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.createVideoButton = (LinearLayout) findViewById(R.id.btn_CreateVideo);
        creationButton = findViewById(R.id.btn_creation);
        favButton = findViewById(R.id.btn_fav);
        // Only the create button goes through onViewClicked; the other two buttons get their own
        // listeners below.
        this.createVideoButton.setOnClickListener(this::onViewClicked);
        instance = this;
        // The same receiver object gets three filters, once per screen. The single
        // unregisterReceiver in onDestroy removes all of them.
        registerReceiver(this.navigationReceiver, new IntentFilter(getPackageName() + ".navigationcreation_event"));
        registerReceiver(this.navigationReceiver, new IntentFilter(getPackageName() + ".navigatiofavact_event"));
        registerReceiver(this.navigationReceiver, new IntentFilter(getPackageName() + ".Lyrical_ListVideoActivity"));

        // Shows one popup only when the first ad group exists and has ad units. r.nextInt(size)
        // picks an index from 0 to size - 1, for example 0, 1 or 2 when there are three units.
        if (AdsConfig.adGroups != null && AdsConfig.adGroups.size() > 0 && AdsConfig.adGroups.get(0).adUnits != null && AdsConfig.adGroups.get(0).adUnits.size() > 0) {
            Random r = new Random();
            ArrayList<PopupAd> som = AdsConfig.adGroups.get(0).adUnits;
            showAdDialog(som.get(r.nextInt(AdsConfig.adGroups.get(0).adUnits.size())));
        }
        // Each native getter returns a string that decodeString turns into the value of one
        // VideoFileUtils static field. The static block has already loaded the native library by
        // the time this runs.
        String songUrl = songUrl();
        String songUrlPasswsord = songUrlPasswsord();
        String songPackage = songPackage();
        String imageToVideo = imageToVideo();
        String overlayVideo = overlayVideo();
        String videoMainUrl = videoMainUrl();
        String videoThumbUrl = videoThumbUrl();
        VideoFileUtils.adsBaseUrl = decodeString(songUrl);
        VideoFileUtils.adsBaseUrlSecure = decodeString(songUrlPasswsord);
        VideoFileUtils.appPackageName = decodeString(songPackage);
        VideoFileUtils.imageToVideoKey = decodeString(imageToVideo);
        VideoFileUtils.overlayVideoKey = decodeString(overlayVideo);
        VideoFileUtils.serviceUrlLegacy = decodeString(videoMainUrl);
        VideoFileUtils.serviceUrl = decodeString(videoThumbUrl);
        // serviceUrl, serviceUrlBackup and serviceUrlAlt all receive the same videoThumbUrl value,
        // each decoded separately.
        VideoFileUtils.serviceUrlBackup = decodeString(videoThumbUrl);
        VideoFileUtils.serviceUrlAlt = decodeString(videoThumbUrl);

        // onResume reads this field, so it must be assigned here in
        // onCreate.
        this.preferences = getApplicationContext().getSharedPreferences("MyPrefs", MODE_PRIVATE);

        this.creationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // navigationReceiver reads this marker to open the creation screen after the ad
                // step.
                AdsConfig.currentScreen = "nav_creationmain";
                AdsManager.showNextAd(Partically_LyricalMainActivity.this);

            }
        });
        this.favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This marker leads navigationReceiver to the favourite screen.
                AdsConfig.currentScreen = "nav_favmain";
                AdsManager.showNextAd(Partically_LyricalMainActivity.this);

            }
        });

    }

    /**
     * Handles only the create button; any other view id does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_CreateVideo) {
            // Overwrites the same VideoFileUtils fields that onCreate filled, this time with
            // StringCodec results, before the list screen opens.
            VideoFileUtils.adsBaseUrl = StringCodec.decode("sakHbR60ac9DwoovcLg3oByo8czHgNz01YhWhNmrqLyTaEz5cMjjqMu5yN6Cb0k11NfzvEuwdNgT3IsuyY425x5vudlWuRp3aYfXklczhYuXkB7w8cky45fj6bw2u0mvsZr2rVv0cdumdlokhZmWy9hzidhGjFj01dxXaNtmab53jJw0nZpX2N20fLvnjBbowcdAe=z=");
            VideoFileUtils.adsBaseUrlSecure = StringCodec.decode("uUp2hVayidzmoVvygQuE8JalcZdX8R0vvbhn8o6=");
            VideoFileUtils.appPackageName = StringCodec.decode("lQbmcFa4cbfGqV85qXh0gxn51czm4lpj6Y0WxxmfoUr3mRjhbd2HrVozhXz06N8hfd5G4Vrnwbs37Jq5");
            VideoFileUtils.imageToVideoKey = StringCodec.decode("jIoCa1uynOgn3YfgmOdClAbt2czG5lm4bXd23Zpt7dfChBy55d2X5Yr0lMqjjBcweIrCr18ihI1DuQ84zMwDaAgw1a4yuAl=");
            VideoFileUtils.overlayVideoKey = StringCodec.decode("pI0Cf1wmza5Wzxz04Z9XfJ8fnYo2f97tgcbGgx7lcenC2AynuWxzfBrd9cu3wBnskapXrRdbab1Vm14b4YaV20w7tW42s1cdiW027FsdvYqW4xhwya4GzFwtxZhXdJynpZcV1tnrbZpXjltl1ZvF3047iWvzwF4dlW72lttl5elWvVfk9XlW6922wZ8XqJxsbYpXwkv9vZdW39hmnXy2xFcjrd8Gdlnvpb1j013lcbmmfRohwbdG2wwn5I7Ai=z=");
            VideoFileUtils.serviceUrlLegacy = StringCodec.decode("6aKHxRa0uctDNoUvLLr3KdXhidj2mUdusa0Wk4fvtQjXNBiwgcmyr9hMtehXEJ6pwYY2WFvsvXR19ZspVZ4GqVJv3XK0E1NhmaC24VryDL128dxl0dbEZFNsVb5E4NmhSd7GGV0ndby3iJDp2ZdXZMJu0cSG3hfw");
            VideoFileUtils.serviceUrl = StringCodec.decode("3aCHJRs0jc8D7oavPLx3fdxhLdZ2sUDu0alWL4wvFQGXXBhwIcTy59QM6eFX8JXphYq2aFasLXC1jZmpVZoGlVYvDXE0t1dhUad2SVtykLVwu=x=");
            // As in onCreate, the three service URL fields end up holding one shared value.
            VideoFileUtils.serviceUrlBackup = StringCodec.decode("3aCHJRs0jc8D7oavPLx3fdxhLdZ2sUDu0alWL4wvFQGXXBhwIcTy59QM6eFX8JXphYq2aFasLXC1jZmpVZoGlVYvDXE0t1dhUad2SVtykLVwu=x=");
            VideoFileUtils.serviceUrlAlt = StringCodec.decode("3aCHJRs0jc8D7oavPLx3fdxhLdZ2sUDu0alWL4wvFQGXXBhwIcTy59QM6eFX8JXphYq2aFasLXC1jZmpVZoGlVYvDXE0t1dhUad2SVtykLVwu=x=");
            // navigationReceiver reads this marker to start the list screen with "fromcretaion"
            // set to false.
            AdsConfig.currentScreen = "Lyrical_ListVideoActivity";
            AdsManager.showNextAd(this);

        }
    }


    /**
     * Adds no members, so all its behaviour comes from androidx FileProvider.
     */
    public static class fileProvider extends FileProvider {
    }


    @Override
    public void onResume() {
        checkPermissions();
        // onPause sets FLAG_NOT_TOUCHABLE and this call clears it, so the window ignores
        // touches while the activity is not in front.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onResume();

        // The default true applies only until the key is written. The first resume stores false
        // and later resumes skip the write. commit writes synchronously.
        if (this.preferences.getBoolean("firstrun2", true)) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putBoolean("firstrun2", false).commit();
        }
    }

    @Override
    public void onPause() {
        // Set before super.onPause and cleared again at the next onResume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registrations made once per instance in onCreate.
        unregisterReceiver(this.navigationReceiver);
    }

    /**
     * These methods are implemented in native-lib; calling one before the library is loaded throws
     * UnsatisfiedLinkError.
     */
    public native String imageToVideo();

    public native String overlayVideo();

    public native String songPackage();

    public native String songUrl();

    public native String songUrlPasswsord();

    public native String videoMainUrl();

    public native String videoThumbUrl();

    static {
        // Runs once when the class is initialised, before onCreate can call any native getter.
        System.loadLibrary("native-lib");
    }
}
