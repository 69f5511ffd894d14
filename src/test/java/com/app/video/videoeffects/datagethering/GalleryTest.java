/*
 * Tests the photo picker Partically_GalleryActivity. Images are made on external storage and
 * registered in the media store, and the activity groups them into folders in folderGrid and shows
 * the chosen folder's images in imageGrid. Each tap on an image goes through the UCrop screen, and
 * its result adds the image to the selection. The selection shows in a count, a badge on the cell
 * and the selectedRecycler strip. Next needs two to ten images; it writes each one as a 720x1280
 * PNG and opens the preview. The selection lives in static fields (selectedImages,
 * BaseApplication.selectedPaths), so it carries across activities and tests unless reset.
 */
package com.app.video.videoeffects.datagethering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.data.StorageDirs;
import app.gallery.data.TitledCount;
import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.BaseApplication;
import com.app.video.videoeffects.MediaStoreProvider;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment.Partically_TabActivity;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import com.app.video.videoeffects.transpretvideooverlyactivity.Partically_ImagePreviewActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;
import com.yalantis.ucrop.UCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTestSupport {
    /**
     * Counts images made so far, so that each new image gets an older modification time than the
     * one before.
     */
    private int added;

    /** A photo of one colour on the device, registered in the media store; each one older than the last. */
    File image(String folder, String name, int width, int height, String colour) throws Exception {
        File file = ffmpeg(new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder + "/" + name),
                "-f", "lavfi", "-i", "color=c=" + colour + ":s=" + width + "x" + height, "-frames:v", "1");
        // The first image gets 1_700_000_000_000 ms and the second gets 10 000 ms less. So a.png
        // is newer than b.png and sits at position 0 of Camera, while b.png, the blue one, is at
        // position 1.
        file.setLastModified(1_700_000_000_000L - 10_000L * added++);
        // The picker finds images through the media store query, so a file that is only written to
        // disk would not appear.
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, new ContentValues());
        return file;
    }

    private Partically_GalleryActivity gallery() throws Exception {
        // Camera gets a red landscape image and a blue portrait image. Screenshots gets one green
        // image already at the 720x1280 output size, so two folders appear with Camera first.
        image("Camera", "a.png", 400, 300, "0xFF0000");
        image("Camera", "b.png", 300, 400, "0x0000FF");
        image("Screenshots", "c.png", 720, 1280, "0x00FF00");
        // selectedPaths is static, so it is cleared here to keep picks from earlier tests out of
        // the counts.
        BaseApplication.selectedPaths.clear();
        Intent intent = new Intent().putExtra(VideoFileUtils.videoPathKey, "/templates/love.mp4").putExtra("mask.png", "mask");
        Partically_GalleryActivity gallery = Robolectric.buildActivity(Partically_GalleryActivity.class, intent).setup().get();
        // Folders load asynchronously and the adapter is set only once loading has finished, so
        // the grids are not read until then.
        waitFor(() -> gallery.folderGrid.getAdapter() != null);
        return gallery;
    }

    private static View cell(GridView grid, int position) {
        // Builds a fresh item view from the adapter with no convert view, so the grid needs no
        // layout. A click on it reaches only listeners that the adapter put on the view, not the
        // grid's item-click listener.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Taps an image and hands the crop screen's result back, as Android does. */
    private static void pick(Partically_GalleryActivity gallery, int position) {
        cell(gallery.imageGrid, position).performClick();
        // The tap starts the crop screen for a result, with an output URI for the cropped file.
        ShadowActivity.IntentForResult crop = shadowOf(gallery).getNextStartedActivityForResult();
        assertTrue(crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri") != null);
        // The same start is also queued as a plain started activity. It is consumed here so that
        // later peeks see only the preview or picker intent.
        shadowOf(gallery).getNextStartedActivity();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Runs the real crop activity on that intent and delivers its result code and data back as
        // onActivityResult would.
        shadowOf(gallery).receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
    }

    private static String badge(Partically_GalleryActivity gallery, int position) {
        View cell = cell(gallery.imageGrid, position);
        // The number in the overlay is the image's place in the selection, and an empty string
        // means the cell is not selected.
        return cell.findViewById(R.id.lv_selected).getVisibility() == View.VISIBLE ? ((TextView) cell.findViewById(R.id.tv_count)).getText().toString() : "";
    }

    @Test
    public void foldersPickedImagesAndNextOpenThePreview() throws Exception {
        Partically_GalleryActivity gallery = gallery();
        assertEquals(2, gallery.folderGrid.getAdapter().getCount());
        assertEquals("Camera", ((TextView) cell(gallery.folderGrid, 0).findViewById(R.id.tv_foldername)).getText().toString());
        assertEquals("2", ((TextView) cell(gallery.folderGrid, 0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals(2, gallery.imageGrid.getAdapter().getCount());

        cell(gallery.folderGrid, 1).performClick();
        assertEquals("Screenshots", gallery.titleText.getText().toString());
        assertEquals(1, gallery.imageGrid.getAdapter().getCount());
        pick(gallery, 0);
        // The count shows picked images against the maximum of 10.
        assertEquals("1/10", gallery.countText.getText().toString());
        assertEquals("1", badge(gallery, 0));

        gallery.findViewById(R.id.iv_next).performClick();
        // With one image, Next only shows a toast. The toast appears asynchronously, hence the
        // poll.
        waitFor(() -> ShadowToast.showedToast("Please add atleast 2 images"));

        cell(gallery.folderGrid, 0).performClick();
        pick(gallery, 1);
        assertEquals("2/10", gallery.countText.getText().toString());
        gallery.findViewById(R.id.iv_next).performClick();
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        Intent preview = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Partically_ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/templates/love.mp4", preview.getStringExtra(VideoFileUtils.videoPathKey));
        assertEquals(2, BaseApplication.getInstance().getImages().size());
        // Picked first: the green screenshot; then the blue photo, scaled up and cropped.
        int[] colours = {0x00FF00, 0x0000FF};
        for (int i = 0; i < 2; i++) {
            // Outputs are numbered by pick order: 0001.png is the screenshot and 0002.png the blue
            // photo.
            BufferedImage written = ImageIO.read(new File(StorageDirs.baseDir, "SelectedImage/000" + (i + 1) + ".png"));
            assertEquals(720, written.getWidth());
            assertEquals(1280, written.getHeight());
            // The centre pixel (360, 640) avoids edges, where cropping and scaling could blend
            // colours.
            int pixel = written.getRGB(360, 640);
            for (int shift = 0; shift < 24; shift += 8) {
                // Each 8-bit channel may differ by 8 to allow for resampling. For blue 0x0000FF,
                // shift 0 expects 255 and shifts 8 and 16 expect 0.
                assertEquals(colours[i] >> shift & 0xFF, pixel >> shift & 0xFF, 8);
            }
        }
    }

    @Test
    public void stripTapRemovesTheImageAndRollsItsBadgeBack() throws Exception {
        Partically_GalleryActivity gallery = gallery();
        pick(gallery, 0);
        assertEquals("1", badge(gallery, 0));
        RecyclerView strip = gallery.selectedRecycler;
        // A RecyclerView creates view holders only after measure and layout. Without these calls,
        // findViewHolderForAdapterPosition returns null.
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 400);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivThumb).performClick();
        assertEquals("0/10", gallery.countText.getText().toString());
        // Removing from the strip clears the count, the static list, the application's paths and
        // the grid badge together.
        assertEquals(0, Partically_GalleryActivity.selectedImages.size());
        assertEquals(0, BaseApplication.selectedPaths.size());
        assertEquals("", badge(gallery, 0));
        gallery.backButton.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void limitsOfTwoToTenImages() throws Exception {
        Partically_GalleryActivity gallery = gallery();
        // Ten placeholder entries fill the selection to its maximum. Replacing the static list
        // stands in for ten real picks without going through the crop screen.
        ArrayList<TitledCount> eleven = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            eleven.add(new TitledCount(0, 0, "/none"));
        }
        Partically_GalleryActivity.selectedImages = eleven;
        cell(gallery.imageGrid, 0).performClick();
        // At the maximum, a tap only toasts and starts no crop screen, so the cell stays unbadged.
        assertEquals("You have selected maximum photos", ShadowToast.getTextOfLatestToast());
        assertEquals("", badge(gallery, 0));
        // The list now holds 11 entries, past the limit that Next checks.
        eleven.add(new TitledCount(0, 0, "/none"));
        gallery.findViewById(R.id.iv_next).performClick();
        waitFor(() -> ShadowToast.showedToast("Maximum Select 10 Images"));
    }

    @Test
    public void squareImageIsCroppedAroundItsCentreTo720x1280() throws Exception {
        File square = ffmpeg(new File(Environment.getExternalStorageDirectory(), "sq.png"), "-f", "lavfi", "-i", "color=c=red:s=1000x1000", "-frames:v", "1");
        File out = new File(Environment.getExternalStorageDirectory(), "out.png");
        // Called statically on two files, so the scaling is tested without the activity.
        Partically_GalleryActivity.saveScaledImage(square, out);
        BufferedImage written = ImageIO.read(out);
        // A one-pixel tolerance on width allows for rounding when the square is scaled to fill
        // 1280 in height and then cut down to 720 around its centre.
        assertTrue(Math.abs(written.getWidth() - 720) <= 1);
        assertEquals(1280, written.getHeight());
    }

    @Test
    public void selectVideosOpensTheVideoPicker() throws Exception {
        Partically_GalleryActivity gallery = gallery();
        gallery.selectVideosButton.performClick();
        Intent picker = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Partically_TabActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("/templates/love.mp4", picker.getStringExtra(VideoFileUtils.videoPathKey));
        // Switching to the video picker passes the template path on and closes the gallery.
        assertTrue(gallery.isFinishing());
    }
}
