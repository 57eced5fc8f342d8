/*
 * Handles the rate button. It finishes the callback owner's activity when a callback is present,
 * records the rated flag in shared preferences, and opens rating through FileUtils.rateApp. Last,
 * it closes the sheet if it is showing.
 */
package app.filter.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import app.ui.listeners.ExportCallbackWrapper;
import com.blankj.utilcode.util.SPUtils;
import com.helpers.ui.FileUtils;

import java.util.Objects;

public final class RateNowClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;
    
    public final RateDialog.RateCallback callback;
    
    public RateNowClickListener(RateDialog rateDialog, RateDialog.RateCallback rateCallback) {
        this.rateDialog = rateDialog;
        this.callback = rateCallback;
    }
    
    @Override
    public final void onClick(View view) {
        RateDialog rateModal = this.rateDialog;
        RateDialog.RateCallback rateCallback = this.callback;
        Objects.requireNonNull(rateModal);
        // A null callback leaves the activity running; a non-null one must be an
        // ExportCallbackWrapper.
        if (rateCallback != null) {
            ((ExportCallbackWrapper) rateCallback).owner.activity.finish();
        }
        // Stored under the key isRated in the default SPUtils preferences.
        SPUtils.getInstance().put("isRated", true);
        // Uses the dialog's activity, not the callback owner's, which the step above may already
        // have finished.
        FileUtils.rateApp(rateModal.activity);
        Dialog bottomSheet = rateModal.bottomSheet;
        if (bottomSheet != null && bottomSheet.isShowing()) {
            rateModal.bottomSheet.dismiss();
        }
    }
}
