package app.ui.listeners;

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

}
