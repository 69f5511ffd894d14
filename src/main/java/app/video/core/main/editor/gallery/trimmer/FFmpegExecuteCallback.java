/*
 * mobile-ffmpeg calls this when the trim command ends. It always closes the progress dialog first.
 * It then either opens the preview screen and finishes the trimmer, or shows a message, unless the
 * run was cancelled.
 */
package app.video.core.main.editor.gallery.trimmer;

import android.content.Intent;
import android.widget.Toast;

import app.video.share.VideoFileUtils;

import com.app.video.videoeffects.activity.Partically_VideoPreviewActivity;
import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.Partically_VideoTrimmerActivity;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

/**
 * Ends the trim: on success the trimmed file becomes the preview's background clip and the
 * preview opens with the template; on failure the dialog closes with a message.
 */
public class FFmpegExecuteCallback implements ExecuteCallback {
    public final Partically_VideoTrimmerActivity activity;

    public FFmpegExecuteCallback(Partically_VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // The dialog exists only if TrimStartedRunnable ran before the command ended.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            // The output path is stored in a static field before the preview starts.
            VideoFileUtils.lastUrl = activity.outputPath;
            Intent intent = new Intent(activity, Partically_VideoPreviewActivity.class);
            intent.putExtra("videoPath", activity.videoUri);
            intent.putExtra("from", "VideoTrimmer");
            activity.startActivity(intent);
            // Finishing removes the trimmer from the back stack, so going back from the preview
            // does not return to it.
            activity.finish();
        } else if (returnCode != Config.RETURN_CODE_CANCEL) {
            Toast.makeText(activity, "oops, Something Went Wrong,Please Try later", Toast.LENGTH_LONG).show();
        }
    }
}
