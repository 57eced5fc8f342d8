package app.ui.listeners;

import app.photopicker.AdHelper;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

/**
 * Both onStart and onStop call exportVideo, so the export starts from either ad callback.
 */
public class ToVideoActivityCallback implements AdHelper.TaskCallback {
    public final ToVideoActivity toVideoActivity;

    public ToVideoActivityCallback(ToVideoActivity toVideoActivity) {
        this.toVideoActivity = toVideoActivity;
    }

    @Override
    public void onStart() {
        ToVideoActivity.exportVideo(toVideoActivity);
    }

    @Override
    public void onStop() {
        ToVideoActivity.exportVideo(toVideoActivity);
    }
}
