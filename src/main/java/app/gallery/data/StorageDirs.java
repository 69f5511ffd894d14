/*
 * Defines the app's working folders under external storage and creates the temp and temp-video
 * folders when the class first loads.
 */
package app.gallery.data;

import android.os.Environment;

import java.io.File;

public class StorageDirs {
    public static File baseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Snack_Video");

    public static final File tempDir = new File(baseDir,".temp");
    public static final File tempVideoDir;

    static {
        new File(baseDir,".temp_audio");
        tempVideoDir =
                new File(tempDir,".temp_vid");
        new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        if (!tempDir.exists()){
            tempDir.mkdirs();
        }
        // mkdirs also creates missing parents, so the full .temp/.temp_vid chain can be made in
        // one call.
        if (!tempVideoDir.exists()){
            tempVideoDir.mkdirs();
        }
    }
}
