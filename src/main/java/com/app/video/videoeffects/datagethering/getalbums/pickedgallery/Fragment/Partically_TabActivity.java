/*
 * Lets the user browse the device's videos by folder and pick one, reading everything from the
 * MediaStore video table. onCreate finds the views, then loadAllFolders builds one row per bucket
 * for the folder list and fills the video grid with the first folder's videos through
 * AlbumAdapter. loadVideosInFolder later swaps in a VideoListAdapter for another bucket. Each scan
 * skips files missing on disk and duplicate paths, and refills the static selectedFolders and
 * selectionStates lists, which all scans share. Row clicks go to listener classes, and a broadcast
 * received while registered opens the trimmer screen when the shared ad state marks a video click.
 */
package com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.Partically_VideoTrimmerActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.gallery.tab.TabAlbumClickListener;
import app.gallery.tab.TabFolderClickListener;
import app.gallery.tab.TabVideoClickListener;
import app.video.share.VideoFileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Partically_TabActivity extends AppCompatActivity {

    /**
     * Set in onCreate to the most recently created instance and cleared when that one is
     * destroyed.
     */
    public static Partically_TabActivity instance;
    public ImageView backButton;
    public RecyclerView folderGrid;
    public FolderAdapter folderAdapter;
    /**
     * Both are read from the launching intent and passed on unchanged to the gallery and trimmer
     * screens.
     */
    public String sourcePath, maskPath;
    public LinearLayout selectPhotos;
    public VideoListAdapter videoAdapter;
    public AlbumAdapter albumAdapter;
    public RecyclerView videoGrid;
    /**
     * Projection for the folder scan: index 0 is the bucket name and index 1 the file path, and
     * loadAllFolders reads both by these indexes.
     */
    public final String[] folderColumns = new String[]{MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA};
    /**
     * Projection for the per-folder scans; only index 1, the file path, is read.
     */
    public final String[] videoColumns = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
    /**
     * Parallel lists: entry i of folderPaths is the path of one video in the bucket named by entry
     * i of folderNames, and it serves as that row's thumbnail.
     */
    public List<String> folderNames = new ArrayList();
    public List<String> folderPaths = new ArrayList();
    /**
     * Holds the paths from the latest per-folder scan; being static, it outlives any one instance.
     */
    public static List<String> selectedFolders = new ArrayList();
    /**
     * Gets one false per path kept by the latest scan, so it lines up by index with that scan's
     * paths; every scan clears it first.
     */
    public static List<Boolean> selectionStates = new ArrayList();


    /**
     * Video grid adapter for one bucket, the name at list.get(position); the constructor runs the
     * MediaStore query itself, on the calling thread.
     */
    public class AlbumAdapter extends RecyclerView.Adapter {
        public final Partically_TabActivity tabActivity = Partically_TabActivity.this;

        public List<String> paths = new ArrayList();
        public int position;

        public AlbumAdapter(Activity _act, List<String> list, int position2) {
            position = position2;
            // A null or empty folder list leaves paths as the empty list from its declaration, so
            // the grid shows nothing.
            if (list != null && list.size() > 0) {
                String name = list.get(position);
                List arrayList = new ArrayList();
                selectionStates.clear();
                // Selects the rows of that one bucket; the loop below walks them from the last row
                // back to the first.
                Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, getVideoColumns(Partically_TabActivity.this), "bucket_display_name =?", new String[]{name}, "");
                ArrayList list2 = new ArrayList(query.getCount());
                HashSet hashSet = new HashSet();
                // an interrupted scan leaves the adapter without a list
                load:
                {
                    if (query.moveToLast()) {
                        do {
                            if (Thread.interrupted()) {
                                arrayList = null;
                                break load;
                            }
                            String str = query.getString(query.getColumnIndex(Partically_TabActivity.getVideoColumns(Partically_TabActivity.this)[1]));
                            // A path is kept only if the file still exists and was not seen
                            // before; rows a, b, a, visited last to first, give [a, b].
                            if (new File(str).exists() && !hashSet.contains(str)) {
                                list2.add(str);
                                hashSet.add(str);
                                selectionStates.add(Boolean.valueOf(false));
                            }
                        } while (query.moveToPrevious());
                    }
                    query.close();
                    // arrayList is a fresh empty list here, so clear and addAll just copy list2
                    // into it.
                    arrayList.clear();
                    arrayList.addAll(list2);
                }
                paths = arrayList;
            }
        }

        @Override
        public int getItemViewType(int i) {
            return 0;
        }

        public class AlbumViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public AlbumViewHolder(View binding) {
                super(binding);
                imageView = binding.findViewById(R.id.imageview);
                // These lookups keep no reference; only imageView is used when binding.
                binding.findViewById(R.id.lv_selected);
                binding.findViewById(R.id.tv_count);
            }
        }

        @Override
        public long getItemId(int i) {
            // -1 equals RecyclerView.NO_ID, so items report no stable ids.
            return -1;
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adepter_video, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            AlbumViewHolder holder = (AlbumViewHolder) viewHolder;
            String folder = paths.get(i);
            ImageView iv = holder.imageView;
            // Glide loads the video file through a file URI as the thumbnail, showing the
            // placeholder until it is ready.
            Glide.with(iv.getContext()).load("file://" + folder).placeholder(R.drawable.placeholder).into(iv);
            // Click handling lives in TabAlbumClickListener, which gets this adapter and the row
            // index.
            holder.itemView.setOnClickListener(new TabAlbumClickListener(this, i));
        }
    }

    /**
     * Folder list adapter over the parallel names and paths lists; loadAllFolders hands it the
     * activity's own folderNames and folderPaths.
     */
    public class FolderAdapter extends RecyclerView.Adapter {
        public final Partically_TabActivity tabActivity = Partically_TabActivity.this;

        public Context context;
        public List<String> names, paths;

        public FolderAdapter(List<String> names, List<String> paths, Context context) {
            this.paths = paths;
            this.names = names;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // The row count follows names; paths must be at least as long, since both are read
            // with get(position).
            return names.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            FieldViewHolder viewHolder = (FieldViewHolder) holder;

            // countVideosInFolder refills the shared selectedFolders and selectionStates lists on
            // every bind. After the folder list binds, they hold the videos of the last row bound;
            // the video grid keeps its own copy.
            viewHolder.count.setText(String.valueOf(countVideosInFolder(names.get(position))));
            viewHolder.folderName.setText(names.get(position));
            // The path stored for the folder is its thumbnail, cropped to fill the view.
            Glide.with(context).load("file://" + paths.get(position)).apply(new RequestOptions().centerCrop()).into(viewHolder.thumbnail);
            // Click handling lives in TabFolderClickListener, which gets this adapter and the row
            // index.
            viewHolder.itemView.setOnClickListener(new TabFolderClickListener(this, position));
        }

        public class FieldViewHolder extends RecyclerView.ViewHolder {

            public TextView count;
            public TextView folderName;
            public ImageView thumbnail;

            public FieldViewHolder(View binding) {
                super(binding);
                thumbnail = binding.findViewById(R.id.imageview);
                binding.findViewById(R.id.imageviewHover);
                folderName = binding.findViewById(R.id.tv_foldername);
                count = binding.findViewById(R.id.tv_count);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FieldViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_folder, parent, false));
        }
    }

    /**
     * Video grid adapter over a fixed list of paths, built by loadVideosInFolder for one bucket.
     */
    public class VideoListAdapter extends RecyclerView.Adapter {
        public final Partically_TabActivity tabActivity = Partically_TabActivity.this;

        public List<String> videoPaths;

        public VideoListAdapter(Activity _act, List<String> list) {
            videoPaths = list;
        }

        @Override
        public int getItemViewType(int i) {
            return 0;
        }

        @Override
        public long getItemId(int i) {
            return -1;
        }

        @Override
        public int getItemCount() {
            return videoPaths.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adepter_video, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            VideoViewHolder binding = (VideoViewHolder) viewHolder;
            String picture = videoPaths.get(i);
            ImageView iv = binding.imageView;
            Glide.with(iv.getContext()).load("file://" + picture).placeholder(R.drawable.placeholder).into(iv);
            // Click handling lives in TabVideoClickListener, which gets this adapter and the row
            // index.
            binding.itemView.setOnClickListener(new TabVideoClickListener(this, i));
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;

            public VideoViewHolder(View binding) {
                super(binding);
                imageView = binding.findViewById(R.id.imageview);
                binding.findViewById(R.id.lv_selected);
                binding.findViewById(R.id.tv_count);
            }
        }

    }

    /**
     * Returns the activity's videoColumns array itself, not a copy.
     */
    public static String[] getVideoColumns(Partically_TabActivity galleryTabActivity) {
        return galleryTabActivity.videoColumns;
    }

    /**
     * Runs the folder scan on the calling thread, then rebuilds the adapters of both grids.
     */
    public void loadAllFolders() {
        // Rows are sorted by DATE_ADDED ascending and walked from the last row, so they are seen
        // newest first; the first row kept for each bucket is its most recently added video, and
        // that path becomes the thumbnail.
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, folderColumns, null, null, MediaStore.Video.Media.DATE_ADDED);
        ArrayList arrayList = new ArrayList(query.getCount());
        ArrayList arrayList2 = new ArrayList(query.getCount());
        HashSet hashSet = new HashSet();
        if (query.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    // An interrupt ends the scan before the lists or adapters are touched, so both
                    // grids keep their previous state.
                    return;
                }
                String str = query.getString(query.getColumnIndex(folderColumns[0]));
                String string = query.getString(query.getColumnIndex(folderColumns[1]));
                // Rows whose file no longer exists are skipped. The set check keeps one row per
                // bucket name, the null ones sharing "Internal storage".
                if ((new File(string).exists() && !hashSet.contains(str == null ? "Internal storage" : str))) {
                    String str2 = str == null ? "Internal storage" : str;
                    string = string == null ? "" : string;
                    arrayList.add(str2);
                    arrayList2.add(string);
                    hashSet.add(str2);
                }
            } while (query.moveToPrevious());
        }
        query.close();
        // The lists are refilled in place, so they stay the same objects that the new
        // FolderAdapter reads.
        folderNames.clear();
        folderPaths.clear();
        folderNames.addAll(arrayList);
        folderPaths.addAll(arrayList2);
        folderAdapter = new FolderAdapter(folderNames, folderPaths, Partically_TabActivity.this);
        // A span count of 1 and orientation 1, which is RecyclerView.VERTICAL, give a
        // single-column vertical list.
        folderGrid.setLayoutManager(new Partically_WrapContentLinearLayoutManager(this, 1, 1, false));
        folderGrid.setItemAnimator(new DefaultItemAnimator());
        folderGrid.setAdapter(folderAdapter);
        // Position 0 picks the first folder name, the bucket holding the newest video overall;
        // with no folders the grid stays empty.
        albumAdapter = new AlbumAdapter(this, folderNames, 0);
        // Two spans give a two-column vertical grid.
        videoGrid.setLayoutManager(new Partically_WrapContentLinearLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        videoGrid.setItemAnimator(new DefaultItemAnimator());
        videoGrid.setAdapter(albumAdapter);
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * Counts the existing, distinct video paths in one bucket and leaves them in selectedFolders,
     * with a matching false in selectionStates for each.
     */
    public int countVideosInFolder(String str) {
        // A null name returns 0 before either shared list is cleared.
        if (str == null) {
            return 0;
        }
        selectionStates.clear();
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, "bucket_display_name =?", new String[]{str}, MediaStore.Video.Media.DATE_ADDED);
        ArrayList arrayList = new ArrayList(query.getCount());
        HashSet hashSet = new HashSet();
        if (query.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    // An interrupt returns 0, with selectionStates partly refilled and
                    // selectedFolders unchanged.
                    return 0;
                }
                String string = query.getString(query.getColumnIndex(videoColumns[1]));
                // For rows with paths x, y and x, where y no longer exists on disk, only x is
                // kept, so the count is 1.
                if (new File(string).exists() && !hashSet.contains(string)) {
                    arrayList.add(string);
                    hashSet.add(string);
                    selectionStates.add(Boolean.valueOf(false));
                }
            } while (query.moveToPrevious());
        }
        query.close();
        selectedFolders.clear();
        selectedFolders.addAll(arrayList);
        // The size equals the number of paths added in this scan.
        return selectedFolders.size();
    }

    /**
     * Scans one bucket the same way countVideosInFolder does, then replaces the video grid's
     * adapter with the result.
     */
    public void loadVideosInFolder(String str) {
        selectionStates.clear();
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, "bucket_display_name =?", new String[]{str}, "");
        ArrayList arrayList = new ArrayList(query.getCount());
        HashSet hashSet = new HashSet();
        if (query.moveToLast()) {
            do {
                if (Thread.interrupted()) {
                    return;
                }
                String string = query.getString(query.getColumnIndex(videoColumns[1]));
                if (new File(string).exists() && !hashSet.contains(string)) {
                    arrayList.add(string);
                    hashSet.add(string);
                    selectionStates.add(Boolean.valueOf(false));
                }
            } while (query.moveToPrevious());
        }
        query.close();
        selectedFolders.clear();
        selectedFolders.addAll(arrayList);
        // The adapter keeps a copy of the static selectedFolders list, so a later
        // countVideosInFolder call that refills that list leaves what this adapter reads alone.
        videoAdapter = new VideoListAdapter(this, new ArrayList<>(selectedFolders));
        // The layout manager and animator are created anew on each folder switch, as in
        // loadAllFolders.
        videoGrid.setLayoutManager(new Partically_WrapContentLinearLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        videoGrid.setItemAnimator(new DefaultItemAnimator());
        videoGrid.setAdapter(videoAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below can return views.
        setContentView(R.layout.activity_galleryvideos);
        instance = this;
        backButton = findViewById(R.id.iv_back);
        folderGrid = findViewById(R.id.videofoldergrid);
        sourcePath = getIntent().getStringExtra(VideoFileUtils.videoPathKey);
        maskPath = getIntent().getStringExtra("mask.png");
        selectPhotos = findViewById(R.id.selectphotos);
        videoGrid = findViewById(R.id.gridview_videolist);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint({"WrongConstant"})
            public void onClick(View v) {
                Partically_TabActivity.this.finish();
            }
        });

        // The native ad is requested only when VideoFileUtils reports a network connection.
        if (VideoFileUtils.isNetworkAvailable(getApplicationContext())) {
            AdsManager.loadNativeAd(this);
        }
        selectPhotos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Partically_TabActivity.this, Partically_GalleryActivity.class);
                intent.putExtra(VideoFileUtils.videoPathKey, sourcePath);
                intent.putExtra("mask.png", maskPath);
                startActivity(intent);
                // This screen finishes after starting the gallery, and
                // overridePendingTransition(0, 0) turns off the switch animation.
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // The lists are emptied before the scan because the static selectedFolders can still hold
        // paths from an earlier instance.
        folderNames.clear();
        folderPaths.clear();
        selectedFolders.clear();
        // This must come after folderGrid and videoGrid are looked up, since loadAllFolders sets
        // their adapters.
        loadAllFolders();
    }

    public BroadcastReceiver videoClickReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the shared AdsConfig.currentScreen marks a gallery video click; other
            // broadcasts are ignored.
            if (AdsConfig.currentScreen.equals("gallery_videoclick")) {

                Intent intent1 = new Intent(Partically_TabActivity.this, Partically_VideoTrimmerActivity.class);
                // The picked video's path is read from the static VideoFileUtils.lastName, and the
                // mask extra is sent empty.
                intent1.putExtra(VideoFileUtils.localVideoPathKey, VideoFileUtils.lastName);
                intent1.putExtra(VideoFileUtils.videoPathKey, sourcePath);
                intent1.putExtra("mask.png", "");
                startActivity(intent1);
                // Resetting currentScreen makes a repeated broadcast do nothing.
                AdsConfig.currentScreen = "";
                finish();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver that onResume registered.
        unregisterReceiver(videoClickReceiver);
        if (instance == this)
            instance = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for the action formed from the package name plus ".Galleryvideoevent"; the
        // receiver then checks the shared screen state.
        registerReceiver(videoClickReceiver, new IntentFilter(getPackageName() + ".Galleryvideoevent"));
    }
}
