package app.songs.select;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;

/**
 * Shows the song list and its indicator and hides the player and its indicator. ShowPlayerListener
 * does the reverse.
 */
public class ShowSongListListener implements View.OnClickListener {
    public final Partically_SelectSongActivity activity;

    public ShowSongListListener(Partically_SelectSongActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.activity.LLOfflineLayout.setVisibility(0);
        this.activity.LLOnlineLayout.setVisibility(8);
        this.activity.songListIndicator.setVisibility(0);
        this.activity.playerIndicator.setVisibility(8);
    }
}
