/*
 * Ties an AlphaMovieView to the MovieViewListener role and keeps it in a final field; no listener
 * methods are overridden here.
 */
package app.video.playback;

import com.app.video.videoeffects.transpretvideooverlyactivity.AlphaMovieView;

public class MovieViewCallback implements MovieViewContract.MovieViewListener {
    public final AlphaMovieView movieView;

    public MovieViewCallback(AlphaMovieView view) {
        this.movieView = view;
    }
}
