/*
 * Forwards undo and redo availability from RemoverView to the two buttons of
 * BackgroundRemoverFragment. Each update is posted to the UI thread through the fragment's
 * activity, and a missing activity drops it.
 */
package app.talnedor.ui;

import android.widget.ImageView;

import app.talnedor.view.RemoverView;

public class BackgroundUndoRedoListener implements RemoverView.UndoRedoListener {
    public final BackgroundRemoverFragment fragment;
    
    public final ImageView redoView;
    
    public final ImageView undoView;
    
    /**
     * imageView is the redo button and imageView2 the undo button, in that order.
     */
    public BackgroundUndoRedoListener(BackgroundRemoverFragment fragment, ImageView imageView, ImageView imageView2) {
        this.fragment = fragment;
        this.redoView = imageView;
        this.undoView = imageView2;
    }
    
    @Override
    public void onRedoStateChanged(boolean z) {
        // A detached fragment has no activity, so the state change is dropped rather than posted.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new SetEnabledAlphaRunnable(this.redoView, z));
        }
    }
    
    @Override
    public void onUndoStateChanged(boolean z) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ApplyEnabledAlphaRunnable(this.undoView, z));
        }
    }
}
