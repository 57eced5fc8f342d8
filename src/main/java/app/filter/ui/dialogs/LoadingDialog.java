package app.filter.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.helpers.ui.FileUtils;

import maa.runawayaurora.filter.R;

/**
 * Non-cancelable loading sheet. subLabel stays in a field so the second line can be changed while
 * it shows.
 */
public class LoadingDialog {
    public Activity activity;
    
    public BottomSheetDialog bottomSheet;
    
    public Context context;
    
    public TextView subLabel;
    
    public LoadingDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
    
    public void dismiss() {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            this.bottomSheet.dismiss();
        }
    }
    
    public boolean isShowing() {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        return (bottomSheetDialog != null) ? bottomSheetDialog.isShowing() : false;
    }
    
    /**
     * Each call replaces bottomSheet with a new dialog, so dismiss and isShowing only see the most
     * recent one.
     */
    public void showLoading(String string, String string2) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        this.bottomSheet = new BottomSheetDialog(this.activity);
        View inflate = layoutInflater.inflate(R.layout.loading_dialog, null);
        this.bottomSheet.setContentView(inflate);
        // Back press and outside touch cannot close it. Only dismiss does.
        this.bottomSheet.setCancelable(false);
        TextView textView = (TextView)inflate.findViewById(R.id.label);
        textView.setTypeface(FileUtils.getTypeface(this.context));
        this.subLabel = (TextView)inflate.findViewById(R.id.subLabel);
        textView.setText(string);
        this.subLabel.setText(string2);
        // A dialog must not be shown for an activity that is finishing, so the show is skipped
        // then.
        if (!this.activity.isFinishing() && !this.isShowing()) {
            this.bottomSheet.show();
        }
    }
}
