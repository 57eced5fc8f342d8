/*
 * Does the same undo/redo button updating as BackgroundUndoRedoListener, but for
 * BackgroundRemoverFragment2. Each state change from RemoverView is posted to the UI thread and
 * enables or dims the matching button.
 */
package app.talnedor.ui;

import android.widget.ImageView;

import app.talnedor.view.RemoverView;

public class EditorUndoRedoListener implements RemoverView.UndoRedoListener {
    public final BackgroundRemoverFragment2 editor;
    
    public final ImageView redoView;
    
    public final ImageView undoView;
    
    /**
     * The second argument is the redo button and the third is the undo button.
     */
    public EditorUndoRedoListener(BackgroundRemoverFragment2 editor, ImageView imageView, ImageView imageView2) {
        this.editor = editor;
        this.redoView = imageView;
        this.undoView = imageView2;
    }
    
    @Override
    public void onRedoStateChanged(boolean z) {
        // The update is dropped when the editor is not attached to an activity.
        if (this.editor.getActivity() != null) {
            this.editor.getActivity().runOnUiThread(new SetEnabledAlphaRunnable(this.redoView, z));
        }
    }
    
    @Override
    public void onUndoStateChanged(boolean z) {
        if (this.editor.getActivity() != null) {
            this.editor.getActivity().runOnUiThread(new ApplyEnabledAlphaRunnable(this.undoView, z));
        }
    }
}
