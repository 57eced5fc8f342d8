package app.talnedor.ui;

import android.content.Intent;
import android.util.Log;

import com.tasks.async.core.Observer;

import maa.runawayaurora.filter.ui.activites.ApplyFilter;

/**
 * Result of saveCutout: closes the loader and opens ApplyFilter with the saved cutout
 * as "no_bg" and the original as "path".
 */
public class SaveCutoutCallback extends Observer {
    public final BackgroundRemoverFragment fragment;

    public SaveCutoutCallback(BackgroundRemoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Throwable th) {
        this.fragment.dialog.dismiss();
        Log.e("RUNAWAY", "save throw error : " + th.getMessage());
    }

    @Override
    public void b(Object o) {
        this.fragment.dialog.dismiss();
        if (this.fragment.getActivity() != null) {
            Intent intent = new Intent(this.fragment.getActivity(), ApplyFilter.class);
            intent.putExtra("no_bg", (String) o);
            intent.putExtra("path", this.fragment.path);
            this.fragment.getActivity().startActivity(intent);
        }
    }
}
