/*
 * Downloads a JSON catalogue of video categories with an AsyncHttpClient POST and turns it into
 * VideoFileUtils.songs. The categories appear in a horizontal list above a two-column grid of the
 * selected category's videos. songs[0] is a synthetic "All" category that collects the thumbnails,
 * URLs, names and local files of every other category. Tapping a video, or asking for a category's
 * full list, does not navigate directly. It registers listReceiver, sets AdsConfig.currentScreen
 * to "CatList_useeffect" or "CatVideoActivity" and requests the next ad. The receiver then starts
 * the player or the category screen from activeActivity and unregisters itself. A shared loading
 * dialog in VideoFileUtils is shown when the request starts and dismissed on success, on a JSON
 * error or on failure.
 */
package com.app.video.videoeffects.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.callback.ResultCallback;
import app.model.Category;
import app.music.list.CategoryAdapter;
import app.music.list.VideoListAdapter;
import app.video.share.VideoFileUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.ads.AdsHostActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Partically_ListVideoActivity extends AdsHostActivity {

    /**
     * catVideoRecycler shows the videos of the selected category; listRecycler shows the category
     * row.
     */
    public RecyclerView catVideoRecycler, listRecycler;

    public static Partically_ListVideoActivity instance;
    /**
     * Set in onCreate. The response handler and the receiver use it to build the dialog and the
     * intents.
     */
    public static Activity activeActivity;
    public int selectedVideoPosition = 0;

    /**
     * Static so that the category screen can reset it to 0 when the user goes back.
     */
    public static int selectedCatPosition = 0;

    /**
     * POSTs with no parameters and a 30-second timeout. All results come back through
     * CategoryResponseHandler, and exceptions thrown while sending are ignored.
     */
    public void fetchCategories() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(30000);

            client.post(VideoFileUtils.serviceUrlLegacy, null, new CategoryResponseHandler());
        } catch (Exception e) {
        }
    }


    /**
     * The parameter hides the static field, so the field is written through this. songs must
     * already be filled, because the index is read from it.
     */
    public void openCategory(int selectedCatPosition) {
        this.selectedCatPosition=selectedCatPosition;

        catVideoRecycler.setNestedScrollingEnabled(false);
        VideoListAdapter albumsAdapter = new VideoListAdapter(this, VideoFileUtils.songs.get(selectedCatPosition));
        catVideoRecycler.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        catVideoRecycler.setItemAnimator(new DefaultItemAnimator());
        catVideoRecycler.setAdapter(albumsAdapter);
        albumsAdapter.clickCallback = new ResultCallback() {
            @Override
            public void onResult(Integer position) {
                selectedVideoPosition = position;
                // One registration covers one broadcast, because the receiver unregisters itself
                // after each delivery.
                registerReceiver(listReceiver, new IntentFilter(getPackageName() + ".CatList_useeffect"));
                AdsConfig.currentScreen = "CatList_useeffect";
                AdsManager.showNextAd(Partically_ListVideoActivity.this);
            }
        };
    }

    /**
     * Only records the category and requests an ad; the category screen opens when the broadcast
     * arrives under the "CatVideoActivity" marker.
     */
    public void openCatVideos(int selectedCatPosition) {
        this.selectedCatPosition=selectedCatPosition;
        registerReceiver(listReceiver, new IntentFilter(getPackageName() + ".CatVideoActivity"));
        AdsConfig.currentScreen = "CatVideoActivity";
        AdsManager.showNextAd(this);
    }

    public BroadcastReceiver listReceiver = new BroadcastReceiver() {
        @SuppressLint("LongLogTag")
        public void onReceive(Context context, Intent intent) {
            // The marker chooses the destination. After a video tap, for example, category 2 and
            // video 5 reach the player as "catpositionm"=2 and "position"=5, and the category
            // screen gets only "catpositionm".
            if (AdsConfig.currentScreen.equals("CatList_useeffect")) {
                Log.e("Lyrical_ListVideoActivity", "onReceivennn: recieve");
                Intent videoPlay = new Intent(activeActivity, Partically_PlayVideoActivity.class);
                videoPlay.putExtra("catpositionm", selectedCatPosition);
                videoPlay.putExtra("position", selectedVideoPosition);
                activeActivity.startActivity(videoPlay);
                AdsConfig.currentScreen = "";
            } else if (AdsConfig.currentScreen.equals("CatVideoActivity")) {
                Intent catVideo = new Intent(activeActivity, Partically_CatVideoActivity.class);
                catVideo.putExtra("catpositionm", selectedCatPosition);
                activeActivity.startActivity(catVideo);
                AdsConfig.currentScreen = "";
            }
           // Runs for every broadcast, even when the marker matches neither branch, so each
           // registration is used up once.
           unregisterReceiver(listReceiver);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyrical_listvideo_activity);
        activeActivity = this;
        instance = this;

        catVideoRecycler = findViewById(R.id.recycle_catevid_adapter);
        listRecycler = findViewById(R.id.recycler_view);

        // Without a connection nothing is requested, and both lists stay empty.
        if (AdsConfig.isNetworkConnected(this)) {
            fetchCategories();
        }

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onPause() {
        // Touches are ignored while the activity is paused, and onResume restores them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Called once parsing succeeds. It closes the loader, shows the categories as a single
     * horizontal row and fills the video grid.
     */
    public final void displayCategories(ArrayList<Category> list) {
        if (VideoFileUtils.loadingDialog != null)
            VideoFileUtils.loadingDialog.dismiss();

        CategoryAdapter adapter = new CategoryAdapter(this, list);

        listRecycler.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
        listRecycler.setItemAnimator(new DefaultItemAnimator());
        listRecycler.setAdapter(adapter);
        // Index 0 is the "All" entry, so the first grid lists every downloaded video.
        openCategory(0);
    }

    public class CategoryResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();

            // Creates the loader on activeActivity and replaces any dialog still showing from an
            // earlier request.
            Activity activity = activeActivity;

            if (VideoFileUtils.loadingDialog != null) {
                if (VideoFileUtils.loadingDialog.isShowing())
                    VideoFileUtils.loadingDialog.dismiss();
            }

            VideoFileUtils.loadingDialog = new Dialog(activity, R.style.ThemeWithCorners);
            VideoFileUtils.loadingDialog.setContentView(R.layout.loaderma);
            // Not cancelable, so the loader stays until one of the result callbacks dismisses it.
            VideoFileUtils.loadingDialog.setCancelable(false);
            VideoFileUtils.loadingDialog.show();
        }

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            // Starts from an empty list, so categories from an earlier response are dropped.
            VideoFileUtils.songs = new ArrayList<>();

            // Decoded with the platform default charset.
            String responseString = new String(bytes);

            try {
                JSONObject jsonObject = new JSONObject(responseString);

                // Each top-level key names one category folder on the server.
                JSONArray categories = jsonObject.names();

                // First entry collects the videos of all categories
                Category allCategory = new Category();
                allCategory.name = "All";
                // Points at the app's own ic_all drawable instead of a server image.
                allCategory.imageUrl = "android.resource://" + getPackageName() + "/drawable/ic_all";
                VideoFileUtils.songs.add(allCategory);

                for (int index = 0; index < categories.length(); index++) {
                    Category category = new Category();
                    ArrayList<String> thumbs = new ArrayList<>();
                    ArrayList<String> videos = new ArrayList<>();
                    ArrayList<String> rufvideos = new ArrayList<>();
                    ArrayList<String> namesList = new ArrayList<>();
                    ArrayList<File> rufLists = new ArrayList<>();
                    ArrayList<File> snackLists = new ArrayList<>();

                    String catName = categories.get(index).toString();
                    // The key must contain an underscore, and the text after the first one becomes
                    // the display name: a key such as "3_Love Songs" gives "Love Songs".
                    String category_name = catName.split("_", 2)[1];

                    category.name = category_name;

                    // Each category object holds a "thumb" array of file names and, under "0", the
                    // banner file name.
                    JSONObject catArray = jsonObject.getJSONObject(catName);

                    JSONArray thumbsId = catArray.getJSONArray("thumb");

                    // The banner URL is serviceUrl, the key, a separator and the "0" value, with
                    // spaces turned into %20.
                    String banner = (VideoFileUtils.serviceUrl + catName + File.separator + catArray.getString("0")).replaceAll(" ", "%20");
                    category.imageUrl = banner;

                    for (int i1 = 0; i1 < thumbsId.length(); i1++) {
                        String thumb_name = thumbsId.get(i1).toString();
                        // The video name is the thumbnail name with its extension replaced: "my
                        // song.jpg" becomes "my song.mp4".
                        String video_name = (thumbsId.get(i1).toString().substring(0, thumbsId.get(i1).toString().lastIndexOf("."))) + ".mp4";
                        // Thumbnails, videos and the "ruf" videos come from three different base
                        // URLs: serviceUrl, serviceUrlBackup and serviceUrlAlt.
                        thumbs.add((VideoFileUtils.serviceUrl + catName + File.separator + "thumb" + File.separator + thumb_name).replaceAll(" ", "%20"));
                        videos.add((VideoFileUtils.serviceUrlBackup + catName + File.separator + "video" + File.separator + video_name).replaceAll(" ", "%20"));
                        rufvideos.add((VideoFileUtils.serviceUrlAlt + catName + File.separator + "videoruf" + File.separator + video_name).replaceAll(" ", "%20"));
                        namesList.add(video_name);

                        // Spaces are removed for local file names, so "my song.mp4" becomes
                        // "mysong.mp4".
                        String folderName = video_name.replaceAll(" ", "");

                        String rufFolderPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "Template";
                        File rufFolder = new File(rufFolderPath);
                        // mkdirs only creates the Template folder; the category subfolder in the
                        // path below is not created here.
                        rufFolder.mkdirs();

                        // The local path takes the form Template/<category>/ruf<name> under the
                        // app's external files directory.
                        String rufFilePath = rufFolder.getAbsolutePath() + File.separator + category_name + File.separator + "ruf" + folderName;
                        rufLists.add(new File(rufFilePath));

                        // These files sit in a Snack_Video folder in shared external storage
                        // rather than in app-specific storage.
                        String snackFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Snack_Video";
                        File snackFolder = new File(snackFolderPath);
                        snackFolder.mkdirs();

                        String snackFilePath = snackFolder.getAbsolutePath() + File.separator + category_name + File.separator + folderName;
                        snackLists.add(new File(snackFilePath));
                    }

                    // All six lists are filled in the same loop, so index i refers to the same
                    // video in each.
                    category.thumbUrls = thumbs;
                    category.rufVideoUrls = rufvideos;
                    category.videoUrls = videos;
                    category.videoNames = namesList;
                    category.rufFiles = rufLists;
                    category.videoFiles = snackLists;

                    // The same items are appended to "All", so a video's position there differs
                    // from its position in its own category.
                    VideoFileUtils.songs.get(0).thumbUrls.addAll(thumbs);
                    VideoFileUtils.songs.get(0).rufVideoUrls.addAll(rufvideos);
                    VideoFileUtils.songs.get(0).videoUrls.addAll(videos);
                    VideoFileUtils.songs.get(0).videoNames.addAll(namesList);
                    VideoFileUtils.songs.get(0).rufFiles.addAll(rufLists);
                    VideoFileUtils.songs.get(0).videoFiles.addAll(snackLists);

                    // Added after "All", so real categories start at index 1, in the order
                    // returned by names().
                    VideoFileUtils.songs.add(category);
                }

                updateCategories(Partically_ListVideoActivity.this, VideoFileUtils.songs);

            } catch (JSONException e) {
                // A JSON error leaves songs empty rather than half built.
                VideoFileUtils.songs = new ArrayList<>();
                if (VideoFileUtils.loadingDialog != null)
                    VideoFileUtils.loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A failed request leaves songs as it was and only closes the loader and shows a
            // toast.
            if (VideoFileUtils.loadingDialog != null)
                VideoFileUtils.loadingDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Static entry point that the handler uses to pass the parsed list to the activity's
     * displayCategories.
     */
    public static void updateCategories(Partically_ListVideoActivity activity, ArrayList<Category> compList) {
        activity.displayCategories(compList);
    }
}
