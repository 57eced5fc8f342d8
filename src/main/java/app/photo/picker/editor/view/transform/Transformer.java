package app.photo.picker.editor.view.transform;

/**
 * Moves, scales and rotates a view; each kind of change can be switched off. transformInfo holds
 * the view's transform after the last change.
 */
public class Transformer {
    public TransformInfo transformInfo = new TransformInfo();
    public boolean rotateEnabled = true;
    public boolean translateEnabled = true;
    public boolean scaleEnabled = true;

    public static class TransformInfo {
        public float translationX, translationY, scale = 1f, rotation;
    }
}
