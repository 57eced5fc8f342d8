package app.ui.listeners;

import app.photopicker.AdHelper;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ApplyFilterDialogListener implements AdHelper.TaskCallback {

    public final ApplyFilter.SaveListener.ChoiceListener outer;

    public ApplyFilterDialogListener(ApplyFilter.SaveListener.ChoiceListener outer) {
        this.outer = outer;
    }

    /**
     * Success and error both lead to saveEditedImage, so the save runs either way.
     */
    @Override
    public void onSuccess() {
        ApplyFilter.saveEditedImage(outer.owner.filter);
    }

    @Override
    public void onError() {
        ApplyFilter.saveEditedImage(outer.owner.filter);
    }

}
