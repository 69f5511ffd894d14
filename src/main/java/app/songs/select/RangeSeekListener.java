/*
 * Reacts to a move of either thumb on the activity's range seek bar. It writes both thumb times
 * into the start and end labels and sets loopMode to 1. If the left thumb moved while a song is
 * playing, it also restarts playback from the new left edge. All the state it reads and writes
 * lives on the shared activity.
 */
package app.songs.select;

import android.util.Log;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;
import com.app.video.videoeffects.view.SongCustomeSeekbar;

public class RangeSeekListener implements SongCustomeSeekbar.RangeChangeListener {
    public final Partically_SelectSongActivity activity;

    public RangeSeekListener(Partically_SelectSongActivity selectSongActivity) {
        this.activity=selectSongActivity;
    }

    public void OnRangeChanged(final int leftThumb, final int rightThumb) {
        Log.e("leftThumb:", leftThumb + " rightThumb:" + rightThumb);
        this.activity.TVSongStartTime.setText(this.activity.formatTime(leftThumb));
        this.activity.TVSongEndTime.setText(this.activity.formatTime(rightThumb));
        this.activity.loopMode = 1;
        // An unchanged left thumb means only the right thumb moved, so playback is not touched.
        if (this.activity.startPosition == leftThumb) {
            this.activity.startPosition = leftThumb;
        } else if (this.activity.startPosition != leftThumb && this.activity.mediaPlayer.isPlaying()) {
            this.activity.mediaPlayer.pause();
            // The seek target is read back from the bar's left progress, and the progress marker
            // is reset to the same spot before playback restarts.
            this.activity.mediaPlayer.seekTo(this.activity.SBSongSeek.getLeftProgress());
            this.activity.startPosition = leftThumb;
            this.activity.SBSongSeek.setProgressValue(this.activity.SBSongSeek.getLeftProgress());
            this.activity.mediaPlayer.start();
            this.activity.progressHandler.schedule();

        }
    }
}
