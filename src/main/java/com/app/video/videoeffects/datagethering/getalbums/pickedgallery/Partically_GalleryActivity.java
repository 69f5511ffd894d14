/*
 * Lets the user browse device photos grouped by folder, crop each pick to a 720:1280 frame with
 * uCrop, and turn the picks into full-size PNG files for the app's next screen. A CursorLoader
 * delivers MediaStore images newest first, and loadFolders groups them into folders, which
 * FolderAdapter and ImageAdapter show; ImageAdapter reads the activity's shared folderIndex, which
 * its constructor sets. Tapping an image starts the crop with request code 69, and
 * onActivityResult adds the cropped path to both the static selectedImages list and
 * BaseApplication.selectedPaths. The next button then either runs SaveImagesTask, shows an ad and
 * waits for a broadcast that opens the preview, or, when started with the "onActivity" extra,
 * saves at once and returns RESULT_OK. Each save empties a "SelectedImage" directory, rebuilds the
 * application's image list and center-crops every pick to 720x1280.
 */
package com.app.video.videoeffects.datagethering.getalbums.pickedgallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.video.videoeffects.BaseApplication;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment.Partically_TabActivity;
import com.app.video.videoeffects.transpretvideooverlyactivity.Partically_ImagePreviewActivity;
import com.bumptech.glide.Glide;
import com.kenny.lyricalvideomaker.videoforstatus.R;
import com.yalantis.ucrop.UCropActivity;

import app.ads.AdsConfig;
import app.ads.AdsManager;
import app.songs.select.VideoAdActivity;
import app.gallery.data.AlbumData;
import app.gallery.data.ImageData;
import app.gallery.data.ImageDeleteListener;
import app.gallery.data.ParcelableItem;
import app.gallery.data.StorageDirs;
import app.gallery.data.TitledCount;
import app.video.share.VideoFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as its own loader callbacks for the image cursor loader that onCreate starts with id 0.
 */
