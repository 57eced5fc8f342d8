package app.talnedor.ui;

import com.helpers.ui.FileUtils;

/**
 * Puts the loaded bitmap, scaled to mainLayout, into drawView and drawView into mainLayout.
 * Posted, so mainLayout has its size.
 */
public final class EditorViewRefresher implements Runnable {
    public final BackgroundRemoverFragment fragment;

    public EditorViewRefresher(BackgroundRemoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BackgroundRemoverFragment fragment = this.fragment;
        fragment.drawView.setImageBitmap(FileUtils.scaleToFit(fragment.bitmap, fragment.mainLayout.getWidth(), fragment.mainLayout.getHeight()));
        fragment.mainLayout.removeAllViews();
        fragment.mainLayout.addView(fragment.drawView);
        fragment.drawView.invalidate();
    }
}
