/*
 * Before each test, replaces all favourites in Realm with two records, "one" and "two". The tests
 * then drive the favourites list and the favourite player. The list checks that a delete waits for
 * confirmation and that tapping a thumbnail starts the player with the row's index. The player
 * tests serve bytes from StandInServer at a record's own URLs, then check saving, sharing and
 * creating from the template, and how the player behaves after a lifecycle round trip and a
 * refused download.
 */
package com.app.video.videoeffects.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaItem;
import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.AppTestSupport;
import com.app.video.videoeffects.datagethering.getalbums.pickedgallery.Partically_GalleryActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest extends AppTestSupport {
    /**
     * Kept open across the whole test so that assertions can query what the screens wrote.
     */
    Realm realm;

    @Before
    public void twoFavourites() {
        // Deletes and creates inside one transaction. Each primary key is the name's hashCode, so
        // the two records get different keys. The file paths follow the same Snack_Video and
        // Template layout the player writes to.
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(MediaItem.class).findAll().deleteAllFromRealm();
        for (String name : new String[]{"one", "two"}) {
            MediaItem item = realm.createObject(MediaItem.class, (long) name.hashCode());
            item.setTitle(name + ".mp4");
            item.setThumb("http://adserver.example/Ads/icons/" + name + ".png");
            item.setFileUrl("http://adserver.example/Ads/videos/" + name + ".mp4");
            item.setZipUrl("http://adserver.example/Ads/templates/" + name + ".mp4");
            item.setFilePath(new File(Environment.getExternalStorageDirectory(), "Snack_Video/Fav/" + name + ".mp4").getPath());
            item.setZipPath(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Template/Fav/ruf" + name + ".mp4").getPath());
        }
        realm.commitTransaction();
    }


    @Test
    public void listDeletesAfterAskingAndOpensTheFavouritePlayer() {
        Partically_FavoriteActivity screen = Robolectric.setupActivity(Partically_FavoriteActivity.class);
        RecyclerView list = screen.favoriteList;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("two.mp4", ((TextView) row(list, 1).findViewById(R.id.txtVideoName)).getText().toString());

        // The first dialog button leaves both rows, and the second deletes the row from the
        // adapter and from Realm.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IVRemoveWatermark).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.IVKeepWaterMark).performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, realm.where(MediaItem.class).findAll().size());

        row(list, 0).findViewById(R.id.videoThumb).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Partically_PlayFavVideoActivity.class.getName(), next.getComponent().getClassName());
        // selFavVidPos carries the index of the tapped row, which is 0 here.
        assertEquals(0, next.getIntExtra("selFavVidPos", -1));
    }

    @Test
    public void favouritePlayerSavesSharesAndCreatesFromItsOwnAddresses() throws Exception {
        // These paths match record "two"'s fileUrl and zipUrl, so each file's contents show which
        // address it came from.
        StandInServer.serve("/Ads/videos/two.mp4", "two".getBytes());
        StandInServer.serve("/Ads/templates/two.mp4", "template two".getBytes());
        Intent intent = new Intent().putExtra("selFavVidPos", 1);
        Partically_PlayFavVideoActivity player = Robolectric.buildActivity(Partically_PlayFavVideoActivity.class, intent).setup().get();
        // Waits until the player reports state 2. At that point the progress bar is still visible,
        // and videoUrl is the selected record's fileUrl.
        waitFor(() -> player.playbackState == 2);
        assertEquals(View.VISIBLE, player.progressBar.getVisibility());
        // selFavVidPos 1 selects the second record, "two".
        assertEquals("http://adserver.example/Ads/videos/two.mp4", player.videoUrl);

        player.downloadButton.performClick();
        waitFor(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals("two".getBytes(), Files.readAllBytes(player.videoFile.toPath()));
        // The second tap finds the saved file and shows a message instead of downloading again.
        player.downloadButton.performClick();
        assertEquals("video has been already saved.", ShadowToast.getTextOfLatestToast());

        player.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());

        // Create shows a progress dialog and downloads the template to outputFile. It then starts
        // the gallery with that path under videoPathKey, dismisses the dialog and finishes.
        player.createVideoButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent gallery = shadowOf(player).getNextStartedActivity();
        assertEquals(Partically_GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(player.outputFile.getPath(), gallery.getStringExtra(VideoFileUtils.videoPathKey));
        assertArrayEquals("template two".getBytes(), Files.readAllBytes(player.outputFile.toPath()));
        assertTrue(!progress.isShowing() && player.isFinishing());
    }

    @Test
    public void favouritePlayerPlaysAgainOnReturnAndAFailedSaveLeavesNoFile() {
        // The intent has no selFavVidPos, and the refused download below is record "one"'s video,
        // the first record.
        ActivityController<Partically_PlayFavVideoActivity> controller = Robolectric.buildActivity(Partically_PlayFavVideoActivity.class, new Intent()).setup();
        // After a full stop, restart and resume, the screen still holds a player.
        controller.pause().stop().restart().start().resume();
        assertNotNull(controller.get().player);

        StandInServer.refuse("/Ads/videos/one.mp4");
        controller.get().downloadButton.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // A refused download ends with the dialog dismissed and no file at videoFile.
        assertFalse(controller.get().videoFile.exists());
    }
}
