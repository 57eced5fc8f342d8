/*
 * RateDialog callback that holds the VideoExportCallback that created it and declares no methods
 * of its own.
 */
package app.ui.listeners;

import app.filter.ui.dialogs.RateDialog;

public class ExportCallbackWrapper implements RateDialog.RateCallback {
    public final VideoExportCallback owner;

    public ExportCallbackWrapper(VideoExportCallback callback) {
        this.owner = callback;
    }


}
