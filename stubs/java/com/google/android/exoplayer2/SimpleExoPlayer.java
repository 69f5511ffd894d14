/*
 * Stand-in for ExoPlayer: a player that renders nothing. prepare reports buffering, then ready
 * for a source it can open (an existing local file) or idle for one it cannot; as nothing is
 * rendered, a ready source that is to play ends at once. After release it reports nothing more.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;
    private boolean released;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        // Stores the flag only; ExoPlayer also reports the change to listeners through
        // onPlayerStateChanged.
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    /**
     * Returns the last seek position, which never advances here, unlike ExoPlayer, whose position
     * moves during playback.
     */
    public long getCurrentPosition() {
        return positionMs;
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            seekTo(0, 0);
        }
        handler.post(() -> {
            report(STATE_BUFFERING);
            report(mediaSource.canOpen() ? STATE_READY : STATE_IDLE);
            if (mediaSource.canOpen() && playWhenReady) {
                handler.post(() -> report(STATE_ENDED));
            }
        });
    }

    public void release() {
        released = true;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private void report(int state) {
        if (!released) {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }
}
