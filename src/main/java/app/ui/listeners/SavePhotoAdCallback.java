/*
 * Ad-result callback whose positive and negative outcomes both pass outer.owner.filter to
 * ApplyFilter.saveEditedImage, so that call runs whichever way the ad task ends.
 */
package app.ui.listeners;

import app.photopicker.AdHelper;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;
import maa.runawayaurora.filter.ui.activites.ApplyFilterHolder;

public class SavePhotoAdCallback implements AdHelper.TaskCallback {

    public final ApplyFilterHolder outer;

    public SavePhotoAdCallback(ApplyFilterHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive() {
        ApplyFilter.saveEditedImage(outer.owner.filter);
    }

    @Override
    public void onNegative() {
        ApplyFilter.saveEditedImage(outer.owner.filter);
    }

}
