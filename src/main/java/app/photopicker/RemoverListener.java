package app.photopicker;

import android.graphics.Bitmap;

/**
 * Result listener of the background removal engine.
 */
public interface RemoverListener {
    void onSuccess(Bitmap bitmap);

    void onFailure(Throwable error);
}
