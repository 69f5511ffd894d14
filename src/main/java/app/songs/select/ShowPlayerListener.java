/*
 * Shows the online panel of the select-song screen. It hides the offline layout and song-list
 * indicator and shows the online layout and player indicator. ShowSongListListener sets the same
 * four views the opposite way.
 */
package app.songs.select;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;

public class ShowPlayerListener implements View.OnClickListener {
    public final Partically_SelectSongActivity activity;

    public ShowPlayerListener(Partically_SelectSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.LLOfflineLayout.setVisibility(View.GONE);
        this.activity.LLOnlineLayout.setVisibility(View.VISIBLE);
        this.activity.songListIndicator.setVisibility(View.GONE);
        this.activity.playerIndicator.setVisibility(View.VISIBLE);
    }
}
