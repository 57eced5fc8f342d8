package app.photo.picker.editor.view.transform;

import android.view.View;

/**
 * Moves, scales and rotates a view; each kind of change can be switched off. transformInfo holds
 * the view's transform after the last change.
 */
public abstract class Transformer implements View.OnTouchListener {
    public TransformInfo transformInfo = new TransformInfo();
    public boolean rotateEnabled = true;
    public boolean translateEnabled = true;
    public boolean scaleEnabled = true;

    public static class TransformInfo {
        public float translationX, translationY, scale = 1f, rotation;
    }
}
