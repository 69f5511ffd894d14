/*
 * Tests for the screen that shows a finished video, plus the creations list, home navigation and
 * the change-image screen. output writes a small file under Snack_Video and gives it a 3000 ms
 * duration. share launches the share screen with the videoOutputPath and fromMyCreation extras.
 * The tests check media-store rows, playback, intents sent to other apps, the save that moves the
 * file, and the return to the main screen.
 */
package com.app.video.videoeffects.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.video.videoeffects.AdGroups;
import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.BaseApplication;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestSupport {
    /**
     * Content of every output file; after a save, the saved copy is compared with it byte for
     * byte.
     */
    static final byte[] VIDEO = {1, 2, 3};

    private static File output(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Snack_Video/" + name);
        // The Snack_Video folder may not exist yet, so it is created before writing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), VIDEO);
        // The duration is keyed by Uri.fromFile, a file: URI, and the screen stores this 3000 ms
        // in the media-store duration column.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        return file;
    }

    private static Partically_ShareVideoActivity share(File video, boolean fromMyCreation) {
        Intent intent = new Intent().putExtra("videoOutputPath", video.getPath()).putExtra("fromMyCreation", fromMyCreation);
        return Robolectric.buildActivity(Partically_ShareVideoActivity.class, intent).setup().get();
    }

    /**
     * Adds a launcher activity under the given package so the package manager reports that app as
     * installed; a target with no such entry gives the "App not installed" toast.
     */
    private static void install(String packageName) {
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void shareScreenRegistersPlaysSharesAndSaves() throws Exception {
        File video = output("VID_new.mp4");
        Partically_ShareVideoActivity screen = share(video, false);
        // Opening the screen registers the video in the media store with its path in _data and its
        // 3000 ms duration.
        try (Cursor rows = screen.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertTrue(rows.moveToFirst());
            assertEquals(video.getPath(), rows.getString(rows.getColumnIndex("_data")));
            assertEquals(3000, rows.getInt(rows.getColumnIndex("duration")));
        }
        assertEquals(video.getPath(), shadowOf(screen.videoView).getVideoPath());
        // The shadow VideoView never prepares by itself, so onPrepared is called here; the screen
        // starts playback from that listener.
        shadowOf(screen.videoView).getOnPreparedListener().onPrepared(null);
        assertTrue(screen.videoView.isPlaying());

        screen.facebookLayout.performClick();
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        screen.whatsappLayout.performClick();
        // Sharing to a specific app goes through a chooser whose EXTRA_INTENT targets that
        // package, grants read permission and streams a content: URI rather than a file path.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        screen.shareAllLayout.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        // savedFile is only known after the screen sets it, so its duration is registered now,
        // before the save reads it.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(screen, Uri.fromFile(screen.savedFile)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        screen.downloadLayout.performClick();
        waitFor(() -> "Video Saved Successfully".equals(ShadowToast.getTextOfLatestToast()));
        try (Cursor rows = screen.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // There is still exactly one media-store row, and it now points at the saved file, so
            // the save replaces the first registration rather than adding a second.
            assertEquals(1, rows.getCount());
            assertTrue(rows.moveToFirst());
            assertEquals(screen.savedFile.getAbsolutePath(), rows.getString(rows.getColumnIndex("_data")));
        }
        // The save moves the file: the original path is gone, the saved copy holds the same three
        // bytes, and the video view switches to it.
        assertFalse(video.exists());
        assertArrayEquals(VIDEO, Files.readAllBytes(screen.savedFile.toPath()));
        assertEquals(screen.savedFile.getAbsolutePath(), shadowOf(screen.videoView).getVideoPath());
        // A second save only reports that the video is already saved.
        screen.downloadLayout.performClick();
        assertEquals("video has been already saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedFromMyCreationsItIsAlreadySavedAndNotRegisteredAgain() throws Exception {
        // Opened from the creations list, the screen treats the video as saved and adds no
        // media-store row.
        Partically_ShareVideoActivity screen = share(output("VID_old.mp4"), true);
        try (Cursor rows = screen.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        screen.downloadLayout.performClick();
        assertEquals("video has been already saved.", ShadowToast.getTextOfLatestToast());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecreatedScreenRegistersTheVideoOnceAndAloneHearsHome() throws Exception {
        Intent intent = new Intent().putExtra("videoOutputPath", output("VID_turned.mp4").getPath());
        // recreate destroys the activity and builds a new one from the same intent; the single row
        // shows that the second creation does not register the video again.
        ActivityController<Partically_ShareVideoActivity> controller = Robolectric.buildActivity(Partically_ShareVideoActivity.class, intent).setup().recreate();
        try (Cursor rows = controller.get().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, rows.getCount());
        }
        controller.get().homeButton.performClick();
        // Home on the recreated instance finishes it; waitFor allows for that happening after the
        // click returns.
        waitFor(controller.get()::isFinishing);
    }

    @Test
    public void homeClosesTheOpenScreensAndRestartsTheMainScreenWithNoSelection() throws Exception {
        // The main screen is set up first so the test can check that home finishes it too.
        Partically_LyricalMainActivity main = Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        // selectedPaths is static on the application; home must empty it.
        BaseApplication.selectedPaths.add("/picked.png");
        Partically_ShareVideoActivity screen = share(output("VID_home.mp4"), false);
        screen.homeButton.performClick();
        assertTrue(screen.isFinishing());
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(Partically_LyricalMainActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted main screen is told, through the fromcretaion extra, that it is opened
        // from this flow.
        assertTrue(restart.getBooleanExtra("fromcretaion", false));
        assertTrue(BaseApplication.selectedPaths.isEmpty());
        assertTrue(main.isFinishing());
    }


    @Test
    public void myCreationsNewestFirstDeleteAfterAskingAndOpenTheShareScreen() throws Exception {
        File older = output("VID_1.mp4");
        File newer = output("VID_2.mp4");
        // Modification times 1.0e12 ms and 1.1e12 ms make VID_2 the newer file, so it is listed
        // first.
        older.setLastModified(1_000_000_000_000L);
        newer.setLastModified(1_100_000_000_000L);
        AdGroups.install(-1, 0, 1);
        Partically_MyCreationActivity screen = Robolectric.setupActivity(Partically_MyCreationActivity.class);
        // Opening the creations screen shows a rating dialog, found by its five-star button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn5StareRate) != null);
        RecyclerView list = screen.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("VID_2.mp4", ((TextView) row(list, 0).findViewById(R.id.txtVideoName)).getText().toString());

        row(list, 0).findViewById(R.id.btnDelete).performClick();
        // In the delete dialog, the IVRemoveWatermark button backs out and leaves the file;
        // IVKeepWaterMark confirms, deletes it and drops its row.
        ShadowDialog.getLatestDialog().findViewById(R.id.IVRemoveWatermark).performClick();
        assertTrue(newer.exists());
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IVKeepWaterMark).performClick();
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        // Sharing the remaining row opens the share screen on the older file, marked as coming
        // from the creations list.
        row(list, 0).findViewById(R.id.btnShare).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Partically_ShareVideoActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(older.getPath(), share.getStringExtra("videoOutputPath"));
        assertTrue(share.getBooleanExtra("fromMyCreation", false));
    }

    @Test
    public void changeImageScreenShowsItsLayout() {
        Partically_ChangeImageActivity screen = Robolectric.setupActivity(Partically_ChangeImageActivity.class);
        assertNotNull(screen.findViewById(android.R.id.content));
        // The change-image screen puts exactly one root view into the content frame.
        assertEquals(1, ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }
}
