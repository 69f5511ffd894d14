/*
 * Static helper that turns ffmpeg's clock-style time text into milliseconds, returning 0 for
 * anything it cannot read.
 */
package app.util;

/**
 * Reads ffmpeg's time stamps.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * "HH:MM:SS.ss" in milliseconds: "00:01:05.50" gives 65500. Text that is not such a time, as
     * ffmpeg's "N/A", gives 0.
     */
    public static long parseTime(String time) {
        try {
            String[] parts = time.trim().split(":");
            double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
            return Math.round(seconds * 1000);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
