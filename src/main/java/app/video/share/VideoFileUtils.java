/*
 * Static helpers and shared static state for the video features: fixed service addresses and keys,
 * two shared dialogs, storage directories, and a map of size suffixes. The path methods build
 * locations under external storage or the app's external files directory, creating folders with
 * mkdirs but never the files themselves. shareVideo wraps a file in a FileProvider URI and opens a
 * share chooser. Every member is static, so all callers share the same non-final fields.
 */
package app.video.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import app.model.Category;

import java.io.File;
import java.util.ArrayList;
import java.util.NavigableMap;
import java.util.TreeMap;

public class VideoFileUtils {
    public static String serviceUrl = "http://media-service.example/Ads/Services/app_services.php?app_id=";
    public static String serviceUrlBackup = "http://media-service.example/Ads/Services/app_services.php?app_id=";
    public static String serviceUrlAlt = "http://media-service.example/Ads/Services/app_services.php?app_id=";

    public static ArrayList<Category> songs = new ArrayList();

    public static Boolean isEnabled;
    public static String lastName;
    public static String lastUrl;
    public static String lastPath;

    public static File cacheFile;
    public static File tempFile;

    public static Dialog progressDialog;
    public static Dialog loadingDialog;
    public static String appPackageName = "com.test.testApp";

    public static String serviceUrlLegacy = "http://media-service.example/Ads/Services/app_services.php?app_id=";

    public static String imageToVideoKey = "imageToVideo";
    public static String overlayVideoKey = "overlayVideo";
    public static String videoPathKey = "rt65VIDEO_PATH";

    public static String adsBaseUrl = "http://media-service.example/Ads";
    public static String adsBaseUrlSecure = "http://media-service.example/Ads";

    public static String localVideoPathKey = "LOCAL_VIDEO_PATH";

    public static String videoScreenDirName = ".ParticallVideoScreen";
    /**
     * Resolved once when the class loads, so appDataDir and tempDir point at the
     * .ParticallVideoScreen folder in external storage and its .temp child for the life of the
     * process.
     */
    public static File externalStorageRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    public static File appDataDir = new File(externalStorageRoot, videoScreenDirName);

    public static final File tempDir = new File(appDataDir, ".temp");

    /**
     * A TreeMap sorted by power-of-1000 thresholds, so navigation calls such as
     * floorEntry(1500000) return the 1000000 to M entry.
     */
    public static final NavigableMap<Long, String> unitSuffixes;

    static {
        unitSuffixes = new TreeMap<>();
        unitSuffixes.put(1000L, "k");
        unitSuffixes.put(1000000L, "M");
        unitSuffixes.put(1000000000L, "G");
        unitSuffixes.put(1000000000000L, "T");
        unitSuffixes.put(1000000000000000L, "P");
        // E at 10^18 is the largest power of 1000 below Long.MAX_VALUE, which is about 9.2 *
        // 10^18.
        unitSuffixes.put(1000000000000000000L, "E");
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active. A connection that is still
        // being set up also counts as available.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    public static String getWatermarkPath(Activity activity) {
        File folder = new File(activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Watermark");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // Only the Watermark folder is created; the returned path names a hidden png that may not
        // exist yet.
        return folder.getAbsolutePath() + File.separator + ".L_Watermark.png";
    }

    public static String createVideoFilePath() {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Snack_Video");
        folder.mkdirs();
        // The millisecond timestamp makes names distinct only when calls land in different
        // milliseconds.
        return folder.getAbsolutePath() + File.separator + "VID_" + System.currentTimeMillis() + ".mp4";
    }

    public static File getTempDirectory() {
        // mkdirs creates Snack_Video and Temp together when they are missing, and has no effect
        // when they already exist.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Snack_Video" + File.separator + "Temp" + File.separator);
        file.mkdirs();
        return file;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static String getTempVideoPath(Activity act, boolean isSettings) {
        File folder = new File(act.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp");
        folder.mkdirs();
        File file = new File(folder.getAbsolutePath() + "/temp.mp4");
        // Passing true removes any earlier temp.mp4 so the caller starts with no file at that
        // path. The same path is returned either way.
        if (isSettings && file.exists()) {
            file.delete();
        }
        return folder.getPath() + File.separator + "temp.mp4";
    }

    /**
     * Builds a path of the same Snack_Video/VID_<millis>.mp4 form as createVideoFilePath.
     */
    public static String getVideoOutputPath() {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Snack_Video");
        folder.mkdirs();
        return folder.getAbsolutePath() + File.separator + "VID_" + System.currentTimeMillis() + ".mp4";
    }

    public static boolean deleteFileIfExists(File folder) {
        // Returns true whenever the path existed, whatever delete() reports. For a missing path it
        // returns false and touches nothing.
        if (folder.exists()) {
            File file = new File(folder.getAbsolutePath());
            if (file.exists()) {
                file.delete();
                return true;
            }
        }
        return false;
    }

    public static String getOnlineSongDir(Activity act) {
        File folder = new File(act.getExternalFilesDir(null).getAbsolutePath() + File.separator + "OnlineSong");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    public static void shareVideo(Activity activity, File videoFile) {
        // The package name serves as the FileProvider authority. getUriForFile throws
        // IllegalArgumentException if no configured provider path covers the file.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), videoFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // createChooser shows the system picker titled Share Video each time, rather than going
        // straight to a remembered default app.
        activity.startActivity(Intent.createChooser(intent, "Share Video"));
    }
}
