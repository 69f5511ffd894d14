/*
 * Builds the non-cancelable processing dialog on the activity and stores both the dialog and its
 * progress ring in the activity's fields, where the ffmpeg callbacks find them.
 */
package app.video.core.main.editor.gallery.trimmer;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

import com.app.video.videoeffects.datagethering.getalbums.trimmervideo.Partically_VideoTrimmerActivity;
import com.kenny.lyricalvideomaker.videoforstatus.R;

/**
 * Shows the processing dialog whose ring becomes the screen's circleProgressView.
 */
public class TrimStartedRunnable implements Runnable {
    public final Partically_VideoTrimmerActivity activity;

    public TrimStartedRunnable(Partically_VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rounded_progressbar);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparentblack1)));
        // Not cancelable, so back cannot close it; the execute callback dismisses it.
        dialog.setCancelable(false);
        activity.dialog = dialog;
        // This lookup works only after setContentView above has inflated the layout.
        activity.circleProgressView = dialog.findViewById(R.id.progress);
        dialog.show();
    }
}
