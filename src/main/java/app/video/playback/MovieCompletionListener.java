/*
 * When playback completes, marks the AlphaMovieView as paused and then calls its listener's
 * onFinished, skipping that call when no listener is set.
 */
package app.video.playback;

import android.media.MediaPlayer;

import com.app.video.videoeffects.transpretvideooverlyactivity.AlphaMovieView;

public class MovieCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AlphaMovieView movieView;

    public MovieCompletionListener(AlphaMovieView view) {
        this.movieView = view;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        movieView.state = AlphaMovieView.PlaybackState.PAUSED;
        AlphaMovieView.PlaybackListener listener = movieView.listener;
        if (listener != null) {
            listener.onFinished();
        }
    }
}
