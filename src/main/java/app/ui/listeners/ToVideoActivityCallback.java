package app.ui.listeners;

import app.photopicker.AdHelper;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

/**
 * Both onPositive and onNegative call exportVideo, so the export starts from either ad callback.
 */
public class ToVideoActivityCallback implements AdHelper.TaskCallback {
    public final ToVideoActivity toVideoActivity;

    public ToVideoActivityCallback(ToVideoActivity toVideoActivity) {
        this.toVideoActivity = toVideoActivity;
    }

    @Override
    public void onPositive() {
        ToVideoActivity.exportVideo(toVideoActivity);
    }

    @Override
    public void onNegative() {
        ToVideoActivity.exportVideo(toVideoActivity);
    }
}
