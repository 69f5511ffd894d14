/* Stand-in for mobile-ffmpeg: receives ffmpeg's output lines. */
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
