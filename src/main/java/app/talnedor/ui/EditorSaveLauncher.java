package app.talnedor.ui;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.tasks.async.core.Emitter;
import com.tasks.async.core.Task;

import java.io.IOException;

import app.photopicker.AppActions;

/**
 * Task body of saving: writes drawView's cutout as a PNG (transparency kept) and hands on its
 * path.
 */
public final class EditorSaveLauncher implements Task.OnSubscribe {
    public final BackgroundRemoverFragment fragment;

    public EditorSaveLauncher(BackgroundRemoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Emitter emitter) {
        String path = AppActions.createTempPath();
        if (ImageUtils.save(this.fragment.drawView.getResultBitmap(), path, Bitmap.CompressFormat.PNG)) {
            emitter.b(path);
        } else {
            emitter.a(new IOException("cannot write " + path));
        }
    }
}
