/*
 * Shows a three-column grid of the first ad group's placements and a Get Started button that asks
 * AdsManager for the next ad instead of opening the home screen directly. The button sets the
 * shared AdsConfig.currentScreen marker to "mHomeActivity". homeReceiver listens for a broadcast
 * whose action is the package name plus ".mHomeActivity". When that broadcast arrives while the
 * marker still holds that value, the receiver opens the lyrical main activity, clears the marker
 * and finishes the splash. The receiver is registered in onResume and unregistered in onDestroy.
 */
package com.app.video.videoeffects.Ads_classapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.ads.SplashAdapter;

import com.app.video.videoeffects.activity.Partically_LyricalMainActivity;
import app.ads.AdsHostActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

public class Partically_SplashScreen extends AdsHostActivity {

    public SplashAdapter adapter;
    public TextView getStartedButton;
    public RecyclerView themeRecycler;

    /**
     * Needs themeRecycler to be found first and AdsConfig.adGroups to hold at least one group,
     * because get(0) on an empty list throws.
     */
    public void loadThemes() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);

        themeRecycler.setLayoutManager(gridLayoutManager);
        adapter = new SplashAdapter(this);
        themeRecycler.setAdapter(adapter);

        // The adapter's list is replaced after it is attached, so notifyDataSetChanged is what
        // makes the grid redraw with the placements.
        adapter.items = AdsConfig.adGroups.get(0).placements;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_acvtivity);

        getStartedButton = findViewById(R.id.btnGetStarted);
        LinearLayout linearLayout = findViewById(R.id.LL_Main);
        themeRecycler = findViewById(R.id.recyclerView);

        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker must be set before the ad is requested, because the receiver acts
                // only when it still reads "mHomeActivity".
                AdsConfig.currentScreen = "mHomeActivity";
                AdsManager.showNextAd(Partically_SplashScreen.this);
            }
        });

        loadThemes();
    }

    public BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive under another marker are ignored, and clearing the marker
            // after navigating makes a repeated broadcast do nothing.
            if (AdsConfig.currentScreen.equals("mHomeActivity")) {
                Intent mainActivity = new Intent(Partically_SplashScreen.this, Partically_LyricalMainActivity.class);
                startActivity(mainActivity);
                AdsConfig.currentScreen = "";
                finish();
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped to keep onDestroy from failing.
        try {
            if (homeReceiver != null)
                unregisterReceiver(homeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(homeReceiver, new IntentFilter(getPackageName() + ".mHomeActivity"));
    }
}
