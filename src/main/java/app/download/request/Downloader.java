/*
 * Streams one HTTP response into a file on a worker thread and reports progress and the end
 * through a main-thread Handler. The cancelled flag, which any thread may set, stops the read
 * loop, removes the partial file and silences reports still queued. finished is set on the main
 * thread when the end report runs, and DownloadManager uses it to drop the entry.
 */
package app.download.request;

import android.os.Handler;
import android.os.Looper;

import app.download.error.DownloadException;
import app.download.listener.DownloadCallback;
import app.download.listener.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP download into dirPath/fileName. The listeners are set before the download is
 * enqueued; both hear it on the main thread. A cancelled download reports nothing more and leaves
 * no partial file.
 */
public class Downloader<T> implements Runnable {
    public DownloadProgressListener progressListener;
    public DownloadCallback downloadCallback;
    public final DownloadRequest<T> request;
    public volatile boolean cancelled;
    /** Set once the end has been reported, or would have been had it not been cancelled. */
    public volatile boolean finished;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Downloader(DownloadRequest<T> request) {
        this.request = request;
    }

    public static class DownloadRequest<T> {
        public final String url;
        public final String dirPath;
        public final String fileName;

        public DownloadRequest(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            int status = connection.getResponseCode();
            // Error statuses take the IOException path, so they reach onError like any I/O
            // failure.
            if (status >= 400) {
                throw new IOException("HTTP status " + status);
            }
            // This is -1 when the server sends no length; progress then uses the bytes read so far
            // as the total.
            final long total = connection.getContentLengthLong();
            File dir = new File(request.dirPath);
            dir.mkdirs();
            long done = 0;
            File file = new File(dir, request.fileName);
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                // The flag is checked before every 8192-byte read, so cancellation takes effect
                // within one buffer.
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // A final copy is needed because the lambda cannot capture done, which keeps
                    // changing.
                    final long soFar = done;
                    post(() -> {
                        if (progressListener != null) {
                            progressListener.onProgress(soFar, total > 0 ? total : soFar);
                        }
                    });
                }
            }
            if (cancelled) {
                // The streams are already closed at this point, so the partial file can be
                // removed.
                file.delete();
            }
            // This also runs on cancellation so that finished gets set; finish then drops the
            // success report.
            finish(() -> {
                if (downloadCallback != null) {
                    downloadCallback.onSuccess();
                }
            });
        } catch (IOException | RuntimeException e) {
            finish(() -> {
                if (downloadCallback != null) {
                    downloadCallback.onError(new DownloadException("Download of " + request.url + " failed", e));
                }
            });
        }
    }

    private void finish(Runnable report) {
        // finished is set even when cancelled, because DownloadManager prunes the set on it.
        mainHandler.post(() -> {
            finished = true;
            if (!cancelled) {
                report.run();
            }
        });
    }

    private void post(Runnable report) {
        mainHandler.post(() -> {
            // The check happens when the post runs, not when it is queued, so progress already
            // queued is dropped after cancellation.
            if (!cancelled) {
                report.run();
            }
        });
    }
}
