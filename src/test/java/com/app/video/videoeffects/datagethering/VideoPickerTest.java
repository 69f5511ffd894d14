/*
 * Tests the video picker Partically_TabActivity. It lists the video folders in the media store as
 * rows in folderGrid with a count for each. Opening a folder fills videoGrid with that folder's
 * videos. Tapping a video opens the trimmer with the clip path and the template path, then
 * finishes the picker. Videos are one-byte files registered in MediaStoreProvider, which is enough
 * because these tests never decode them.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.MediaStoreProvider;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Fragment.Partically_TabActivity;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.Partically_VideoTrimmerActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPickerTest extends AppTestSupport {
    /**
     * Counts videos made so far, so each new one is given a later modification time.
     */
    private int added;

    /** A video file on the device, registered in the media store; each one newer than the last. */
    File video(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        // c.mp4, made last, is the newest file. Its folder, WhatsApp, is the row the test expects
        // first, ahead of Camera.
        file.setLastModified(1_700_000_000_000L + 10_000L * added++);
        MediaStoreProvider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, new ContentValues());
        return file;
    }


    @Test
    public void foldersWithCountsThenAVideoOpensTheTrimmer() throws Exception {
        video("Camera", "a.mp4");
        File chosen = video("Camera", "b.mp4");
        video("WhatsApp", "c.mp4");
        Intent intent = new Intent().putExtra(VideoFileUtils.videoPathKey, "/templates/love.mp4").putExtra("mask.png", "mask");
        Partically_TabActivity picker = Robolectric.buildActivity(Partically_TabActivity.class, intent).setup().get();
        RecyclerView folders = picker.folderGrid;
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("WhatsApp", ((TextView) row(folders, 0).findViewById(R.id.tv_foldername)).getText().toString());
        assertEquals("1", ((TextView) row(folders, 0).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("2", ((TextView) row(folders, 1).findViewById(R.id.tv_count)).getText().toString());

        row(folders, 1).performClick();
        assertEquals(2, picker.videoGrid.getAdapter().getItemCount());
        // Rebinding the folder rows leaves the open folder's videos as they are.
        folders.getAdapter().notifyItemChanged(0);
        // Rebinding row 0, the WhatsApp row with one video, must not replace the open Camera
        // folder's two videos in the grid.
        row(folders, 0);
        assertEquals(2, picker.videoGrid.getAdapter().getItemCount());
        // The position is looked up in the adapter's own list, so the test does not depend on how
        // videos are ordered within a folder.
        int position = picker.videoAdapter.videoPaths.indexOf(chosen.getAbsolutePath());
        row(picker.videoGrid, position).performClick();
        waitFor(() -> shadowOf(picker).peekNextStartedActivity() != null);
        Intent trimmer = shadowOf(picker).getNextStartedActivity();
        assertEquals(Partically_VideoTrimmerActivity.class.getName(), trimmer.getComponent().getClassName());
        assertEquals(chosen.getAbsolutePath(), trimmer.getStringExtra(VideoFileUtils.localVideoPathKey));
        assertEquals("/templates/love.mp4", trimmer.getStringExtra(VideoFileUtils.videoPathKey));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void videosWithNoFolderNameShareOneInternalStorageRow() throws Exception {
        for (String name : new String[]{"x.mp4", "y.mp4"}) {
            ContentValues noBucket = new ContentValues();
            // Clearing bucket_display_name for each file's _data row gives videos with no folder
            // name. Both must fall into one row labelled Internal storage.
            noBucket.putNull("bucket_display_name");
            RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, noBucket,
                    "_data = ?", new String[]{video("Loose", name).getAbsolutePath()});
        }
        Partically_TabActivity picker = Robolectric.buildActivity(Partically_TabActivity.class, new Intent()).setup().get();
        assertEquals(1, picker.folderGrid.getAdapter().getItemCount());
        assertEquals("Internal storage", ((TextView) row(picker.folderGrid, 0).findViewById(R.id.tv_foldername)).getText().toString());
    }

    @Test
    public void selectPhotosOpensTheGallery() {
        Intent intent = new Intent().putExtra(VideoFileUtils.videoPathKey, "/templates/love.mp4");
        Partically_TabActivity picker = Robolectric.buildActivity(Partically_TabActivity.class, intent).setup().get();
        // The photos button opens the gallery and passes the template path along.
        picker.selectPhotos.performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Partically_GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("/templates/love.mp4", gallery.getStringExtra(VideoFileUtils.videoPathKey));
    }
}
