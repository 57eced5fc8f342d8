/*
 * Receives the outcome of automatic background removal on BackgroundRemoverFragment2, and both
 * paths first dismiss the editor's loading dialog. a handles an error with a toast and a log line.
 * b stores a non-null bitmap as the editor's result, shows a save hint while the screen is still
 * live, and posts ShowResultRunnable to draw it.
 */
package app.talnedor.ui;

import android.graphics.Bitmap;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.helpers.ui.FileUtils;
import com.tasks.async.core.Observer;

import maa.runawayaurora.filter.R;

public class BgRemoveCallback extends Observer {
    public final BackgroundRemoverFragment2 editor;
    
    public BgRemoveCallback(BackgroundRemoverFragment2 editor) {
        this.editor = editor;
    }
    
    @Override
    public void a(Throwable th) {
        this.editor.remover.dismiss();
        ToastUtils.showLong(StringUtils.getString(R.string.auto_not_working));
        Log.e("RUNAWAY", "MLAutoBackgroundRemover throw error : " + th.getMessage());
    }
    
    @Override
    public void b(Object o) {
        Bitmap bitmap = (Bitmap) o;
        this.editor.remover.dismiss();
        // A null result counts as failure: it gets the same toast as a, and resultBitmap keeps its
        // old value.
        if (bitmap == null) {
            ToastUtils.showLong(StringUtils.getString(R.string.auto_not_working));
            return;
        }
        // The guide needs an attached, non-finishing activity; without one, the result is still
        // stored and posted.
        if (this.editor.getActivity() != null && this.editor.isAdded() && !this.editor.getActivity().isFinishing()) {
            FileUtils.showGuide(this.editor.getActivity(), this.editor.saveView, StringUtils.getString(R.string.auto_save_msg), "SAVE_AUTO_ID");
        }
        this.editor.resultBitmap = bitmap;
        // Posting to rootLayout makes ShowResultRunnable run on the main thread after this call
        // returns.
        this.editor.rootLayout.post(new ShowResultRunnable(this));
    }
}
