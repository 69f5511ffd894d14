/*
 * Turns a click into the given activity's onBackPressed call, so the view acts like the system
 * back action.
 */
package app.songs.select;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;

public class SelectSongBackListener implements View.OnClickListener {
    public final Partically_SelectSongActivity activity;

    public SelectSongBackListener(Partically_SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
