package app.songs.select;

import android.view.View;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

public class SongPlayToggleListener implements View.OnClickListener {
    public final Partically_SelectSongActivity activity;

    public SongPlayToggleListener(Partically_SelectSongActivity selectSongActivity) {
        this.activity=selectSongActivity;
    }

    @Override
    public void onClick(View v) {
        // The player must already exist here; this listener never creates one.
        if (this.activity.mediaPlayer.isPlaying()) {
            // The pause point is saved first, so the next click can seek back to it before
            // resuming.
            this.activity.startPosition = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.mediaPlayer.pause();
            // The pause icon is shown while paused and the play icon while playing, the same
            // convention the selection listeners use after they start a track.
            this.activity.IVPlayPause.setImageResource(R.drawable.ic_song_pause);
            return;
        }
        this.activity.mediaPlayer.seekTo(this.activity.startPosition);
        // The progress marker is reset to the bar's left progress, not to the saved startPosition
        // the player seeks to.
        this.activity.SBSongSeek.setProgressValue(this.activity.SBSongSeek.getLeftProgress());
        this.activity.mediaPlayer.start();
        this.activity.progressHandler.schedule();
        this.activity.IVPlayPause.setImageResource(R.drawable.ic_song_play);
    }
}
