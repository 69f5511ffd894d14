/*
 * One callback for the play position, which the trimmer view's loop feeds about every 100 ms.
 */
package app.video.core.main.editor.gallery.trimmer.listener;

/**
 * Hears the play position: in milliseconds, out of the clip's duration, and in percent.
 */
public interface ProgressUpdateListener {
    void updateRightRect(int positionMs, int durationMs, float progress);
}
