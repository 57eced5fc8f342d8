/*
 * Resets the editor view of BackgroundRemoverFragment2 on each click; the editor view decides what
 * reset clears.
 */
package app.talnedor.ui;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final BackgroundRemoverFragment2 editor;
    
    public ResetClickListener(BackgroundRemoverFragment2 backgroundRemoverFragment2) {
        this.editor = backgroundRemoverFragment2;
    }
    
    @Override
    public final void onClick(View view) {
        this.editor.editorView.reset();
    }
}
