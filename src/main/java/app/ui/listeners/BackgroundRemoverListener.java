/*
 * Photo-picker callback that opens BackgroundRemover for the picked image and passes its location
 * as the "path" extra. The imageUri and requestCode arguments are not read.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import app.photopicker.PhotoPicker;
import maa.runawayaurora.filter.ui.activites.BackgroundRemover;
import maa.runawayaurora.filter.ui.activites.MainActivity;

public final class BackgroundRemoverListener implements PhotoPicker.ImageCallback {
    public final MainActivity mainActivity;

    public BackgroundRemoverListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onImagePicked(File imageFile, Uri imageUri, String imagePath, int requestCode) {
        MainActivity activity = this.mainActivity;
        Intent intent = new Intent(activity, BackgroundRemover.class);

        // fall back to the file's own path when no path string was delivered
        if (imagePath == null || imagePath.isEmpty()) {
            imagePath = imageFile.getAbsolutePath();
        }

        // Example: a pick that delivers an empty path string sends imageFile's absolute path here
        // instead, so the extra is filled whenever imageFile is non-null.
        intent.putExtra("path", imagePath);
        activity.startActivity(intent);
    }

}
