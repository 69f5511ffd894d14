/*
 * Drives the category list screen by handing a JSON body straight to its response handler. The
 * tests then check the categories built into the static VideoFileUtils.songs, the URLs and file
 * paths derived for each video, both recyclers, the screens that taps start, favourites stored in
 * Realm, and the ad rows mixed into the video grid. categoriesFrom sets the three base URLs before
 * the screen starts, because every derived address is built from them. started reads the next
 * started intent as its short class name followed by its two position extras.
 */
package com.app.video.videoeffects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Category;
import app.model.MediaItem;
import app.music.list.VideoListAdapter;
import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.AppTestSupport;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest extends AppTestSupport {
    /**
     * Each key has a numeric prefix ending at the first underscore, which the category name drops:
     * "12_Love" becomes "Love" and "7_So_Sad" becomes "So_Sad". Key "0" names the banner, and
     * "thumb" lists one thumbnail per video. Names with spaces test both URL encoding and the file
     * names.
     */
    static final String BODY = "{\"12_Love\": {\"0\": \"love banner.jpg\", \"thumb\": [\"song one.jpg\", \"two.png\"]},"
            + " \"7_So_Sad\": {\"0\": \"sad.jpg\", \"thumb\": [\"tears.jpg\"]}}";

    /** The category screen given a response body, as its handler receives it. */
    static Partically_ListVideoActivity categoriesFrom(String body) {
        VideoFileUtils.serviceUrl = "http://adserver.example/Ads/thumbs/";
        VideoFileUtils.serviceUrlBackup = "http://adserver.example/Ads/videos/";
        VideoFileUtils.serviceUrlAlt = "http://adserver.example/Ads/templates/";
        Partically_ListVideoActivity screen = Robolectric.setupActivity(Partically_ListVideoActivity.class);
        // Called with status 200, null headers and the raw bytes. The handler runs on the test
        // thread, so songs and the adapters are filled as soon as this returns.
        screen.new CategoryResponseHandler().onSuccess(200, null, body.getBytes(StandardCharsets.UTF_8));
        return screen;
    }


    private static String started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The regex removes everything up to the last dot, leaving the simple class name. A
        // missing extra reads as -1, so "Partically_CatVideoActivity 2 -1" means category 2 with
        // no video position.
        return next.getComponent().getClassName().replaceAll(".*\\.", "") + " " + next.getIntExtra("catpositionm", -1) + " " + next.getIntExtra("position", -1);
    }

    @Test
    public void fetchFromTheHiddenAddressEndsInTheFailurePath() {
        // The create button leads to the real request, which ends with the failure toast, a
        // dismissed loading dialog and no adapter on the list.
        Partically_LyricalMainActivity main = Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        main.findViewById(R.id.btn_CreateVideo).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Partically_ListVideoActivity list = Robolectric.buildActivity(Partically_ListVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(VideoFileUtils.loadingDialog != null && !VideoFileUtils.loadingDialog.isShowing());
        assertNull(list.listRecycler.getAdapter());
    }

    @Test
    public void responseBuildsAllFirstThenEachCategory() {
        Partically_ListVideoActivity screen = categoriesFrom(BODY);
        assertEquals(3, VideoFileUtils.songs.size());
        Category all = VideoFileUtils.songs.get(0);
        Category love = VideoFileUtils.songs.get(1);
        assertEquals("All", all.getName());
        assertEquals("Love", love.getName());
        assertEquals("So_Sad", VideoFileUtils.songs.get(2).getName());
        // "All" holds every video of every category in order, Love's two then So_Sad's one. So
        // index 2 is tears.mp4: the thumbnail name with its extension swapped for .mp4.
        assertEquals(3, all.videoNames.size());
        assertEquals("tears.mp4", all.videoNames.get(2));
        // Each URL is base + key + "/" + the URL-encoded name, so a space becomes %20. Thumbnails
        // add "/thumb/", videos use the second base with "/video/", and templates use the third
        // base with "/videoruf/" and the .mp4 name.
        assertEquals("http://adserver.example/Ads/thumbs/12_Love/love%20banner.jpg", love.imageUrl);
        assertEquals("http://adserver.example/Ads/thumbs/12_Love/thumb/song%20one.jpg", love.thumbUrls.get(0));
        assertEquals("http://adserver.example/Ads/videos/12_Love/video/song%20one.mp4", love.videoUrls.get(0));
        assertEquals("http://adserver.example/Ads/templates/12_Love/videoruf/two.mp4", love.rufVideoUrls.get(1));
        // Local names drop the spaces: "song one.jpg" becomes "songone.mp4". Templates get a "ruf"
        // prefix under Template/<name> in the app's external files folder, and saved videos go
        // under Snack_Video/<name> in external storage.
        assertEquals(new File(screen.getExternalFilesDir(null), "Template/Love/rufsongone.mp4"), love.rufFiles.get(0));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Snack_Video/Love/songone.mp4"), love.videoFiles.get(0));
        assertEquals(3, screen.listRecycler.getAdapter().getItemCount());
        // "All" shows the app's own orange ic_all picture.
        ImageView allIcon = row(screen.listRecycler, 0).findViewById(R.id.imgcategory);
        // The icon loads asynchronously, so the test waits for a bitmap before reading a pixel.
        waitFor(() -> allIcon.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFFFB8C00, ((BitmapDrawable) allIcon.getDrawable()).getBitmap().getPixel(1, 1));
        // The video grid first shows the All category's three videos, in two columns.
        assertEquals(3, screen.catVideoRecycler.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) screen.catVideoRecycler.getLayoutManager()).getSpanCount());
    }

    @Test
    public void badResponsesGoTheWayTheCodeGoes() {
        // A key without an underscore prefix throws ArrayIndexOutOfBoundsException, and a
        // thumbnail name without a dot throws StringIndexOutOfBoundsException; both reach the
        // caller. A category with no "0" entry takes the failure path instead: toast, dialog
        // dismissed and songs left empty.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> categoriesFrom("{\"Love\": {\"0\": \"a.jpg\", \"thumb\": []}}"));
        assertThrows(StringIndexOutOfBoundsException.class, () -> categoriesFrom("{\"1_Love\": {\"0\": \"a.jpg\", \"thumb\": [\"nodot\"]}}"));
        categoriesFrom("{\"1_Love\": {\"thumb\": []}}");
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(VideoFileUtils.loadingDialog.isShowing());
        assertTrue(VideoFileUtils.songs.isEmpty());
    }

    @Test
    public void tapsOpenCategoryRefreshAllAndPlayVideoThroughTheAdGate() {
        Partically_ListVideoActivity screen = categoriesFrom(BODY);
        // Row 2 is So_Sad, so its category screen starts with catpositionm 2 and no position.
        row(screen.listRecycler, 2).performClick();
        assertEquals("Partically_CatVideoActivity 2 -1", started(screen));
        // Tapping All starts nothing; it only records position 0 as the selected category.
        row(screen.listRecycler, 0).performClick();
        assertEquals(0, Partically_ListVideoActivity.selectedCatPosition);
        // The click goes to the row's main view. Video 1 of the All grid opens the player with
        // category 0 and position 1.
        row(screen.catVideoRecycler, 1).findViewById(R.id.main).performClick();
        assertEquals("Partically_PlayVideoActivity 0 1", started(screen));
    }

    @Test
    public void categoryScreenGridOpensPlayerAndBackLeaves() {
        categoriesFrom(BODY);
        // catpositionm 1 selects Love, whose two videos fill this screen's grid. Its video 1 opens
        // the player with category 1 and position 1.
        Intent intent = new Intent().putExtra("catpositionm", 1);
        Partically_CatVideoActivity screen = Robolectric.buildActivity(Partically_CatVideoActivity.class, intent).setup().get();
        assertEquals("Love", screen.catNameView.getText().toString());
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        row(screen.recyclerView, 1).findViewById(R.id.main).performClick();
        assertEquals("Partically_PlayVideoActivity 1 1", started(screen));
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void favouriteButtonsStoreAndRemoveTheRowsRecord() {
        Partically_ListVideoActivity screen = categoriesFrom(BODY);
        VideoListAdapter adapter = (VideoListAdapter) screen.catVideoRecycler.getAdapter();
        // The adapter copies these two fields into the stored record's genre and album name.
        adapter.category = "Love";
        adapter.folder = "LoveFolder";
        View row = row(screen.catVideoRecycler, 1);
        // The record is looked up by the row's thumbnail URL. Its title, URLs and paths all come
        // from the same index in the category.
        row.findViewById(R.id.add_tofav).performClick();
        assertEquals("Added to Favourite list", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row.findViewById(R.id.add_tofavok).getVisibility());
        Realm realm = Realm.getDefaultInstance();
        MediaItem stored = realm.where(MediaItem.class).equalTo("thumb", "http://adserver.example/Ads/thumbs/12_Love/thumb/two.png").findFirst();
        assertEquals("two.mp4", stored.getTitle());
        assertEquals("http://adserver.example/Ads/videos/12_Love/video/two.mp4", stored.getFileUrl());
        assertEquals("http://adserver.example/Ads/templates/12_Love/videoruf/two.mp4", stored.getZipUrl());
        assertTrue(stored.getFilePath().endsWith("Snack_Video/Love/two.mp4"));
        assertTrue(stored.getZipPath().endsWith("Template/Love/ruftwo.mp4"));
        assertEquals("Love", stored.getGenre());
        assertEquals("LoveFolder", stored.getAlbumName());

        // Rebinding reads the favourite state back from Realm, so the add button is hidden and the
        // remove button is shown.
        adapter.notifyItemChanged(1);
        View rebound = row(screen.catVideoRecycler, 1);
        assertEquals(View.GONE, rebound.findViewById(R.id.add_tofav).getVisibility());
        rebound.findViewById(R.id.add_tofavok).performClick();
        assertEquals("Removed from Favourite list", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rebound.findViewById(R.id.add_tofav).getVisibility());
        assertNull(realm.where(MediaItem.class).equalTo("thumb", stored.getThumb()).findFirst());
        // Removing it again finds nothing and leaves no transaction open for the next add.
        rebound.findViewById(R.id.add_tofavok).performClick();
        rebound.findViewById(R.id.add_tofav).performClick();
        assertEquals("two.mp4", realm.where(MediaItem.class).equalTo("thumb", stored.getThumb()).findFirst().getTitle());
    }

    @Test
    public void adRowsGoBetweenTheVideosAndAreHiddenOffline() {
        // Builds twelve thumbnails, "v0.jpg" through "v11.jpg", in one category. The grid shows
        // them through All.
        StringBuilder thumbs = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            thumbs.append(i == 0 ? "" : ",").append("\"v").append(i).append(".jpg\"");
        }
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Partically_ListVideoActivity screen = categoriesFrom("{\"1_Many\": {\"0\": \"a.jpg\", \"thumb\": [" + thumbs + "]}}");
        RecyclerView.Adapter<?> adapter = screen.catVideoRecycler.getAdapter();
        // View type 2 marks an ad row at positions 5 and 10, and type 1 marks a video, so 12
        // videos plus 2 ads give 14 rows. Position 6 has one ad before it and shows v5 (6 - 1).
        // Position 13 has two and shows v11 (13 - 2).
        assertEquals(2, adapter.getItemViewType(5));
        assertEquals(2, adapter.getItemViewType(10));
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(6));
        assertEquals(14, adapter.getItemCount());
        assertEquals("v5.mp4", ((TextView) row(screen.catVideoRecycler, 6).findViewById(R.id.txtVideoName)).getText().toString());
        assertEquals("v11.mp4", ((TextView) row(screen.catVideoRecycler, 13).findViewById(R.id.txtVideoName)).getText().toString());
        // The thumbnail shows the placeholder until its picture loads.
        assertNotNull(((ImageView) row(screen.catVideoRecycler, 13).findViewById(R.id.videoplayer)).getDrawable());
        // With no active network, a freshly made adapter hides the ad layout in its ad row.
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.catVideoRecycler.setAdapter(new VideoListAdapter(screen, VideoFileUtils.songs.get(0)));
        assertEquals(View.GONE, row(screen.catVideoRecycler, 5).findViewById(R.id.native_ad_layout).getVisibility());
    }
}
