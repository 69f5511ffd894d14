/*
 * Loops a MediaPlayer by calling start() again each time playback completes, which plays the track
 * from the beginning; the activity passed to the constructor is not kept.
 */
package app.songs.select;

import android.media.MediaPlayer;

import com.app.video.videoeffects.activity.Partically_SelectSongActivity;

public class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public LoopCompletionListener(Partically_SelectSongActivity selectSongActivity) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
    }
}
