package app.ui.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import app.photopicker.FilterDefaults;
import app.photopicker.PhotoPicker;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public final class ImageLoadCallback implements PhotoPicker.ImageCallback {
    public final ApplyFilter filter;

    public ImageLoadCallback(ApplyFilter filter) {
        this.filter = filter;
    }

    @Override
    public final void onImagePicked(final File file, Uri uri, String path, int source) {
        ApplyFilter filter = this.filter;
        c.c.a.h_2<Bitmap> request;
        // A null or empty path falls back to the picked file's absolute path, so file must then be
        // non-null.
        request = c.c.a.b_2.d(filter.getApplicationContext())
                .h()
                .A(path == null || path.isEmpty() ? file.getAbsolutePath() : path);
        // Cross-fade transition of 300 ms
        c.c.a.j_2 transitionOptions = new c.c.a.l.w.c.g_2();
        c.c.a.p.k.c_2 crossFade = new c.c.a.p.k.c_2(300, false);
        transitionOptions.a = new c.c.a.p.k.b_2(crossFade);
        c.c.a.h_2 glideRequest = (c.c.a.h_2) request.C(transitionOptions).f();
        // The target is square, with imageSize used for both width and height.
        int size = FilterDefaults.imageSize;
        ApplyFilterThumbnailTarget target = new ApplyFilterThumbnailTarget(filter, size, size);
        // The load result goes to the target built just above.
        glideRequest.z(target, null,
                glideRequest, c.c.a.r.e_2.a);
    }
}
