package app.ui.listeners;

import app.photopicker.AdHelper;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class ApplyFilterCallback implements AdHelper.TaskCallback {
    public final ApplyFilter.SaveListener.ChoiceListener outer;

    public ApplyFilterCallback(ApplyFilter.SaveListener.ChoiceListener outer) {
        this.outer = outer;
    }

    /**
     * Success and error both call saveOriginalImage, so the save runs either way.
     */
    @Override
    public void onSuccess() {
        outer.owner.filter.saveOriginalImage();
    }

    @Override
    public void onError() {
        outer.owner.filter.saveOriginalImage();
    }
}
