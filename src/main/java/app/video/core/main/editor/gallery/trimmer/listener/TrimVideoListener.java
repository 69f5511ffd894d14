/*
 * The save button calls onTrimStarted and then onTrimVideo; the cancel button calls
 * onTrimCancelled.
 */
package app.video.core.main.editor.gallery.trimmer.listener;

/**
 * Hears the trimmer's save and cancel actions.
 */
public interface TrimVideoListener {
    void onTrimStarted();

    /** The chosen range in milliseconds; playing tells whether the clip was playing at save. */
    void onTrimVideo(float startMs, float endMs, boolean playing);

    void onTrimCancelled();
}
