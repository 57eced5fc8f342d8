/*
 * Loads a picked image into the filter screen: when the picker reports an image, Glide decodes it
 * as a bitmap, applies a 300 ms transition and delivers it to an ApplyFilterThumbnailTarget given
 * FilterDefaults.imageSize as both width and height.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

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
        RequestBuilder<Bitmap> request;
        // Using the application context ties the Glide request to the application's lifetime
        // rather than the activity's. A non-empty path wins; for null or "" the file's absolute
        // path is used, so file must then be non-null.
        request = Glide.with(filter.getApplicationContext())
                .asBitmap()
                .load(path == null || path.isEmpty() ? file.getAbsolutePath() : path);
        // Cross-fade transition of 300 ms
        BitmapTransitionOptions transitionOptions = new BitmapTransitionOptions();
        DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
        transitionOptions.crossFade(crossFade);
        RequestBuilder<Bitmap> glideRequest = request.transition(transitionOptions);
        int size = FilterDefaults.imageSize;
        ApplyFilterThumbnailTarget target = new ApplyFilterThumbnailTarget(filter, size, size);
        glideRequest.into(target);
    }
}
