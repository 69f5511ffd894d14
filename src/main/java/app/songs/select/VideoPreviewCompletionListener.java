/*
 * When the preview's audio finishes, restarts it from the beginning and seeks the activity's
 * alphaMovieView back to 0, so sound and video loop together.
 */
package app.songs.select;

import android.media.MediaPlayer;

import com.app.video.videoeffects.activity.Partically_VideoPreviewActivity;

public class VideoPreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Partically_VideoPreviewActivity activity;

    public VideoPreviewCompletionListener(Partically_VideoPreviewActivity videoPreviewActivity) {
        this.activity=videoPreviewActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        this.activity.alphaMovieView.seekTo(0);
    }
}
