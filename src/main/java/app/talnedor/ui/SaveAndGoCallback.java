/*
 * Receives the outcome of saving the edited image in BackgroundRemoverFragment2, and both paths
 * dismiss the loading dialog first. On error it shows a short toast and writes a log line. On
 * success it opens ApplyFilter with the saved path and the original image path.
 */
package app.talnedor.ui;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tasks.async.core.Observer;

import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class SaveAndGoCallback extends Observer {
    public final BackgroundRemoverFragment2 editor;
    
    public SaveAndGoCallback(BackgroundRemoverFragment2 editor) {
        this.editor = editor;
    }
    
    @Override
    public void a(Throwable th) {
        this.editor.remover.dismiss();
        ToastUtils.showShort(StringUtils.getString(R.string.something_went_wrong));
        Log.e("RUNAWAY", new StringBuilder("saveAndGo throw error : ").append(th.getMessage()).toString());
    }
    
    @Override
    public void b(Object o) {
        // The result is the saved file path, sent as no_bg next to the original image under path.
        String str = (String) o;
        this.editor.remover.dismiss();
        // With no activity, the fragment is detached, so nothing is launched, though the dialog is
        // already dismissed.
        if (this.editor.getActivity() != null) {
            Intent intent = new Intent(this.editor.getActivity(), ApplyFilter.class);
            intent.putExtra("no_bg", str);
            intent.putExtra("path", this.editor.imagePath);
            this.editor.getActivity().startActivity(intent);
        }
    }
}
