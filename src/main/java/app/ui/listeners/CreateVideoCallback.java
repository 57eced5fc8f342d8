/*
 * Observer for the create-video job on the ApplyFilter screen. Both of its overrides close the
 * loading dialog first. After that, one forwards the resulting paths to ToVideoActivity, and the
 * other shows a generic error toast and logs the throwable's message.
 */
package app.ui.listeners;

import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tasks.async.core.Observer;
import maa.runawayaurora.filter.R;
import maa.runawayaurora.filter.ui.activites.ApplyFilter;
import maa.runawayaurora.filter.ui.activites.ToVideoActivity;

/**
 * Result handler for the create-video save; it passes the frame and original paths to
 * ToVideoActivity.
 */
public class CreateVideoCallback extends Observer {

    public final ApplyFilter filter;

    public CreateVideoCallback(ApplyFilter f) {
        filter = f;
    }

    @Override
    public void b(Object data) {
        // The result arrives as an Object and is cast without a check, so a value of another type
        // throws ClassCastException here.
        ArrayList<String> paths = (ArrayList<String>) data;

        filter.loadingDialog.dismiss();

        // A null or empty list closes the dialog and starts nothing.
        if (paths == null || paths.size() <= 0) {
            return;
        }

        // first entry is the frame image, second the original picture
        Intent intent = new Intent(filter, ToVideoActivity.class);
        intent.putExtra("frame", paths.get(0));
        intent.putExtra("originalPath", paths.get(1));
        filter.startActivity(intent);
    }

    @Override
    public void a(Throwable t) {
        filter.loadingDialog.dismiss();
        ToastUtils.showShort(StringUtils.getString(R.string.something_went_wrong));
        Log.e("RUNAWAY", "addSongAction throw error : " + t.getMessage());
    }
}
