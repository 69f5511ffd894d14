/*
 * Declares a nested listener interface that has no methods.
 */
package app.video.playback;

/**
 * What an overlay movie view offers its listeners.
 */
public interface MovieViewContract {
    interface MovieViewListener {
    }
}
