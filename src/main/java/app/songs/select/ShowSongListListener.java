/*
 * Shows the offline panel of the select-song screen. It sets the four views that
 * ShowPlayerListener sets, to the opposite states. After either listener runs, one layout and one
 * indicator are visible.
 */
package app.songs.select;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;

public class ShowSongListListener implements View.OnClickListener {
    public final Partically_SelectSongActivity activity;

    public ShowSongListListener(Partically_SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.LLOfflineLayout.setVisibility(View.VISIBLE);
        this.activity.LLOnlineLayout.setVisibility(View.GONE);
        this.activity.songListIndicator.setVisibility(View.VISIBLE);
        this.activity.playerIndicator.setVisibility(View.GONE);
    }
}
