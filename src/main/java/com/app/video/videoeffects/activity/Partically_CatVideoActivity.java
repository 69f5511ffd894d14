/*
 * Shows the videos of one category from VideoFileUtils.songs in a two-column grid. The category
 * index comes from the "catpositionm" extra. Tapping a video does not start playback directly. It
 * registers catReceiver, records the tapped position, sets AdsConfig.currentScreen to
 * "CatList_useeffect2" and asks AdsManager for the next ad. When the matching broadcast arrives,
 * the receiver starts the play-video activity with the category and video positions, clears the
 * marker and unregisters itself. onDestroy unregisters again in case no broadcast came, catching
 * the exception raised when the receiver is no longer registered.
 */
package com.app.video.videoeffects.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.callback.ResultCallback;
import app.music.list.VideoListAdapter;
import app.video.share.VideoFileUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.ads.AdsHostActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

public class Partically_CatVideoActivity extends AdsHostActivity {
    public RecyclerView recyclerView;
    public String tag=Partically_CatVideoActivity.class.getName();
    /**
     * catPosition indexes VideoFileUtils.songs, and videoPosition holds the tapped item while the
     * ad is showing.
     */
    public int catPosition=0,videoPosition=0;
    public TextView catNameView;

    public void loadVideos(int i) {
        // Stored so the receiver can pass the same category to the player later.
        catPosition=i;
        recyclerView.setNestedScrollingEnabled(false);
        VideoListAdapter albumsAdapter = new VideoListAdapter(this, VideoFileUtils.songs.get(catPosition));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(albumsAdapter);

        albumsAdapter.clickCallback = new ResultCallback() {
            @Override
            public void onResult(Integer position) {
                // The registration lasts for a single broadcast, because the receiver unregisters
                // itself each time it runs.
                registerReceiver(catReceiver, new IntentFilter(getPackageName() + ".CatList_useeffect2"));
                videoPosition = position;
                AdsConfig.currentScreen = "CatList_useeffect2";
                AdsManager.showNextAd(Partically_CatVideoActivity.this);
            }
        };
    }

    public BroadcastReceiver catReceiver = new BroadcastReceiver() {
        @SuppressLint("LongLogTag")
        public void onReceive(Context context, Intent intent) {
            // A broadcast under any other marker opens nothing but still ends the registration
            // below.
            if (AdsConfig.currentScreen.equals("CatList_useeffect2")) {
                Log.e(tag, "onReceivennn: recieve" );
                Intent videoPlay = new Intent(Partically_CatVideoActivity.this, Partically_PlayVideoActivity.class);
                // The extra keys match the ones this screen reads itself, "catpositionm" for the
                // category and "position" for the video.
                videoPlay.putExtra("catpositionm", catPosition);
                videoPlay.putExtra("position", videoPosition);
                startActivity(videoPlay);
                AdsConfig.currentScreen = "";
            }
            // Runs on every delivery, so a tap is needed before another broadcast is heard.
            unregisterReceiver(catReceiver);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_video);


        recyclerView =findViewById(R.id.recycle_catevid_adapter);
        catNameView = findViewById(R.id.TVCatName);


        // Without the extra, the index stays 0, which is the first entry in songs.
        catPosition = getIntent().getIntExtra("catpositionm",catPosition);
        catNameView.setText(VideoFileUtils.songs.get(catPosition).name);
        loadVideos(catPosition);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the list screen's shared category index to 0 when the user goes back.
        Partically_ListVideoActivity.selectedCatPosition =0;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A receiver still waiting for its broadcast is removed with the screen.
        try {
            unregisterReceiver(catReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
