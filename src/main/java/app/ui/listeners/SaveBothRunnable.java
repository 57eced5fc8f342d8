package app.ui.listeners;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Objects;

import app.photopicker.AppActions;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class SaveBothRunnable implements Runnable {
    public final ApplyFilter filter;
    public final Bitmap bitmap;
    public final c.h.a.a.d_2 callback;

    public SaveBothRunnable(ApplyFilter filter, Bitmap bitmap, c.h.a.a.d_2 callback) {
        this.filter = filter;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ApplyFilter filter = this.filter;
        Bitmap bitmap = this.bitmap;
        c.h.a.a.d_2 callback = this.callback;
        Objects.requireNonNull(filter);
        f.a.a.a.a.b_2 helper;
        f.a.a.a.a.j.d_2 result;
        try {
            Bitmap filterBitmap = b.p.b0.a_2.V0(filter.bottomMenuLayout);
            helper = filter.gpuFilterHelper;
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
            // rawFile receives the combined PNG, and edited receives the passed bitmap as JPEG at
            // quality 100.
            String rawFile = AppActions.createTempPath();
            String edited = AppActions.createTempPath();
            // Save the given bitmap as JPEG and the combined result as PNG
            b.p.b0.a_2.R0(bitmap, edited, Bitmap.CompressFormat.JPEG, 100, false);
            b.p.b0.a_2.Q0(c.e.a.f_2.j(bgBitmap, filterBitmap), rawFile,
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
