/*
 * Saves the edited frame as one PNG on the UI thread: it captures the image container, rebuilds
 * the GPUImage filter from the activity's ten adjustment values and sets it on the helper, then
 * captures the background view. It overlays the container capture on the background and writes the
 * result to the path from AppActions.createOutputPath, which is then passed to the emitter's b.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import java.util.Objects;

import app.photopicker.AppActions;
import com.blankj.utilcode.util.ImageUtils;
import com.helpers.ui.FileUtils;
import com.tasks.async.core.Emitter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class SaveFilterRunnable implements Runnable {
    public final ApplyFilter filter;
    public final Emitter callback;

    public SaveFilterRunnable(ApplyFilter filter, Emitter callback) {
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApplyFilter filter = this.filter;
        Emitter callback = this.callback;
        Objects.requireNonNull(filter);
        GPUImage helper;
        GPUImageFilter result;
        try {
            Bitmap filterBitmap = ImageUtils.view2Bitmap(filter.bottomMenuLayout);
            helper = filter.gpuFilterHelper;
            // All ten slider values go into one result, which is set on the helper.
            result = FileUtils.createFilter(filter.distanceValue,
                    filter.hazeValue, filter.brightnessValue,
                    filter.vibranceValue, filter.contrastValue,
                    filter.shadowValue, filter.saturationValue,
                    filter.hueValue, filter.temperatureValue,
                    filter.sharpenValue);
            helper.setFilter(result);
            Bitmap bgBitmap = filter.backgroundView.capture();
            String outputPath = AppActions.createOutputPath();
            // Combine the background with the filtered layer and save as PNG
            ImageUtils.save(FileUtils.overlay(bgBitmap, filterBitmap), outputPath,
                    Bitmap.CompressFormat.PNG);
            // Both captures are recycled only after the overlay has been saved, because overlay
            // reads them.
            filterBitmap.recycle();
            bgBitmap.recycle();
            callback.b(outputPath);
        } catch (InterruptedException error) {
            error.printStackTrace();
        }
    }
}
