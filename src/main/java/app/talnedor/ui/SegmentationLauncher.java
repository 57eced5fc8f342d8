package app.talnedor.ui;

import com.tasks.async.core.Emitter;
import com.tasks.async.core.Task;

import app.photopicker.MLAutoBackgroundRemover;

/**
 * Task body of automatic removal: runs the segmentation engine on the loaded picture; the
 * engine's listener hands the cutout or the error to the task.
 */
public final class SegmentationLauncher implements Task.OnSubscribe {
    public final BackgroundRemoverFragment2 editor;

    public SegmentationLauncher(BackgroundRemoverFragment2 editor) {
        this.editor = editor;
    }

    @Override
    public final void a(Emitter emitter) {
        MLAutoBackgroundRemover.removeBackground(this.editor.bitmap, new RemoverTaskListener(this.editor, emitter));
    }
}
