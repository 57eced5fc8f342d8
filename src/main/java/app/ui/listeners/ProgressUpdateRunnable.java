/*
 * Runnable that VideoExportCallback posts to the UI thread to write the export progress, as a
 * whole percentage, into the loading dialog's sub-label.
 */
package app.ui.listeners;

import app.filter.ui.dialogs.LoadingDialog;

public final class ProgressUpdateRunnable implements Runnable {
    public final VideoExportCallback owner;
    public final int progress;
    public final int total;

    @Override
    public final void run() {
        VideoExportCallback owner = this.owner;
        int progress = this.progress;
        int total = this.total;

        LoadingDialog dialog = owner.activity.loadingDialog;
        // progress shown as a whole percentage of the total
        int percent = (int) ((float) progress / (float) total * 100.0F);
        String text = percent + "%";
        dialog.subLabel.setText(text);
    }

    public ProgressUpdateRunnable(VideoExportCallback owner, int progress, int total) {
        this.owner = owner;
        this.progress = progress;
        this.total = total;
    }
}
