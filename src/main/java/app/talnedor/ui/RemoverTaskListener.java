/*
 * Adapts the remover's success and failure callbacks onto a task emitter, passing a bitmap to the
 * emitter's b and an error to its a.
 */
package app.talnedor.ui;

import android.graphics.Bitmap;

import com.tasks.async.core.Emitter;

import app.photopicker.RemoverListener;

public class RemoverTaskListener implements RemoverListener {
    public final Emitter callback;
    
    public RemoverTaskListener(BackgroundRemoverFragment2 editor, Emitter taskCallback) {
        this.callback = taskCallback;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        this.callback.b(bitmap);
    }

    @Override
    public void onFailure(Throwable error) {
        this.callback.a(error);
    }
}
