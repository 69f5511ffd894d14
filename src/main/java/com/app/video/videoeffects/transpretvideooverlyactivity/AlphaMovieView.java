/*
 * Wraps one MediaPlayer that renders onto this SurfaceView, with a PlaybackState field deciding
 * which player calls are made. setDataSource resets the player and prepares it synchronously.
 * start, pause and seekTo act only in states where the player can take them. The surface callbacks
 * attach the display when the surface appears and detach it when it goes. When a clip finishes,
 * the completion handler marks the view PAUSED and calls onVideoEndedListener.
 */
package com.app.video.videoeffects.transpretvideooverlyactivity;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays the overlay clip of the preview screens through a MediaPlayer onto this view's surface.
 */
public class AlphaMovieView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Tracks the player's lifecycle so that calls are skipped rather than sent to a player that
     * cannot accept them.
     */
    public enum PlaybackState { NOT_PREPARED, PREPARED, STARTED, PAUSED }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    public interface PlaybackListener {
        void onFinished();
    }

    public PlaybackState state = PlaybackState.NOT_PREPARED;
    public PlaybackListener listener;
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public OnVideoEndedListener onVideoEndedListener;

    public AlphaMovieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        // A looping player never completes, so the listener hears only a clip that plays once.
        mediaPlayer.setOnCompletionListener(player -> {
            state = PlaybackState.PAUSED;
            if (onVideoEndedListener != null) {
                onVideoEndedListener.onVideoEnded();
            }
        });
    }

    /** Loads the clip; on failure the view stays unprepared and start does nothing. */
    public void setDataSource(Context context, Uri uri) {
        // reset returns the player to its idle state, which is needed before a new source can be
        // set. The state is lowered in step, so a half-loaded player is never started.
        mediaPlayer.reset();
        state = PlaybackState.NOT_PREPARED;
        try {
            mediaPlayer.setDataSource(context, uri);
            // prepare blocks the calling thread until the clip is ready.
            mediaPlayer.prepare();
            state = PlaybackState.PREPARED;
        } catch (IOException | RuntimeException e) {
            Log.e("AlphaMovieView", "cannot play " + uri, e);
        }
    }

    public void setVideoURI(Context context, Uri uri) {
        setDataSource(context, uri);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        setKeepScreenOn(screenOn);
    }

    public void setOnVideoEndedListener(OnVideoEndedListener onVideoEndedListener) {
        this.onVideoEndedListener = onVideoEndedListener;
    }

    public void start() {
        // PREPARED, STARTED and PAUSED all allow start, so a clip that ended, and is marked
        // PAUSED, can be started again.
        if (state != PlaybackState.NOT_PREPARED) {
            mediaPlayer.start();
            state = PlaybackState.STARTED;
        }
    }

    public void pause() {
        if (state == PlaybackState.STARTED) {
            mediaPlayer.pause();
            state = PlaybackState.PAUSED;
        }
    }

    public boolean isPlaying() {
        // Both checks are needed: the state stays STARTED if the player stops in a way this class
        // does not route through pause.
        return state == PlaybackState.STARTED && mediaPlayer.isPlaying();
    }

    public void seekTo(int positionMs) {
        if (state != PlaybackState.NOT_PREPARED) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is bound only once a surface exists. surfaceDestroyed releases it again, so
        // the player never keeps a destroyed surface.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mediaPlayer.setDisplay(null);
    }
}
