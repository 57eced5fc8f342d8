/*
 * Ad-result callback whose positive and negative outcomes both call saveOriginalImage on
 * outer.owner.filter, so that call runs whichever way the ad task ends.
 */
package app.ui.listeners;

import app.photopicker.AdHelper;
import maa.runawayaurora.filter.ui.activites.ApplyFilterHolder;

public class CreateVideoAdCallback implements AdHelper.TaskCallback {
    public final ApplyFilterHolder outer;

    public CreateVideoAdCallback(ApplyFilterHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onPositive() {
        outer.owner.filter.saveOriginalImage();
    }

    @Override
    public void onNegative() {
        outer.owner.filter.saveOriginalImage();
    }
}
