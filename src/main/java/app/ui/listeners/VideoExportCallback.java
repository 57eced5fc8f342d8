package app.ui.listeners;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

import c.g.a.l.c_2;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

/**
 * Holds the activity, file and exporter; the progress runnables reach the dialog through its
 * activity.
 */
public class VideoExportCallback implements c_2.b_2 {
    public final ToVideoActivity activity;
    public final File file;
    public final c_2 exporter;

    public VideoExportCallback(ToVideoActivity activity, File file, c_2 exporter) {
        this.activity = activity;
        this.file = file;
        this.exporter = exporter;
    }

    /** Called on the recorder's thread with the frames written so far. */
    @Override
    public void b(int written, int total) {
        activity.runOnUiThread(new ProgressUpdateRunnable(this, written, total));
    }

    /**
     * Called on the main looper at the end: the sheet closes, the video goes to the gallery and the
     * rate sheet opens.
     */
    @Override
    public void a(boolean success) {
        activity.runOnUiThread(new ProgressHideRunnable(this));
        FileUtils.notifySystemToScan(file);
        activity.rateDialog.showRateDialog(new ExportCallbackWrapper(this));
    }

}
