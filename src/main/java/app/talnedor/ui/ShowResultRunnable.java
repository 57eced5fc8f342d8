/*
 * Draws the automatic removal result. It scales the editor's resultBitmap to fit rootLayout, gives
 * it to the editor view, and makes that view the only child of rootLayout at unit scale.
 * BgRemoveCallback posts it after resultBitmap is set, so the layout sizes are read on the main
 * thread.
 */
package app.talnedor.ui;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.helpers.ui.FileUtils;

import maa.runawayaurora.filter.R;

public final class ShowResultRunnable implements Runnable {
    public final BgRemoveCallback callback;
    
    public ShowResultRunnable(BgRemoveCallback bgRemoveCallback) {
        this.callback = bgRemoveCallback;
    }
    
    @Override
    public final void run() {
        BackgroundRemoverFragment2 backgroundRemoverFragment2 = this.callback.editor;
        // The fit uses rootLayout's current width and height; a layout that has not yet been
        // measured reports 0 for both.
        Bitmap bitmap = FileUtils.scaleToFit(backgroundRemoverFragment2.resultBitmap, backgroundRemoverFragment2.rootLayout.getWidth(), backgroundRemoverFragment2.rootLayout.getHeight());
        Log.d("RUNAWAY", new StringBuilder("SIZE ==> ").append(bitmap.getWidth()).append(" / ").append(bitmap.getHeight()).toString());
        backgroundRemoverFragment2.editorView.setImageBitmap(bitmap);
        backgroundRemoverFragment2.editorView.invalidate();
        RelativeLayout relativeLayout = (RelativeLayout)backgroundRemoverFragment2.rootView.findViewById(R.id.main_rel_parent);
        // Captures the parent's width and height before rootLayout is changed; the same params are
        // applied back to the parent below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(relativeLayout.getWidth(), relativeLayout.getHeight());
        // Removing all children leaves the editor view as the only one, and resetting the scale
        // clears any scale left on the layout.
        backgroundRemoverFragment2.rootLayout.removeAllViews();
        backgroundRemoverFragment2.rootLayout.setScaleX(1.0f);
        backgroundRemoverFragment2.rootLayout.setScaleY(1.0f);
        backgroundRemoverFragment2.rootLayout.addView(backgroundRemoverFragment2.editorView);
        // Fixes the parent at the pixel size read above, as FrameLayout params.
        relativeLayout.setLayoutParams(layoutParams);
        backgroundRemoverFragment2.editorView.invalidate();
    }
}
