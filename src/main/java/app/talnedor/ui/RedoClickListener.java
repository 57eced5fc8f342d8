/*
 * Redo button of the manual page: each click asks the fragment's drawView to redo, with no state
 * kept here.
 */
package app.talnedor.ui;

import android.view.View;

public final class RedoClickListener implements View.OnClickListener {
    public final BackgroundRemoverFragment fragment;

    public RedoClickListener(BackgroundRemoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.drawView.redo();
    }
}
