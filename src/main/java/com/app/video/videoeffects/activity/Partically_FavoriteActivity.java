/*
 * Lists every MediaItem stored in the default Realm in a two-column grid through DownloadAdapter,
 * which receives both the query result and the Realm it came from. Opening a favourite does not
 * start the player directly. It records the position, sets AdsConfig.currentScreen to
 * "Lyrical_FavoriteActivity" and asks AdsManager for the next ad. playReceiver stays registered
 * from onCreate to onDestroy. When its broadcast arrives under that marker, it resets the
 * gallery's selected images, starts the favourite player with the position under "selFavVidPos"
 * and clears the marker. The Realm is opened in onCreate and closed in onDestroy after the
 * receiver is removed.
 */
package com.app.video.videoeffects.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.model.MediaItem;
import app.music.list.DownloadAdapter;
import app.songs.select.VideoAdActivity;
import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class Partically_FavoriteActivity extends VideoAdActivity {

    /**
     * Assigned in onCreate.
     */
    public static Partically_FavoriteActivity instance;
    /**
     * These query results belong to the realm field and can only be read while that Realm is open.
     */
    public RealmResults<MediaItem> favorites;
    public Realm realm;
    public RecyclerView favoriteList;
    public ImageView backButton;
    public DownloadAdapter adapter;

    public int selectedPosition = 0;

    /**
     * Must run after realm and favorites are set in onCreate, because the adapter is given both.
     */
    public void setupList() {
        this.adapter = new DownloadAdapter(this);
        this.favoriteList.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        DownloadAdapter downloadAdapter = this.adapter;
        RealmResults<MediaItem> dataList = this.favorites;
        Realm currentRealm = this.realm;
        downloadAdapter.realm = currentRealm;
        downloadAdapter.items = dataList;
        downloadAdapter.notifyDataSetChanged();
        this.favoriteList.setAdapter(this.adapter);
    }

    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * Only records the position and requests an ad; the player opens later, when the broadcast
     * reaches playReceiver.
     */
    public void openVideo(int videoPosition) {
        selectedPosition = videoPosition;
        AdsConfig.currentScreen = "Lyrical_FavoriteActivity";
        AdsManager.showNextAd(this);
    }

    public BroadcastReceiver playReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (AdsConfig.currentScreen.equals("Lyrical_FavoriteActivity")) {
                // Starts the player with an empty selection in the gallery's shared image list.
                Partically_GalleryActivity.selectedImages = new ArrayList<>();
                Intent favVidPlay = new Intent(Partically_FavoriteActivity.this, Partically_PlayFavVideoActivity.class);
                favVidPlay.putExtra("selFavVidPos", selectedPosition);
                startActivity(favVidPlay);
                AdsConfig.currentScreen = "";
            }
        }
    };

    @Override
    public void onPause() {
        // While the activity is paused, its window ignores touches; onResume clears the flag
        // before the screen takes input again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_favorite);
        this.instance = this;
        // This Realm instance must be closed, and onDestroy does that.
        this.realm = Realm.getDefaultInstance();

        // Query all stored favorites from the realm
        Realm currentRealm = this.realm;
        this.favorites = currentRealm.where(MediaItem.class).findAll();

        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(this::onViewClicked);
        this.favoriteList = findViewById(R.id.list_recyclerview);
        if (VideoFileUtils.isNetworkAvailable(getApplicationContext())) {
            // The native ad is requested only when a network connection is available.
            AdsManager.loadNativeAd(this);
        }


        // Unlike the category screens, this receiver stays registered for the whole life of the
        // activity rather than for a single broadcast.
        registerReceiver(playReceiver, new IntentFilter(getPackageName() + ".Lyrical_FavoriteActivity"));

        setupList();
    }

    @Override
    public void onBackPressed() {
        // Refreshes the adapter before leaving; adapter is always set because setupList runs in
        // onCreate.
        adapter.notifyDataSetChanged();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The receiver is removed and the Realm closed before super.onDestroy runs.
        unregisterReceiver(playReceiver);
        realm.close();
        super.onDestroy();
    }

}
