/*
 * Saves two files from the filter screen on the UI thread: the passed bitmap as a JPEG, and a PNG
 * made by overlaying a capture of the image container on a capture of the background view. Between
 * the two captures, a GPUImage filter is rebuilt from the activity's ten adjustment values and set
 * on its helper. Both temporary paths then go to the emitter in one list.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Objects;

import app.photopicker.AppActions;
import com.blankj.utilcode.util.ImageUtils;
import com.helpers.ui.FileUtils;
import com.tasks.async.core.Emitter;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class SaveBothRunnable implements Runnable {
    public final ApplyFilter filter;
    public final Bitmap bitmap;
    public final Emitter callback;

    public SaveBothRunnable(ApplyFilter filter, Bitmap bitmap, Emitter callback) {
        this.filter = filter;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApplyFilter filter = this.filter;
        Bitmap bitmap = this.bitmap;
        Emitter callback = this.callback;
        Objects.requireNonNull(filter);
        GPUImage helper;
        GPUImageFilter result;
        try {
            Bitmap filterBitmap = ImageUtils.view2Bitmap(filter.bottomMenuLayout);
            helper = filter.gpuFilterHelper;
            // Arguments are positional, so their order must follow createFilter's parameters;
            // swapping two would feed one slider into another adjustment.
            result = FileUtils.createFilter(filter.distanceValue,
                    filter.hazeValue, filter.brightnessValue,
                    filter.vibranceValue, filter.contrastValue,
                    filter.shadowValue, filter.saturationValue,
                    filter.hueValue, filter.temperatureValue,
                    filter.sharpenValue);
            helper.setFilter(result);
            Bitmap bgBitmap = filter.backgroundView.capture();
            // framePath gets the combined PNG, and originalPath the passed bitmap as JPEG at
            // quality 100.
            String framePath = AppActions.createTempPath();
            String originalPath = AppActions.createTempPath();
            // Save the given bitmap as JPEG and the combined result as PNG
            ImageUtils.save(bitmap, originalPath, Bitmap.CompressFormat.JPEG, 100, false);
            ImageUtils.save(FileUtils.overlay(bgBitmap, filterBitmap), framePath,
                    Bitmap.CompressFormat.PNG);
            // Both captures are recycled only after the saves, since overlay reads them; the
            // passed bitmap is not recycled here and stays with its owner.
            filterBitmap.recycle();
            bgBitmap.recycle();
            // The list order is fixed, framePath first and originalPath second; callback.b gets it
            // only on success.
            ArrayList list = new ArrayList<>();
            list.add(framePath);
            list.add(originalPath);
            callback.b(list);
        } catch (InterruptedException error) {
            error.printStackTrace();
        }
    }
}
