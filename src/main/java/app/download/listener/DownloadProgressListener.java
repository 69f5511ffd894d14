/*
 * Receives running byte counts; totalBytes equals downloadedBytes when the server gave no size.
 */
package app.download.listener;

/**
 * Hears a download's progress on the main thread.
 */
public interface DownloadProgressListener {
    void onProgress(long downloadedBytes, long totalBytes);
}
