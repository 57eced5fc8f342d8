/*
 * Shows the removing-background sheet on the editor's loading dialog, then runs
 * SegmentationLauncher on the IO scheduler. Its result goes to BgRemoveCallback on the main
 * thread, which dismisses that sheet.
 */
package app.talnedor.ui;

import com.blankj.utilcode.util.StringUtils;
import com.tasks.async.core.Task;
import com.tasks.async.core.schedulers.Schedulers;

import maa.runawayaurora.filter.R;

public final class RemoveBackgroundTask implements Runnable {
    public final BackgroundRemoverFragment2.EditorTaskOwner owner;
    
    public RemoveBackgroundTask(BackgroundRemoverFragment2.EditorTaskOwner owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        BackgroundRemoverFragment2 editor = this.owner.outer;
        editor.remover.showLoading(StringUtils.getString(R.string.removingBg), StringUtils.getString(R.string.loading));
        SegmentationLauncher launcher = new SegmentationLauncher(editor);
        Task task = new Task<>(launcher);
        // The work runs off the main thread, and the observer is called back on the main thread so
        // it can change views.
        task.subscribeOn = Schedulers.io();
        task.observeOn = Schedulers.main();
        task.subscribe(new BgRemoveCallback(editor));
    }
}
