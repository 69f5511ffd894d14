/*
 * Each run advances the activity's selectedIndex, wrapping to zero past the last image. It then
 * decodes that image's file into a bitmap, shows it in backgroundImage, and posts renderRunnable
 * on mainHandler again after a delay.
 */
package app.video.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.gallery.data.ImageData;

import com.app.video.videoeffects.transpretvideooverlyactivity.Partically_ImagePreviewActivity;

import java.io.File;

public class SlideshowRunnable implements Runnable {
    public final Partically_ImagePreviewActivity activity;

    public SlideshowRunnable(Partically_ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Advance to the next image, wrapping around to the first one
        activity.selectedIndex++;
        File imgFile;
        // With 4 images, index 3 advances to 4, which is greater than 3, so it resets to 0.
        if (activity.selectedIndex > activity.application.getImages().size() - 1) {
            activity.selectedIndex = 0;
            imgFile = new File(((ImageData) activity.application.getImages().get(activity.selectedIndex)).imagePath);
        } else {
            imgFile = new File(((ImageData) activity.application.getImages().get(activity.selectedIndex)).imagePath);
        }
        android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
        // Default options decode the file at its full stored size.
        Bitmap bmp = android.graphics.BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opts);
        activity.backgroundImage.setImageBitmap(bmp);
        // The whole set of images is spread over 30 seconds
        activity.mainHandler.postDelayed(activity.renderRunnable, (long) (30000 / activity.application.getImages().size()));
    }
}
