/*
 * Receives exactly one report when a download ends: success, or an error carrying its cause.
 */
package app.download.listener;

import app.download.error.DownloadException;

/**
 * Hears how a download ended, on the main thread.
 */
public interface DownloadCallback {
    void onSuccess();

    void onError(DownloadException e);
}
