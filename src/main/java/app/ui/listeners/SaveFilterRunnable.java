package app.ui.listeners;

import android.graphics.Bitmap;

import java.util.Objects;

import app.photopicker.AppActions;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class SaveFilterRunnable implements Runnable {
    public final ApplyFilter filter;
    public final c.h.a.a.d_2 callback;

    public SaveFilterRunnable(ApplyFilter filter, c.h.a.a.d_2 callback) {
        this.filter = filter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApplyFilter filter = this.filter;
        c.h.a.a.d_2 callback = this.callback;
        Objects.requireNonNull(filter);
        f.a.a.a.a.b_2 helper;
        f.a.a.a.a.j.d_2 result;
        try {
            Bitmap filterBitmap = b.p.b0.a_2.V0(filter.bottomMenuLayout);
            helper = filter.gpuFilterHelper;
            // All ten slider values go into one result, which is stored on the helper and queued
            // before helper.b() runs.
            result = (f.a.a.a.a.j.d_2) c.e.a.f_2.A(filter.distanceValue,
                    filter.hazeValue, filter.brightnessValue,
                    filter.vibranceValue, filter.contrastValue,
                    filter.shadowValue, filter.saturationValue,
                    filter.hueValue, filter.temperatureValue,
                    filter.sharpenValue);
            helper.f_4 = result;
            f.a.a.a.a.h_2 queue = helper.b;
            queue.d(new f.a.a.a.a.e_2(queue, result));
            helper.b();
            Bitmap bgBitmap = filter.backgroundView.getBitmap();
            // The combined PNG is written to a fresh output path.
            String outputPath = AppActions.createOutputPath();
            // Combine the background with the filtered layer and save as PNG
            b.p.b0.a_2.Q0(c.e.a.f_2.j(bgBitmap, filterBitmap), outputPath,
                    Bitmap.CompressFormat.PNG);
            // Both bitmaps are recycled only after the combined image is written; recycling
            // earlier would break the save.
            filterBitmap.recycle();
            bgBitmap.recycle();
            // The callback gets the path only on success. On InterruptedException the trace is
            // printed and the callback is never called.
            callback.b(outputPath);
        } catch (InterruptedException error) {
            error.printStackTrace();
        }
    }
}
