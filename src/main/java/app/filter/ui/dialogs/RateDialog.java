/*
 * Builds and shows a non-cancelable bottom sheet that asks the user to rate, and wires the decline
 * and rate buttons to NotNowClickListener and RateNowClickListener. Both listeners get this dialog
 * and the same callback, and each closes the sheet through the bottomSheet field after its own
 * action.
 */
package app.filter.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.helpers.ui.FileUtils;

import maa.runawayaurora.filter.R;

public class RateDialog {
    public Activity activity;
    
    public BottomSheetDialog bottomSheet;
    
    public Context context;
    
    public RateDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
    
    public boolean isShowing() {
        BottomSheetDialog bottomSheetDialog = this.bottomSheet;
        return (bottomSheetDialog != null) ? bottomSheetDialog.isShowing() : false;
    }
    
    public void showRateDialog(RateCallback callback) {
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        // Each call makes a new sheet and overwrites the field, which the click listeners read
        // when they close it.
        this.bottomSheet = new BottomSheetDialog(this.activity);
        View view = layoutInflater.inflate(R.layout.rate_dialog, null);
        this.bottomSheet.setContentView(view);
        // Back and outside taps cannot cancel it, so one of the two buttons has to close it.
        this.bottomSheet.setCancelable(false);
        TextView textView = (TextView)view.findViewById(R.id.label);
        textView.setTypeface(FileUtils.getTypeface(this.context));
        // Looked up, but its text is left as the layout sets it.
        TextView subLabel = (TextView)view.findViewById(R.id.subLabel);
        TextView textView2 = (TextView)view.findViewById(R.id.rate);

        ((TextView)view.findViewById(R.id.not_now)).setOnClickListener(new NotNowClickListener(this, callback));

        textView2.setOnClickListener(new RateNowClickListener(this, callback));
        // Skips show on a finishing activity. isShowing reads the sheet just created, so it is
        // false here.
        if (!this.activity.isFinishing() && !this.isShowing()) {
            this.bottomSheet.show();
        }
    }
    
    public interface RateCallback {
    }
}
