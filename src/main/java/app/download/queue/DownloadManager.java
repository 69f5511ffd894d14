/*
 * One shared instance starts each Downloader on a cached thread pool and tracks the downloads
 * whose end has not been reported, so cancelAll can flag them all. Entries that have finished
 * leave the set lazily, on the next enqueue.
 */
package app.download.queue;

import app.download.request.Downloader;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs downloads on background threads.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Set<Downloader<?>> running = ConcurrentHashMap.newKeySet();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void enqueue(Downloader<?> downloader) {
        // Drops downloads whose end was already reported, so the set does not grow with every
        // enqueue.
        running.removeIf(done -> done.finished);
        running.add(downloader);
        executor.execute(downloader);
    }

    /** Cancels every download whose end is not yet reported: they write and report nothing more. */
    public void cancelAll(boolean forceCancel) {
        for (Downloader<?> downloader : running) {
            // The flag is read by the download loop and by every report still queued on the main
            // thread.
            downloader.cancelled = true;
        }
        running.clear();
    }
}
