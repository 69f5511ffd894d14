/*
 * Puts a single category into the static VideoFileUtils.songs and starts the video player on its
 * only video, while StandInServer serves the video and template bytes. The tests check what plays,
 * either a saved copy or the URL, and that saving happens only once. They also check that failed
 * or cancelled downloads leave no file, that sharing goes through a content URI, and that creating
 * downloads the template, clears earlier selected images from disk and the media store, and opens
 * the gallery. player() sets saved and template to the paths the screen is expected to write.
 */
package com.app.video.videoeffects.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import app.gallery.data.StorageDirs;
import app.model.Category;
import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.MediaStoreProvider;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppTestSupport {
    /**
     * The two arrays hold different contents, so each written file can be matched to the address
     * it was served from.
     */
    static final byte[] VIDEO = "video bytes".getBytes(StandardCharsets.UTF_8);
    static final byte[] TEMPLATE = "template bytes".getBytes(StandardCharsets.UTF_8);
    File saved;
    File template;

    /** One category with one video whose files come from the stand-in server. */
    private Partically_PlayVideoActivity player() {
        // catpositionm 0 and position 0 select this category and its video. The expected paths
        // follow Snack_Video/<name>/<video> and Template/<name>/ruf<video>.
        StandInServer.serve("/Ads/videos/clip.mp4", VIDEO);
        StandInServer.serve("/Ads/templates/clip.mp4", TEMPLATE);
        Category category = new Category();
        category.name = "Love";
        category.videoNames.add("clip.mp4");
        category.thumbUrls.add("http://adserver.example/Ads/icons/stickers.png");
        category.videoUrls.add("http://adserver.example/Ads/videos/clip.mp4");
        category.rufVideoUrls.add("https://adserver.example/Ads/templates/clip.mp4");
        saved = new File(Environment.getExternalStorageDirectory(), "Snack_Video/Love/clip.mp4");
        template = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Template/Love/rufclip.mp4");
        category.videoFiles.add(saved);
        category.rufFiles.add(template);
        VideoFileUtils.songs = new ArrayList<>(Arrays.asList(category));
        Intent intent = new Intent().putExtra("catpositionm", 0).putExtra("position", 0);
        return Robolectric.buildActivity(Partically_PlayVideoActivity.class, intent).setup().get();
    }

    /**
     * getLatestDialog only returns this button's dialog if the click shows it synchronously.
     */
    private static Dialog clickAndGetDialog(View button) {
        button.performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void urlThatCannotPlayGivesTheErrorToast() {
        // No saved copy exists, so the player tries the URL, and that ends in the error toast.
        player();
        waitFor(() -> "Something went wrong, Please try another video".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedCopyPlaysAndPlayButtonComesBackAtTheEnd() throws Exception {
        // With a file already at the saved path, videoPath points to it. Playback ends with the
        // play button shown, no progress bar and no toast.
        File copy = new File(Environment.getExternalStorageDirectory(), "Snack_Video/Love/clip.mp4");
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), VIDEO);
        Partically_PlayVideoActivity player = player();
        assertEquals(copy.getPath(), player.videoPath);
        waitFor(() -> player.playButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertEquals(2, player.playbackState);
        assertNull(ShadowToast.getTextOfLatestToast());
        player.playButton.performClick();
        assertEquals(View.GONE, player.playButton.getVisibility());
    }

    @Test
    public void saveDownloadsOnceThenSaysAlreadySaved() throws Exception {
        Partically_PlayVideoActivity player = player();
        Dialog progress = clickAndGetDialog(player.downloadButton);
        assertTrue(progress.isShowing());
        waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));
        // The second tap finds the saved file, so no dialog appears; only the message is shown.
        player.downloadButton.performClick();
        assertEquals("video has been already saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedOrCancelledDownloadLeavesNoFile() throws Exception {
        Partically_PlayVideoActivity player = player();
        // The first download is refused and must leave no file behind.
        StandInServer.refuse("/Ads/videos/clip.mp4");
        Dialog progress = clickAndGetDialog(player.downloadButton);
        waitFor(() -> !progress.isShowing());
        assertFalse(saved.exists());

        StandInServer.forget();
        Dialog second = clickAndGetDialog(player.downloadButton);
        // Cancelling dismisses the dialog at once. The sleep and the idle wait give any background
        // download time to end before the test checks that no file and no completion toast
        // appeared.
        second.findViewById(R.id.progress_cancel).performClick();
        assertFalse(second.isShowing());
        Thread.sleep(500);
        waitFor(() -> true);
        assertFalse(saved.exists());
        assertFalse(ShadowToast.showedToast("Download Completed"));

        // Share and create both download first, so a refused download ends their dialogs without
        // writing a file either.
        StandInServer.refuse("/Ads/videos/clip.mp4");
        Dialog shared = clickAndGetDialog(player.shareButton);
        waitFor(() -> !shared.isShowing());
        assertFalse(saved.exists());
        StandInServer.refuse("/Ads/templates/clip.mp4");
        Dialog created = clickAndGetDialog(player.createVideoButton);
        waitFor(() -> !created.isShowing());
        assertFalse(template.exists());
    }

    @Test
    public void shareDownloadsFirstThenSharesThroughTheFileProvider() {
        Partically_PlayVideoActivity player = player();
        // The first share downloads to saved, then opens a chooser whose stream is a content URI
        // under the app's provider authority. The second share finds the file and opens the
        // chooser straight away.
        player.shareButton.performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.kenny.lyricalvideomaker.videoforstatus", stream.getAuthority());
        assertTrue(saved.exists());
        player.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());
    }

    @Test
    public void createDownloadsTheTemplateThenOpensAnEmptyGallery() throws Exception {
        // An earlier selected image is written to disk and registered with the media store. Create
        // must delete both the file and its row before it opens the gallery with the template path
        // and finishes.
        File old = new File(StorageDirs.baseDir, "SelectedImage/0001.png");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), VIDEO);
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, old, new ContentValues());
        Partically_PlayVideoActivity player = player();
        player.createVideoButton.performClick();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent gallery = shadowOf(player).getNextStartedActivity();
        assertEquals(Partically_GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(template.getPath(), gallery.getStringExtra(VideoFileUtils.videoPathKey));
        assertArrayEquals(TEMPLATE, Files.readAllBytes(template.toPath()));
        assertFalse(old.exists());
        try (Cursor rows = player.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        assertTrue(player.isFinishing());
    }
}
