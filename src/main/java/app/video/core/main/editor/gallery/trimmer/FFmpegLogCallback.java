/*
 * Parses the last time= stamp out of each ffmpeg log line and hands it to the processing ring on
 * the UI thread.
 */
package app.video.core.main.editor.gallery.trimmer;

import app.util.TimeUtils;

import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.Partically_VideoTrimmerActivity;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;

/**
 * Moves the processing ring with ffmpeg's "time=" lines, in tenths of a second.
 */
public class FFmpegLogCallback implements LogCallback {
    public final Partically_VideoTrimmerActivity activity;

    public FFmpegLogCallback(Partically_VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(LogMessage message) {
        int at = message.text.lastIndexOf("time=");
        if (at >= 0) {
            // A line such as "... time=00:01:05.50 bitrate=..." yields "00:01:05.50", then 65500
            // ms, then a ring value of 655.
            final long timeMs = TimeUtils.parseTime(message.text.substring(at + 5).split(" ")[0]);
            // This needs circleProgressView to have been set by TrimStartedRunnable first.
            activity.runOnUiThread(() -> activity.circleProgressView.setValue(timeMs / 100f));
        }
    }
}
