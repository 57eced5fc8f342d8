package maa.runawayaurora.filter.ui.activites;

import android.graphics.Bitmap;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stands in for the GL renderer, which never draws under Robolectric: GPUImageView.capture()
 * returns a copy of the image given to setImage (the filter is not drawn). Only this call is shadowed.
 */
@Implements(value = GPUImageView.class, isInAndroidSdk = false)
public class GpuRendererShadow extends ShadowViewGroup {
    @RealObject
    GPUImageView gpuImageView;

    @Implementation
    protected Bitmap capture() {
        return image(gpuImageView).copy(Bitmap.Config.ARGB_8888, false);
    }

    static Bitmap image(GPUImageView view) {
        try {
            Field field = GPUImage.class.getDeclaredField("currentBitmap");
            field.setAccessible(true);
            return (Bitmap) field.get(view.getGPUImage());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
