package app.talnedor.ui;

import app.photopicker.RemoverListener;

public class RemoverTaskListener implements RemoverListener {
    public final c.h.a.a.d_2 callback;
    
    /**
     * The editor argument is not stored. Only the task callback is kept.
     */
    public RemoverTaskListener(BackgroundRemoverFragment2 editor, c.h.a.a.d_2 taskCallback) {
        this.callback = taskCallback;
    }
}
