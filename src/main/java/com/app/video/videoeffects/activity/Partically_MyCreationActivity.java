/*
 * Shows the files of the Snack_Video folder on external storage as a two-column grid, newest
 * first, and deletes them through the adapter's callback. onCreate lists the regular files with
 * their last-modified dates and sorts them oldest first. setupRecyclerView then reverses that list
 * and gives it to MyCreationAdapter. openShareVideo stores a path and an AdsConfig.currentScreen
 * marker and calls AdsManager.showNextAd. shareReceiver, registered in onResume, opens the share
 * screen with that path when a broadcast arrives and the marker still names it.
 */
package com.app.video.videoeffects.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.callback.ParamSet;
import app.music.list.MyCreationAdapter;
import app.model.DateEntry;
import app.songs.select.VideoAdActivity;
import app.video.share.VideoFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class Partically_MyCreationActivity extends VideoAdActivity {
    public static Partically_MyCreationActivity instance;
    public ArrayList<DateEntry> creationList;
    public MyCreationAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Acts only when the marker names the share screen. The extras pass the stored path and mark
     * the launch as coming from this screen.
     */
    public BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AdsConfig.currentScreen.equals("Lyrical_ShareVideoActivity")) {
                Intent intent2 = new Intent(Partically_MyCreationActivity.this,Partically_ShareVideoActivity.class);
                intent2.putExtra("videoOutputPath", videoOutputPath);
                intent2.putExtra("finish", true);
                intent2.putExtra("fromMyCreation", true);
               startActivity(intent2);
                AdsConfig.currentScreen = "";
            }
        }
    };

    /**
     * Must run after creationList is filled and sorted, because it reverses that list in place and
     * hands the adapter the same object.
     */
    public void setupRecyclerView() {
        this.adapter = new MyCreationAdapter(this);
        // Two columns, and false keeps the normal item order.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        // Example: dates t1 < t2 < t3, sorted as [t1, t2, t3], become [t3, t2, t1], so the newest
        // file shows first.
        Collections.reverse(this.creationList);
        this.adapter.creations = this.creationList;
        this.adapter.notifyDataSetChanged();
        this.adapter.setCallback(new ParamSet<Integer, String, String, String>() {

            @Override
            public void call(Integer action, String position, String data, String extra) {
                if (action.intValue() == 0) {
                    String path = Partically_MyCreationActivity.this.creationList.get(Integer.parseInt(position)).label;
                    // The adapter is told to drop the path before the file itself goes, and delete
                    // is attempted only when the file exists.
                    MyCreationAdapter.removeSpecificImage(path);
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                    // The list is reversed here and back again at the end of the block, so it
                    // leaves in the newest-first order it entered with.
                    Collections.reverse(Partically_MyCreationActivity.this.creationList);
                    Partically_MyCreationActivity.this.adapter.creations = Partically_MyCreationActivity.this.creationList;
                    Partically_MyCreationActivity.this.recyclerView.removeView(Partically_MyCreationActivity.this.recyclerView.getLayoutManager().findViewByPosition(Integer.parseInt(position)));
                    Partically_MyCreationActivity.this.adapter.notifyItemRemoved(Integer.parseInt(position));
                    Partically_MyCreationActivity.this.adapter.notifyItemRangeChanged((Partically_MyCreationActivity.this.adapter.creations.size() - 1) + 1, Partically_MyCreationActivity.this.adapter.creations.size());
                    Collections.reverse(Partically_MyCreationActivity.this.creationList);
                }
            }
        });
    }

    /**
     * Holds the path between openShareVideo and the receiver, which reads it when the broadcast
     * arrives.
     */
    public String videoOutputPath;

    public void openShareVideo(String str) {
        this.videoOutputPath = str;
        AdsConfig.currentScreen = "Lyrical_ShareVideoActivity";
        AdsManager.showNextAd(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.my_creation);
        instance = this;
        this.recyclerView = (RecyclerView) findViewById(R.id.list_recyclerview);
        // The inherited adPreferences is passed to AdsConfig, which decides whether the rate
        // dialog is due.
        if (AdsConfig.shouldShowRateDialog(this, adPreferences)) {
            showRateDialog();
        }
        // The native ad is requested only when a network connection is available.
        if (VideoFileUtils.isNetworkAvailable(getApplicationContext())) {
            AdsManager.loadNativeAd(this);
        }
        this.creationList = new ArrayList<>();
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Snack_Video");
        // mkdirs creates the folder when it is missing. listFiles returns null when the path is
        // not a readable directory, and the null check covers that case.
        file.mkdirs();
        File[] listFiles = new File(file.getAbsolutePath() + File.separator).listFiles();
        if (listFiles != null && listFiles.length > 0) {
            for (int i = 0; i < listFiles.length; i++) {
                File candidate = new File(listFiles[i].getPath());
                // Subdirectories are skipped. Each entry keeps the full path as its label and the
                // last-modified time as its date.
                if (candidate.isFile()) {
                    Date date = new Date(candidate.lastModified());
                    DateEntry entry = new DateEntry();
                    entry.date = date;
                    entry.label = listFiles[i].getPath();
                    this.creationList.add(entry);

                }
            }
        }
        // Sorts ascending by date. Entries with equal times keep their listing order because
        // Collections.sort is stable.
        Collections.sort(this.creationList, new Comparator() {

            @Override
            public int compare(Object first, Object second) {
                return ((DateEntry) first).getDate().compareTo(((DateEntry) second).getDate());
            }
        });
        setupRecyclerView();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Partically_MyCreationActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onPause() {
        // Blocks touches while paused; onResume clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.shareReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume, after super.onResume, and the receiver is
        // unregistered in onDestroy.
        registerReceiver(this.shareReceiver, new IntentFilter(getPackageName() + ".Lyrical_ShareVideoActivity"));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
