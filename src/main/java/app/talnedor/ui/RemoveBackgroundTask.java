package app.talnedor.ui;

import maa.runawayaurora.filter.R;

/**
 * Shows the loader first, then starts segmentation. BgRemoveCallback closes the loader once a
 * result arrives.
 */
public final class RemoveBackgroundTask implements Runnable {
    public final BackgroundRemoverFragment2.EditorTaskOwner owner;
    
    public RemoveBackgroundTask(BackgroundRemoverFragment2.EditorTaskOwner owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        BackgroundRemoverFragment2 editor = this.owner.outer;
        editor.remover.showLoading(b.p.b0.a_2.u0(R.string.removingBg), b.p.b0.a_2.u0(R.string.loading));
        SegmentationLauncher launcher = new SegmentationLauncher(editor);
        c.h.a.a.c_2 task = new c.h.a.a.c_2<>(launcher);
        task.d = c.h.a.a.g.c_2.a();
        task.c = c.h.a.a.g.c_2.b();
        task.a(new BgRemoveCallback(editor));
    }
}
