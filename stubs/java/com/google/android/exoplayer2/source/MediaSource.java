/* Stand-in for ExoPlayer: a media source. */
package com.google.android.exoplayer2.source;

public interface MediaSource {
    /** Whether the stand-in player can open this source. */
    boolean canOpen();
}
