/*
 * Observer for saving an edited image from ApplyFilter. Both overrides close the loading dialog
 * first. On a path, it registers the file with the media scanner, shows a confirmation, counts the
 * save and may offer a rating prompt. On an error, it shows a toast and logs the message.
 */
package app.ui.listeners;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import app.photopicker.AppActions;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tasks.async.core.Observer;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

public class SaveImageCallback extends Observer {

    public final ApplyFilter filter;

    public SaveImageCallback(ApplyFilter f) {
        filter = f;
    }

    @Override
    public void b(Object data) {
        String path = (String) data;
        filter.loadingDialog.dismiss();

        // A null or empty path stops right after the dialog closes, with no scan, toast or save
        // count.
        if (path == null || path.isEmpty()) {
            return;
        }

        File file = FileUtils.getFileByPath(path);
        FileUtils.notifySystemToScan(file);
        ToastUtils.showShort(StringUtils.getString(R.string.img_saved));

        AppActions.countSavedImage();

        boolean isRated = SPUtils.getInstance().getBoolean("isRated", false);

        // The rate dialog is skipped once the "isRated" preference is true, when imageSaver is
        // null, or while it is already showing.
        if (!isRated && filter.imageSaver != null && !filter.imageSaver.isShowing()) {
            filter.imageSaver.showRateDialog(null);
        }
    }

    @Override
    public void a(Throwable t) {
        filter.loadingDialog.dismiss();
        ToastUtils.showShort(StringUtils.getString(R.string.something_went_wrong));
        Log.e("RUNAWAY", "saveImageToGallery throw error : " + t.getMessage());
    }
}