public class Partically_GalleryActivity extends VideoAdActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public GridView imageGrid;
    public GridView folderGrid;

    public RecyclerView selectedRecycler;
    /**
     * Static, so it outlives an activity instance and is reset in onCreate; each entry keeps the
     * folder index, the image index and the cropped file path, which later code reads back through
     * getLabel.
     */
    public static ArrayList<TitledCount> selectedImages = new ArrayList();

    public FolderAdapter folderAdapter;
    public ImageAdapter imageAdapter;
    public SelectedImagesAdapter selectedAdapter;

    public TextView countText;

    public static final String TAG = Partically_GalleryActivity.class.getSimpleName();
    public Thread loadingThread;

    public ImageView nextButton;
    public ImageView backButton;


    public TextView titleText;
    public static Partically_GalleryActivity instance;
    /**
     * Written on every row of the grouping loop in loadFolders and read just after it to decide
     * between appending to a folder and creating one.
     */
    public Boolean folderFound = Boolean.valueOf(false);
    public ArrayList<AlbumData> folders = new ArrayList();
    public int spacing = 5;
    /**
     * Position of the last tapped image within the open folder, kept while the crop screen runs so
     * onActivityResult can raise that image's badge.
     */
    public int selectedImageIndex;
    /**
     * Folder whose hover overlay is shown; it starts at 0 to match the first folder that
     * loadFolders opens.
     */
    public int selectedFolderPos = 0;
    /**
     * Set only by the ImageAdapter constructor; every ImageAdapter lookup and the badge update in
     * onActivityResult index folders with it.
     */
    public int folderIndex;
    /**
     * Chooses which branch the next button takes and whether back clears the shared selection.
     */
    public boolean fromActivity;
    public BaseApplication app;


    public ArrayList<ParcelableItem> videoList = new ArrayList<>();
    /**
     * Column order matters: onCreate reads id, display name and file path by the indexes 0, 1 and
     * 2.
     */
    public final String[] projection = new String[]{"_id", "_display_name", "_data"};
    /**
     * Both come from the launching intent and are passed unchanged to whichever screen opens next.
     */
    public String projectPath, maskPath;
    public LinearLayout selectVideosButton;

    /**
     * Static; created in onPreExecute and dismissed in onPostExecute of SaveImagesTask.
     */
    public static Dialog progressDialog2;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        instance = this;
        selectVideosButton = findViewById(R.id.selectvideos);

        // The project path and mask name are only carried forward; nothing here reads the files
        // they name.
        projectPath = getIntent().getStringExtra(VideoFileUtils.videoPathKey);
        maskPath = getIntent().getStringExtra("mask.png");

        app = BaseApplication.getInstance();

        // Switches to the video picker, passing both extras on, and closes this screen with no
        // transition animation.
        selectVideosButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Partically_GalleryActivity.this, Partically_TabActivity.class);
                intent.putExtra(VideoFileUtils.videoPathKey, projectPath);
                intent.putExtra("mask.png", maskPath);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        videoList = new ArrayList();
        // Sorted by date_added ascending, so walking from the last row to the first gives newest
        // first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, "date_added");
        if (cursor != null) {
            // Sized to the row count up front because every row adds one item.
            ArrayList ret = new ArrayList(cursor.getCount());

            // Walk from newest to oldest
            if (cursor.moveToLast()) {
                do {
                    // Column indexes are looked up on every row; they come from the projection, so
                    // they are the same for every row.
                    long id = cursor.getLong(cursor.getColumnIndex(this.projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(this.projection[1]));
                    String fileName = cursor.getString(cursor.getColumnIndex(this.projection[2]));

                    ret.add(new ParcelableItem(id, name, fileName, false));
                } while (cursor.moveToPrevious());
            }
            cursor.close();

            videoList.addAll(ret);
        }
        fromActivity = getIntent().getBooleanExtra("onActivity", false);
        folderGrid = findViewById(R.id.gridview);
        imageGrid = findViewById(R.id.gridview_sub);
        selectedRecycler = findViewById(R.id.recyclerView);
        // Cleared here because the static list may still hold picks from an earlier instance.
        selectedImages = new ArrayList();
        folderGrid.setHorizontalSpacing(spacing);
        imageGrid.setHorizontalSpacing(spacing);
        folderGrid.setVerticalSpacing(spacing);
        imageGrid.setVerticalSpacing(spacing);

        countText = findViewById(R.id.tv_count);
        // Starts as "(0)"; after the first crop onActivityResult switches the text to the "n/10"
        // form.
        countText.setText("(" + selectedImages.size() + ")");
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_back);
        nextButton = findViewById(R.id.iv_next);
        // The loader's first delivery runs loadFolders, which fills both grids.
        getLoaderManager().initLoader(0, null, this);

        selectedRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        selectedAdapter = new SelectedImagesAdapter();
        selectedRecycler.setAdapter(selectedAdapter);
        titleText.setText("Gallery");
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"WrongConstant"})
            @Override
            public void onClick(View v) {
                // At folder level the screen closes; otherwise it
                // returns to the folder grid.
                if (folderGrid.getVisibility() == View.VISIBLE) {
                    finish();
                    return;
                }
                // Only the folder grid is made visible again; the image grid is left as it was.
                Partically_GalleryActivity.this.titleText.setText("Gallery");
                Partically_GalleryActivity.this.folderGrid.setVisibility(View.VISIBLE);
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the "onActivity" extra the work runs in the background task, which
                // checks the 2 to 10 range itself; with it, the range is checked here and the save
                // runs on the main thread.
                if (!(Partically_GalleryActivity.this.fromActivity)) {
                    new SaveImagesTask().execute(new String[0]);
                } else if (selectedImages.size() < 2) {
                    Toast.makeText(Partically_GalleryActivity.this, "Please Add atleast 2 Images", Toast.LENGTH_SHORT).show();
                } else if (selectedImages.size() > 10) {
                    Toast.makeText(Partically_GalleryActivity.this, "Max 10 Images", Toast.LENGTH_SHORT).show();
                } else {

                    // Removes from the end so the indexes of the images still in the list do not
                    // shift during the loop.
                    for (int i = Partically_GalleryActivity.this.app.getImages().size() - 1; i >= 0; i--) {
                        Partically_GalleryActivity.this.app.removeImage(i);
                    }
                    File selectedImageDir = new File(StorageDirs.baseDir, "SelectedImage");
                    if (!selectedImageDir.exists())
                        selectedImageDir.mkdirs();
                    // Earlier outputs are deleted first, so a shorter new pick does not leave
                    // older numbered files behind.
                    clearDirectory(selectedImageDir);
                    ArrayList<String> PathsNew = new ArrayList<String>();
                    // Logs every source path before copying.
                    for (int index = 0; index < BaseApplication.selectedPaths.size(); index++) {
                        Log.e("spider-before", BaseApplication.selectedPaths.get(index));
                    }


                    // Sources come from BaseApplication.selectedPaths rather than selectedImages;
                    // onActivityResult appends to both together, so they hold the same paths in
                    // the same order.
                    for (int i = 0; i < BaseApplication.selectedPaths.size(); i++) {
                        File source = new File(BaseApplication.selectedPaths.get(i));
                        // Index i starts at 0, so the files are named img00.png, img01.png and so
                        // on, as saveScaledImage writes PNG. Up to 10 images keeps the two-digit form.
                        File imageFile = new File(selectedImageDir, String.format("img%02d.png", i));
                        PathsNew.add(imageFile.getAbsolutePath());
                        ImageData object = new ImageData();
                        object.imagePath = imageFile.getAbsolutePath();
                        app.addImage(object);
                        // Decoding, cropping and PNG encoding happen here on the main thread, one
                        // image after another.
                        saveScaledImage(source, imageFile);


                    }
                    // Registers the new files with the media scanner so other apps can see them.
                    scanMediaFiles(PathsNew.toArray(new String[PathsNew.size()]));
                    Activity activity = Partically_GalleryActivity.this;
                    // Hands back the launching intent unchanged with RESULT_OK; the results
                    // themselves travel through the application's image list.
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                    Partically_GalleryActivity.this.finish();
                }

            }
        });
    }

    // Center-crops the source image to 720x1280 and writes it as PNG.
    public static void saveScaledImage(File scaleSourceFile, File copyFile) {
        // Decodes the whole file at full size before any scaling.
        Bitmap bitmap = BitmapFactory.decodeFile(scaleSourceFile.getAbsolutePath());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // A source that is already exactly 720x1280 is written out as it is.
        if ((720 == width) && (1280 == height)) {
            //do nothing.
        } else {
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) 720) / width;
            float scaleHeight = ((float) 1280) / height;
            // The larger factor makes the source region smaller than the source in both
            // directions, so the crop fits; for 1000x1000, scaleWidth is 0.72 and scaleHeight
            // 1.28, so 1.28 wins.
            float scale = (float) (Math.max(scaleWidth, scaleHeight));
            matrix.setScale(scale, scale);
            // Source region that maps to 720x1280 after scaling; for 1000x1000 this is
            // round(562.5)=563 by round(1000)=1000, and for 1080x1920 it is the whole 1080x1920.
            int targetW = Math.round((float) 720 / scale);
            int targetH = Math.round((float) 1280 / scale);
            // The half widths use integer division; for 1000x1000, x = (int)(500 - 281) = 219 and
            // y = 0, centering the region.
            int x = (int) (width * 0.5f - targetW / 2);

            int y = (int) (height * 0.5f - targetH / 2);
            // The clamps keep the region inside the bitmap when rounding pushes it one pixel past
            // an edge.
            x = Math.min(x, width - targetW);
            x = Math.max(x, 0);
            y = Math.min(y, height - targetH);
            y = Math.max(y, 0);

            // Cuts the region and scales it by the same factor on both axes with filtering, giving
            // about 720x1280; for 1000x1000 that is the 563x1000 block from x 219.
            bitmap = Bitmap.createBitmap(bitmap, x, y, targetW, targetH, matrix, true);
        }


        // The stream is closed by try-with-resources; a write failure is only logged, so callers
        // carry on and the file may be missing or partial.
        try (FileOutputStream out = new FileOutputStream(copyFile.getAbsolutePath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // PNG is a lossless format, the compression factor (100) is ignored
        } catch (IOException e) {
            Log.e(TAG, "copy: " + e.getMessage());
        }
    }

    /**
     * onPreExecute shows a blocking dialog, doInBackground writes the files, and onPostExecute
     * hides the dialog and starts the ad step that leads to the preview.
     */
    public class SaveImagesTask extends AsyncTask<String, Void, Object> {
        /**
         * Filled in doInBackground and read in onPostExecute to scan the written files.
         */
        public ArrayList<String> savedPaths = new ArrayList<>();

        @Override
        public Object doInBackground(String... strings) {
            try {
                // Only a pick of 2 to 10 images reaches the save branch; other counts write
                // nothing.
                if (selectedImages.size() > 10) {
                    Toast.makeText(Partically_GalleryActivity.this, "Maximum Select 10 Images", Toast.LENGTH_SHORT).show();
                } else if (selectedImages.size() < 2 || selectedImages.size() > 10) {
                    Toast.makeText(Partically_GalleryActivity.this, "Please add atleast 2 images", Toast.LENGTH_SHORT).show();
                } else {

                    // Removes from the end so the remaining indexes stay valid while the list
                    // shrinks.
                    for (int i = Partically_GalleryActivity.this.app.getImages().size() - 1; i >= 0; i--) {
                        Partically_GalleryActivity.this.app.removeImage(i);
                    }

                    File baseDir = new File(StorageDirs.baseDir, "SelectedImage");
                    if (!baseDir.exists()) baseDir.mkdirs();
                    clearDirectory(baseDir);
                    // Numbering starts at 1 with four digits, so files are named 0001.png,
                    // 0002.png and so on, unlike the img00.png names the other branch uses.
                    int count = 1;
                    for (int i = 0; i < selectedImages.size(); i++) {
                        // The source is the cropped file that uCrop wrote to the cache, not the
                        // original photo.
                        File source = new File(selectedImages.get(i).getLabel());
                        File imageFile = new File(baseDir, String.format("%04d.png", count));
                        savedPaths.add(imageFile.getAbsolutePath());
                        ImageData object = new ImageData();
                        object.imagePath = imageFile.getAbsolutePath();
                        app.addImage(object);
                        saveScaledImage(source, imageFile);
                        count++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot leave it while files are written; the window
            // background is made transparent.
            progressDialog2 = new Dialog(Partically_GalleryActivity.this);
            progressDialog2.setContentView(R.layout.ads_progress_dialog);
            progressDialog2.setCancelable(false);
            progressDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog2.show();
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute((Bitmap) o);
            // Checked for null because the field is static and shared.
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }

            // Repeats the range check from doInBackground to choose between a message and going
            // on.
            if (selectedImages.size() > 10) {
                Toast.makeText(Partically_GalleryActivity.this, "Maximum Select 10 Images", Toast.LENGTH_SHORT).show();
            } else if (selectedImages.size() < 2 || selectedImages.size() > 10) {
                Toast.makeText(Partically_GalleryActivity.this, "Please add atleast 2 images", Toast.LENGTH_SHORT).show();
            } else {
                scanMediaFiles(savedPaths.toArray(new String[savedPaths.size()]));
                // The tag tells nextClickReceiver that this screen started the ad, and the
                // receiver acts only while the tag holds this value.
                AdsConfig.currentScreen = "gallery_nextclick";
                AdsManager.showNextAd(Partically_GalleryActivity.this);
            }
        }
    }

    /**
     * The millisecond timestamp gives each crop its own file name in the cache directory, and
     * uCrop writes its output to that location.
     */
    public Uri createTempUri() {
        Context context = getBaseContext();
        File file = new File(context.getCacheDir(), "snack" + System.currentTimeMillis() + ".png");
        return Uri.fromFile(file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed crop adds nothing, but the strip below is still refreshed.
        if (resultCode == RESULT_OK) {
            // 69 is the request code used when starting the crop screen
            if (requestCode == 69) {
                // Reads the output location uCrop returns under its output URI key.
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (resultUri != null) {
                    // The tapped image's badge counts only a crop that came back.
                    folders.get(folderIndex).images.get(selectedImageIndex).selectedCount++;
                    selectedImages.add(new TitledCount(folderIndex, selectedImageIndex, resultUri.getPath()));
                    BaseApplication.selectedPaths.add(resultUri.getPath());
                    // The counter shows the new size out of the 10 image limit.
                    countText.setText(selectedImages.size() + "/10");
                } else
                    Toast.makeText(this, "cannot_retrieve_selected_image", Toast.LENGTH_SHORT).show();

            }
        }

        // Runs for every result so the strip matches selectedImages, then scrolls to the newest
        // thumbnail.
        selectedAdapter.notifyDataSetChanged();
        selectedRecycler.scrollToPosition(selectedImages.size() - 1);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id argument is ignored; all columns are fetched, newest first.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Every delivery rebuilds folders and both adapters from scratch.
        loadFolders(data);
    }

    /**
     * Nothing to release: loadFolders copies the paths out into strings and keeps no reference to
     * the cursor.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * At folder level it leaves the screen; from any other state it only shows the folder grid
     * again.
     */
    @SuppressLint({"WrongConstant"})
    public void onBackPressed() {
        if (this.folderGrid.getVisibility() == View.VISIBLE) {
            // Only the flow without the "onActivity" extra clears the shared paths and images; the
            // other flow may still need them.
            if (!fromActivity) {
                BaseApplication.selectedPaths.clear();
                app.getImages().clear();
            }
            super.onBackPressed();
            finish();
            return;
        }
        try {
            this.titleText.setText("Gallery");
            this.folderGrid.setVisibility(View.VISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Passing null MIME types lets the scanner infer the type from each file's extension; the
     * completion callback does nothing.
     */
    public void scanMediaFiles(String[] filePaths) {

        MediaScannerConnection.scanFile(
                this,
                filePaths,
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }


    public void onResume() {
        super.onResume();
        // Undoes the not-touchable flag set in onPause, so the screen reacts to touches again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Listens for the package name plus ".gallery_nextclick", the broadcast the ad step sends
        // once it finishes.
        registerReceiver(nextClickReceiver, new IntentFilter(getPackageName() + ".gallery_nextclick"));


    }

    public void onPause() {
        // Ignores touches while paused, for example while another screen shows in front of it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        super.onPause();
    }

    // Opens the preview screen once the "next" ad flow has finished
    public BroadcastReceiver nextClickReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Another screen may send the same broadcast, so the shared tag decides whether this
            // screen acts.
            if (AdsConfig.currentScreen.equals("gallery_nextclick")) {
                Intent intent1 = new Intent(Partically_GalleryActivity.this, Partically_ImagePreviewActivity.class);
                // The preview starts with an empty audio path and no audio added.
                intent1.putExtra("audio_path", "");
                intent1.putExtra("audio_added", false);
                intent1.putExtra(VideoFileUtils.videoPathKey, projectPath);
                intent1.putExtra("mask.png", maskPath);
                startActivity(intent1);
                finish();
                // Cleared after handling so a repeated broadcast does not open the preview twice.
                AdsConfig.currentScreen = "";
            }
        }
    };


    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume.
        unregisterReceiver(nextClickReceiver);
    }

    public void onStop() {
        super.onStop();
        // If a loading thread is still running, it is interrupted and the main thread waits for it
        // to finish.
        Thread thread = this.loadingThread;
        if (thread != null && thread.isAlive()) {
            this.loadingThread.interrupt();
            try {
                this.loadingThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    public void clearDirectory(File dir) {
        // Deletes only direct entries; File.delete fails on a non-empty directory, so nested
        // folders with content stay.
        for (File file : dir.listFiles())
            file.delete();
    }

    // Groups the loaded images by their parent folder
    public void loadFolders(Cursor data) {
        // Builds a fresh list on each load, in the order each folder's newest image appears; rows
        // /a/1.jpg, /b/2.jpg, /a/3.jpg give folder a with images 1 and 3, then folder b with 2.
        this.folders = new ArrayList();
        int dataColumn = data.getColumnIndexOrThrow("_data");
        this.folderFound = Boolean.valueOf(false);
        int c = 0;
        // A cursor handed back again stands after its last row, so reading starts from the top.
        data.moveToPosition(-1);
        while (data.moveToNext()) {


            try {
                String path = data.getString(dataColumn);

                // A null path or a path with no parent throws here, and the catch below skips just
                // that row.
                File parent = new File(data.getString(data.getColumnIndexOrThrow("_data"))).getParentFile();

                int i = 0;
                // Linear search by absolute parent path; it ends with folderFound true and c at
                // the match, or with folderFound false when no name matches.
                while (i < this.folders.size()) {
                    if (this.folders.get(i).name.equals(parent.getAbsolutePath())) {
                        this.folderFound = true;
                        c = i;
                        break;
                    } else {
                        this.folderFound = false;
                        i++;
                    }
                }
                ArrayList<ImageData> images;
                if (this.folderFound) {
                    // Copies the folder's images into a new list, adds the new image at the end
                    // and replaces the folder's list, so the newest-first order holds within each
                    // folder.
                    images = new ArrayList();
                    ImageData object = new ImageData();
                    object.imagePath = path;
                    object.selectedCount = 0;
                    images.addAll(this.folders.get(c).images);
                    images.add(object);
                    this.folders.get(c).images = images;
                } else {
                    images = new ArrayList();
                    ImageData object = new ImageData();
                    object.imagePath = path;
                    object.selectedCount = 0;
                    images.add(object);
                    // Every folder is created with one image, so index 0 is always present when
                    // FolderAdapter reads its cover.
                    AlbumData album = new AlbumData();
                    album.name = parent.getAbsolutePath();
                    album.images = images;
                    this.folders.add(album);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // A new adapter per load, so the grid reflects the rebuilt folders list.
        this.folderAdapter = new FolderAdapter();
        this.folderGrid.setHorizontalSpacing(this.spacing);
        this.folderGrid.setVerticalSpacing(this.spacing);
        this.titleText.setText("Gallery");
        this.folderGrid.setAdapter(this.folderAdapter);
        ArrayList<AlbumData> arrayList = this.folders;
        // Opens the first folder by default and shows its name as the title; with no images,
        // imageAdapter is left as it was before this load.
        if (arrayList != null && arrayList.size() > 0) {
            this.imageAdapter = new ImageAdapter(0);
            this.titleText.setText(new File(this.folders.get(0).name).getName());
        }

        this.imageGrid.setAdapter(this.imageAdapter);
        this.imageGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Shows selectedImages as a horizontal strip of cropped thumbnails, newest at the end.
     */
    public class SelectedImagesAdapter extends RecyclerView.Adapter<SelectedImagesAdapter.SelectedThumbHolder> {
        public final Partically_GalleryActivity activity = Partically_GalleryActivity.this;

        @Override
        public SelectedThumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectedThumbHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_selected_item, parent, false));
        }

        @Override
        public int getItemCount() {
            // Reads the static list directly, so callers must call notifyDataSetChanged after
            // changing it.
            return selectedImages.size();
        }

        public class SelectedThumbHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            public SelectedThumbHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.ivThumb);
            }
        }

        @Override
        public void onBindViewHolder(SelectedThumbHolder holder, int position) {
            try {
                Glide.with(Partically_GalleryActivity.this.getApplicationContext()).load(selectedImages.get(position).getLabel()).into(holder.thumbnail);
                // The listener gets this adapter and the position bound here; a rebind of the cell
                // replaces it.
                holder.thumbnail.setOnClickListener(new ImageDeleteListener(this, position));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

    }

    /**
     * Shows one cell per folder with its newest image, name and image count; tapping a cell opens
     * that folder in the image grid.
     */
    public class FolderAdapter extends BaseAdapter {
        public LayoutInflater mInflater;

        public FolderAdapter() {
            new SparseBooleanArray();
            this.mInflater = LayoutInflater.from(Partically_GalleryActivity.this.getApplicationContext());
        }

        public int getCount() {
            return folders.size();
        }

        public Object getItem(int position) {
            // Returns the position itself rather than an album.
            return position;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        @SuppressLint({"WrongConstant"})
        public View getView(int position, View convertView, ViewGroup parent) {
            FolderViewHolder holder;
            View convertView2;
            // A recycled cell reuses the holder stored in its tag, so the child views are looked
            // up only when a cell is first inflated.
            if (convertView == null) {
                holder = new FolderViewHolder();
                convertView2 = this.mInflater.inflate(R.layout.adepter_folder, parent, false);
                holder.view = (ImageView) convertView2.findViewById(R.id.imageview);
                holder.imageviewHover = (ImageView) convertView2.findViewById(R.id.imageviewHover);
                holder.name = (TextView) convertView2.findViewById(R.id.tv_foldername);
                holder.count = (TextView) convertView2.findViewById(R.id.tv_count);
                convertView2.setTag(holder);
            } else {
                holder = (FolderViewHolder) convertView.getTag();
                convertView2 = convertView;
            }

            // The cover is index 0, the newest image in the folder given the loader's sort order.
            Glide.with(Partically_GalleryActivity.this.getApplicationContext()).load(folders.get(position).images.get(0).imagePath).into(holder.view);
            if (position == selectedFolderPos) {
                holder.imageviewHover.setVisibility(View.VISIBLE);
            } else {
                holder.imageviewHover.setVisibility(View.GONE);
            }
            try {
                File temp = new File(folders.get(position).name);
                holder.name.setText(temp.getName());
                // The count is the number of images grouped under that folder.
                holder.count.setText("" + ((AlbumData) folders.get(position)).images.size());
                final File file = temp;
                final FolderViewHolder folderViewHolder = holder;
                // A new listener is set on every bind, so a recycled cell always opens the folder
                // it now shows.
                convertView2.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint({"WrongConstant"})
                    public void onClick(View v) {
                        try {

                            selectedFolderPos = position;
                            if (Partically_GalleryActivity.this.folders != null && Partically_GalleryActivity.this.folders.size() > 0) {
                                // Creating the adapter moves the shared folderIndex to this
                                // folder.
                                Partically_GalleryActivity.this.imageAdapter = new ImageAdapter(position);
                            }
                            if (position == selectedFolderPos) {
                                folderViewHolder.imageviewHover.setVisibility(View.VISIBLE);
                            } else {
                                folderViewHolder.imageviewHover.setVisibility(View.GONE);
                            }
                            Partically_GalleryActivity.this.titleText.setText(file.getName());
                            imageGrid.setAdapter(imageAdapter);
                            imageGrid.setVisibility(View.VISIBLE);
                            // Redraws every folder cell so the hover overlay leaves the folder
                            // chosen before.
                            FolderAdapter.this.notifyDataSetChanged();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return convertView2;
        }

        public class FolderViewHolder {
            public TextView count;
            public TextView name;
            public ImageView view;
            public ImageView imageviewHover;

            FolderViewHolder() {
            }
        }
    }

    /**
     * Shows the images of the folder at folderIndex with a badge for how many times each was
     * picked; tapping one starts the crop.
     */
    public class ImageAdapter extends BaseAdapter {
        public final Partically_GalleryActivity activity = Partically_GalleryActivity.this;
        public LayoutInflater mInflater;

        public ImageAdapter(int position) {
            // The index lives on the activity, so making an adapter for one folder also changes
            // what any older ImageAdapter shows.
            Partically_GalleryActivity.this.folderIndex = position;
            this.mInflater = LayoutInflater.from(Partically_GalleryActivity.this);
        }

        public int getCount() {
            Partically_GalleryActivity partically_GalleryActivity = Partically_GalleryActivity.this;
            // Reads the shared folderIndex on every call rather than a copy taken at construction.
            return partically_GalleryActivity.folders.get(partically_GalleryActivity.folderIndex).images.size();
        }

        public Object getItem(int position) {
            Partically_GalleryActivity partically_GalleryActivity = Partically_GalleryActivity.this;
            return partically_GalleryActivity.folders.get(partically_GalleryActivity.folderIndex).images.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        @SuppressLint({"WrongConstant"})
        public View getView(final int position, final View view, final ViewGroup viewGroup) {
            ImageViewHolder holder;
            View convertView;
            if (view == null) {
                holder = new ImageViewHolder();
                convertView = mInflater.inflate(R.layout.adepter_image, viewGroup, false);
                holder.view = (ImageView) convertView.findViewById(R.id.imageview);
                holder.imageView = (ImageView) convertView.findViewById(R.id.lv_selected);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) view.getTag();
                convertView = view;
            }
            try {
                // The placeholder shows while Glide loads the thumbnail.
                Glide.with(Partically_GalleryActivity.this).load(folders.get(folderIndex).images.get(position).imagePath).placeholder(R.drawable.placeholder).into(holder.view);

                // Images never picked hide the badge; otherwise the badge shows selectedCount.
                if (folders.get(folderIndex).images.get(position).selectedCount == 0) {
                    holder.imageView.setVisibility(View.GONE);
                } else {
                    holder.textView.setText("" + folders.get(folderIndex).images.get(position).selectedCount);
                    holder.imageView.setVisibility(View.VISIBLE);
                }

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // This blocks a new crop only when exactly 10 images are picked. The
                            // badge count is raised when the crop comes back.
                            if (selectedImages.size() == 10 && selectedImages.size() <= 10) {
                                Toast.makeText(Partically_GalleryActivity.this, "You have selected maximum photos", Toast.LENGTH_SHORT).show();
                            } else {
                                // Remembered so onActivityResult can raise this image's badge when
                                // the crop returns.
                                selectedImageIndex = position;
                                Uri sourceUri = Uri.fromFile(new File(folders.get(folderIndex).images.get(position).imagePath));
                                // Each crop writes to its own new cache file, so earlier crops are
                                // not overwritten.
                                Uri destinationUri = createTempUri();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
                                bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
                                // A 720:1280 ratio matches the size saveScaledImage produces, so
                                // the later center-crop mostly only rescales.
                                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 720);
                                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1280);
                                Bundle bundle2 = new Bundle();
                                // Asks uCrop for PNG output, the same format used for the saved
                                // files.
                                bundle2.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
                                bundle.putAll(bundle2);
                                Intent intent = new Intent();
                                intent.setClass(Partically_GalleryActivity.this, UCropActivity.class);
                                intent.putExtras(bundle);
                                // Request code 69 is the one onActivityResult checks before
                                // reading the crop output.
                                startActivityForResult(intent, 69);
                            }


                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });

            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return convertView;
        }

        public class ImageViewHolder {
            public TextView textView;
            public ImageView imageView;
            public ImageView view;

            ImageViewHolder() {
            }
        }
    }

}
