/* Stand-in for mobile-ffmpeg: one line of ffmpeg's output. */
package com.arthenica.mobileffmpeg;

/**
 * Has no log level, unlike mobile-ffmpeg's LogMessage, which also carries one.
 */
public class LogMessage {
    public final long executionId;
    public final String text;

    public LogMessage(long executionId, String text) {
        this.executionId = executionId;
        this.text = text;
    }
}
