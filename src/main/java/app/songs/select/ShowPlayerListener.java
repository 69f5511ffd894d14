package app.songs.select;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;

/**
 * Shows the player and its indicator and hides the song list and its indicator. This mirrors
 * ShowSongListListener.
 */
public class ShowPlayerListener implements View.OnClickListener {
    public final Partically_SelectSongActivity activity;

    public ShowPlayerListener(Partically_SelectSongActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        // 8 is View.GONE, which also frees the hidden layout's space. 0 is View.VISIBLE.
        this.activity.LLOfflineLayout.setVisibility(8);
        this.activity.LLOnlineLayout.setVisibility(0);
        this.activity.songListIndicator.setVisibility(8);
        this.activity.playerIndicator.setVisibility(0);
    }
}
