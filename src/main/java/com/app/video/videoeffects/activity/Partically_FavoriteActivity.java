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

import f.a.f0;
import f.a.n0.r;
import f.a.t;
import f.a.z;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.util.ArrayList;

/**
 * Grid of stored MediaItem favorites. Choosing one shows an ad, and the favorite player opens when
 * "<package>.Lyrical_FavoriteActivity" is broadcast.
 */
public class Partically_FavoriteActivity extends VideoAdActivity {

    public static Partically_FavoriteActivity instance;
    public f0<MediaItem> favorites;
    public t realm;
    public RecyclerView favoriteList;
    public ImageView backButton;
    public DownloadAdapter adapter;

    public int selectedPosition = 0;

    public void setupList() {
        this.adapter = new DownloadAdapter(this);
        this.favoriteList.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
        DownloadAdapter downloadAdapter = this.adapter;
        f0<MediaItem> dataList = this.favorites;
        t currentRealm = this.realm;
        // The adapter gets the same realm field that produced the favorites list, and both are set
        // before the change notification.
        downloadAdapter.realm = currentRealm;
        downloadAdapter.items = dataList;
        downloadAdapter.a.b();
        this.favoriteList.setAdapter(this.adapter);
    }

    public void onViewClicked(View view) {
        onBackPressed();
    }

    /**
     * Only records the position and starts the ad; playback starts from playReceiver.
     */
    public void openVideo(int videoPosition) {
        selectedPosition = videoPosition;
        AdsConfig.currentScreen = "Lyrical_FavoriteActivity";
        AdsManager.showNextAd(this);
    }

    public BroadcastReceiver playReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (AdsConfig.currentScreen.equals("Lyrical_FavoriteActivity")) {
                // Clears the gallery's selected images before opening the player. The marker is
                // reset afterwards, so one broadcast opens one player.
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
        // The window ignores touches while paused; onResume clears the flag before the list is
        // usable again.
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
        this.realm = t.p();

        // Query all stored favorites from the realm
        t currentRealm = this.realm;
        currentRealm.b();
        TableQuery query;
        if (!z.class.isAssignableFrom(MediaItem.class)) {
            query = null;
        } else {
            Table table = currentRealm.j.a(MediaItem.class).a();
            long nativeWhere = table.nativeWhere(table.b);
            query = new TableQuery(table.c, table, nativeWhere);
        }
        currentRealm.b();
        f.a.n0.w.a_2 ordering = f.a.n0.w.a_2.b;
        OsResults results;
        if (ordering.a != null) {
            results = r.a(currentRealm.e_4, query, null, null, ordering.a);
        } else {
            results = OsResults.a(currentRealm.e_4, query, null, null);
        }
        f0<MediaItem> resultList;
        if (false) {
            resultList = new f0<MediaItem>((f.a.a_2) currentRealm, results, (String) null);
        } else {
            resultList = new f0<>(currentRealm, results, MediaItem.class);
        }
        resultList.b.b();
        OsResults osResults = resultList.e;
        // Forces the query to run here when the flag is false, before the list reaches the
        // adapter.
        if (!osResults.f_4) {
            OsResults.nativeEvaluateQueryIfNeeded(osResults.b, false);
            osResults.notifyChangeListeners(0L);
        }
        this.favorites = resultList;

        this.backButton = findViewById(R.id.btnBack);
        this.backButton.setOnClickListener(this::onViewClicked);
        this.favoriteList = findViewById(R.id.list_recyclerview);
        if (VideoFileUtils.isNetworkAvailable(getApplicationContext())) {
            AdsManager.loadNativeAd(this);
        }


        // Registered before setupList so that a broadcast after the ad finds the receiver.
        registerReceiver(playReceiver, new IntentFilter(getPackageName() + ".Lyrical_FavoriteActivity"));

        setupList();
    }

    @Override
    public void onBackPressed() {
        // Refreshes the list before leaving.
        adapter.a.b();
        ActivityHelper.handleBack();
    }

}
