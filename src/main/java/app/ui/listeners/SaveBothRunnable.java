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
            result = FileUtils.createFilter(filter.distanceValue,
                    filter.hazeValue, filter.brightnessValue,
                    filter.vibranceValue, filter.contrastValue,
                    filter.shadowValue, filter.saturationValue,
                    filter.hueValue, filter.temperatureValue,
                    filter.sharpenValue);
            helper.setFilter(result);
            Bitmap bgBitmap = filter.backgroundView.capture();
            // rawFile receives the combined PNG, and edited receives the passed bitmap as JPEG at
            // quality 100.
            String rawFile = AppActions.createTempPath();
            String edited = AppActions.createTempPath();
            // Save the given bitmap as JPEG and the combined result as PNG
            ImageUtils.save(bitmap, edited, Bitmap.CompressFormat.JPEG, 100, false);
            ImageUtils.save(FileUtils.overlay(bgBitmap, filterBitmap), rawFile,
                    Bitmap.CompressFormat.PNG);
            // Only the two bitmaps made here are recycled. The passed bitmap stays with its owner.
            filterBitmap.recycle();
            bgBitmap.recycle();
            // The list order is fixed, with rawFile first and edited second; callback.b gets it
            // only on success.
            ArrayList list = new ArrayList<>();
            list.add(rawFile);
            list.add(edited);
            callback.b(list);
        } catch (InterruptedException error) {
            error.printStackTrace();
        }
    }
}
