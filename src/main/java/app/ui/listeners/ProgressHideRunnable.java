/*
 * Runnable that VideoExportCallback posts to the UI thread to close the activity's loading dialog.
 */
package app.ui.listeners;

public final class ProgressHideRunnable implements Runnable {
    public final VideoExportCallback owner;

    @Override
    public final void run() {
        owner.activity.loadingDialog.dismiss();
    }

    public ProgressHideRunnable(VideoExportCallback owner) {
        this.owner = owner;
    }
}
