/*
 * Fills a three-column grid with the first ad group's placements through TrendingAdapter. The
 * close button calls showExitDialog, inherited from AdsHostActivity. A static field points to the
 * live screen while it exists. onDestroy clears that field only while it still names this object,
 * so a newer screen that has already replaced it keeps its reference.
 */
package com.app.video.videoeffects.Ads_classapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsConfig;
import app.ads.TrendingAdapter;

import app.ads.AdsHostActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

/**
 * Three-column grid of apps from the first ad group; the close button opens the exit dialog.
 */
public class Partically_TrendingAppScreen extends AdsHostActivity {

    /**
     * Assigned in onCreate before the grid is loaded. It stays null until the first screen is
     * created and again after that screen is destroyed.
     */
    public static Partically_TrendingAppScreen instance;
    public RecyclerView recyclerView;
    public TrendingAdapter adapter;
    public ImageView closeButton;
    
    public void loadThemes() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new TrendingAdapter(this);
        recyclerView.setAdapter(adapter);

        // As on the splash screen, this requires AdsConfig.adGroups to be non-empty, or get(0)
        // throws.
        adapter.items = AdsConfig.adGroups.get(0).placements;
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trading_activity);
        instance = this;

        recyclerView = findViewById(R.id.recyclerView);
        closeButton = findViewById(R.id.btnClose);

        loadThemes();


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static reference goes with the screen it names.
        if (instance == this)
            instance = null;
    }
}
