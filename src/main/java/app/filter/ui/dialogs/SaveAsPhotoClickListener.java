/*
 * On a click, starts an ad through the filter's bottom sheet helper, which it reaches from the
 * callback. It passes a SavePhotoAdCallback bound to that same holder, then closes the dialog.
 */
package app.filter.ui.dialogs;

import android.view.View;

import app.ui.listeners.SavePhotoAdCallback;

import java.util.Objects;

import maa.runawayaurora.filter.ui.activites.ApplyFilterHolder;

/**
 * Click handler that passes a new SavePhotoAdCallback to the holder's showAd, then closes
 * this dialog.
 */
public final class SaveAsPhotoClickListener implements View.OnClickListener {
    public final BaseDialogHelper dialog;
    
    /**
     * Must be an ApplyFilterHolder at runtime, since onClick casts it without a check; any other
     * type throws ClassCastException.
     */
    public final BaseDialogHelper.DismissCallback callback;
    
    public SaveAsPhotoClickListener(BaseDialogHelper baseDialogHelper, BaseDialogHelper.DismissCallback dismissCallback) {
        this.dialog = baseDialogHelper;
        this.callback = dismissCallback;
    }
    
    @Override
    public final void onClick(View view) {
        BaseDialogHelper baseDialogHelper = this.dialog;
        BaseDialogHelper.DismissCallback dismissCallback = this.callback;
        // Throws NullPointerException on a null dialog before the ad is requested, so no ad starts
        // for a listener built without one.
        Objects.requireNonNull(baseDialogHelper);
        ((ApplyFilterHolder) dismissCallback).owner.filter.bottomSheetHelper.showAd(new SavePhotoAdCallback((ApplyFilterHolder) dismissCallback));
        // Runs only after showAd returns; dismiss does nothing if the sheet is null or already
        // hidden.
        baseDialogHelper.dismiss();
    }
}
