/*
 * Shows a modal, untitled dialog with a transparent window and the custom progress layout. It
 * keeps the dialog and its text view in fields so hideProgress and setProgressText can reach them
 * later; both do nothing if showProgress has not run.
 */
package app.ui.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;


import com.kenny.lyricalvideomaker.videoforstatus.R;

public class ProgressDialogHelper {
    public Dialog dialog;
    public TextView progressText;

    public void showProgress(Activity activity){
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, neither a back press nor an outside tap closes it, so it
        // stays until dismissed.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        dialog.setContentView(R.layout.custom_progress_dialog);

        dialog.show();
        progressText = dialog.findViewById(R.id.txtProgress);
    }

    public void hideProgress(){
        if(dialog!=null && dialog.isShowing()) dialog.dismiss();
    }

    public void setProgressText(String progress){
         if(progressText!=null) progressText.setText(progress);
    }
}
