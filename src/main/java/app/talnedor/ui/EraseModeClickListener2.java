package app.talnedor.ui;

/**
 * Zoom button: pan and zoom instead of erasing (mode 0).
 */
public final class EraseModeClickListener2 extends BrushModeClickListener {
    public EraseModeClickListener2(BackgroundRemoverFragment fragment) {
        super(fragment, 0);
    }
}
