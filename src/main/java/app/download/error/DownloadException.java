/*
 * Checked exception that pairs a message naming the failed download with the failure that caused
 * it.
 */
package app.download.error;

/**
 * Why a download failed: an HTTP error status or an I/O failure.
 */
public class DownloadException extends Exception {
    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
