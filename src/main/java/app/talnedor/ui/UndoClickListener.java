/*
 * Undo button of the manual page: each click asks the fragment's drawView to undo, with no state
 * kept here.
 */
package app.talnedor.ui;

import android.view.View;

public final class UndoClickListener implements View.OnClickListener {
    public final BackgroundRemoverFragment fragment;

    public UndoClickListener(BackgroundRemoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.drawView.undo();
    }
}
