package app.ui.listeners;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;

import app.photopicker.AppActions;
import b.p.b0.a_2;
import c.b.a.a.d_2;
import c.b.a.a.g_2;
import c.h.a.a.e_2;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;

/**
 * Result handler for saving the filtered image; a null or empty path ends it early.
 */
public class SaveImageCallback extends e_2 {

    public final ApplyFilter filter;

    public SaveImageCallback(ApplyFilter f) {
        filter = f;
    }

    @Override
    public void b(Object data) {
        String path = (String) data;
        // The dialog is closed first, so an empty result also clears it.
        filter.loadingDialog.dismiss();

        if (path == null || path.isEmpty()) {
            return;
        }

        File file = d_2.e(path);
        d_2.g(file);
        ToastUtils.c(a_2.u0(R.string.img_saved));

        AppActions.rateApp();

        boolean isRated = g_2.a().b_4.getBoolean("isRated", false);

        // This is shown only while "isRated" is unset and the dialog isn't already visible.
        if (!isRated && filter.imageSaver != null && !filter.imageSaver.isShowing()) {
            filter.imageSaver.show(null);
        }
    }

    @Override
    public void a(Throwable t) {
        Log.e("RUNAWAY", "saveImageToGallery throw error : " + t.getMessage());
    }
}
