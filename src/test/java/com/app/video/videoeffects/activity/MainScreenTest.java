/*
 * Checks the main screen and the two app-grid screens, with ads set up through AdGroups.install
 * before each screen starts. The tests cover the buttons that start the list, creations and
 * favourites screens, the storage permission request, and the popup, whose behaviour changes with
 * install's first argument. They also cover what back does depending on whether configured apps
 * exist, and the store pages the grids open. started waits for the next started intent and
 * consumes it, so each call sees the intent from the tap just before it.
 */
package com.app.video.videoeffects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.video.videoeffects.AdGroups;
import com.app.video.videoeffects.Ads_classapp.Partically_SplashScreen;
import com.app.video.videoeffects.Ads_classapp.Partically_TrendingAppScreen;
import com.app.video.videoeffects.AppTestSupport;
import com.kenny.lyricalvideomaker.videoforstatus.R;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTestSupport {
    private static String started(android.app.Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreensThroughTheAdGate() {
        Partically_LyricalMainActivity main = Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        // Starting the main screen asks for permission to write external storage.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.findViewById(R.id.btn_CreateVideo).performClick();
        assertEquals(Partically_ListVideoActivity.class.getName(), started(main));
        main.findViewById(R.id.btn_creation).performClick();
        assertEquals(Partically_MyCreationActivity.class.getName(), started(main));
        main.findViewById(R.id.btn_fav).performClick();
        assertEquals(Partically_FavoriteActivity.class.getName(), started(main));
    }

    @Test
    public void aStorageRefusalThatCannotBeAskedAgainIsNotAskedAgain() {
        org.robolectric.android.controller.ActivityController<Partically_LyricalMainActivity> controller = Robolectric.buildActivity(Partically_LyricalMainActivity.class).setup();
        Object asked = shadowOf(controller.get()).getLastRequestedPermission();
        // The result -1 is PackageManager.PERMISSION_DENIED. After the resume the last request is
        // still the same object, which shows that no new request was made.
        controller.get().onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        controller.pause().resume();
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void popupWithRedirectZeroClosesWithNoThanks() {
        // With first argument 0, the popup shows "Photo Frames" and No Thanks closes it.
        AdGroups.install(0, 0, 0);
        Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Photo Frames", ((android.widget.TextView) popup.findViewById(R.id.txtTitle)).getText().toString());
        popup.findViewById(R.id.btnNoThanks).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void popupWithRedirectOneStaysAndOpensStore() {
        // With first argument 1, No Thanks is hidden. Tapping the popup body opens the store page
        // in package com.android.vending and leaves the popup showing.
        AdGroups.install(1, 0, 0);
        Partically_LyricalMainActivity main = Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, popup.findViewById(R.id.btnNoThanks).getVisibility());
        popup.findViewById(R.id.mainView).performClick();
        assertTrue(popup.isShowing());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoframes", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void backOpensTrendingWhenConfiguredAppsExist() {
        // The second argument sets how many apps exist. With three, back starts the trending
        // screen instead of the exit dialog.
        AdGroups.install(-1, 3, 0);
        Partically_LyricalMainActivity main = Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        main.onBackPressed();
        assertEquals(Partically_TrendingAppScreen.class.getName(), started(main));
    }

    @Test
    public void backWithoutAppsOpensExitDialog() {
        // With no install call, back shows the exit dialog. Continue only closes it, Rate opens
        // the app's own store page, and closeapp finishes the screen.
        Partically_LyricalMainActivity main = Robolectric.setupActivity(Partically_LyricalMainActivity.class);
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnContinue).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.kenny.lyricalvideomaker.videoforstatus", shadowOf(main).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.closeapp).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void trendingGridOpensStorePagesAndCloseAsksToExit() {
        // Four apps sit in a three-column grid. The app's index appears in the package of the
        // store page it opens, so position 2 gives app2.
        AdGroups.install(-1, 4, 0);
        Partically_TrendingAppScreen trending = Robolectric.setupActivity(Partically_TrendingAppScreen.class);
        RecyclerView grid = trending.findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app2", shadowOf(trending).getNextStartedActivity().getDataString());
        // Close shows the exit dialog, and on this screen Continue finishes the trending screen.
        trending.findViewById(R.id.btnClose).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnContinue).performClick();
        assertTrue(trending.isFinishing());
    }

    @Test
    public void appGridGetStartedOpensMainScreen() {
        // Get Started starts the main screen and finishes the grid screen.
        AdGroups.install(-1, 3, 0);
        Partically_SplashScreen grid = Robolectric.setupActivity(Partically_SplashScreen.class);
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app0", shadowOf(grid).getNextStartedActivity().getDataString());
        grid.findViewById(R.id.btnGetStarted).performClick();
        assertEquals(Partically_LyricalMainActivity.class.getName(), started(grid));
        assertTrue(grid.isFinishing());
    }
}
