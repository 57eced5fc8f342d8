/*
 * Hides the ApplyFilter activity's loadingDialog when run; ImageSizeCallback posts it with a 1000
 * ms delay once the image container has been sized.
 */
package app.ui.listeners;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class HideLoadingRunnable implements Runnable {
    public final ApplyFilter filter;

    public HideLoadingRunnable(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void run() {
        filter.loadingDialog.hide();
    }
}
