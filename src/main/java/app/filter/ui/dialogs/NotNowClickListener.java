/*
 * Handles the rate dialog's decline button. When a callback was given, it finishes the activity
 * held by that callback's owner, then closes the rate sheet if it is showing.
 */
package app.filter.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import app.ui.listeners.ExportCallbackWrapper;

import java.util.Objects;

public final class NotNowClickListener implements View.OnClickListener {
    public final RateDialog rateDialog;
    
    /**
     * May be null; when set, it must be an ExportCallbackWrapper, because onClick casts it.
     */
    public final RateDialog.RateCallback callback;
    
    public NotNowClickListener(RateDialog rateDialog, RateDialog.RateCallback rateCallback) {
        this.rateDialog = rateDialog;
        this.callback = rateCallback;
    }
    
    @Override
    public final void onClick(View view) {
        RateDialog rateModal = this.rateDialog;
        RateDialog.RateCallback rateCallback = this.callback;
        Objects.requireNonNull(rateModal);
        // A null callback skips finishing, so only the sheet closes.
        if (rateCallback != null) {
            ((ExportCallbackWrapper) rateCallback).owner.activity.finish();
        }
        Dialog bottomSheet = rateModal.bottomSheet;
        if (bottomSheet != null && bottomSheet.isShowing()) {
            rateModal.bottomSheet.dismiss();
        }
    }
}
