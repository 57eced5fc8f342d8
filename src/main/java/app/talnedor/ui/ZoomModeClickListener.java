package app.talnedor.ui;

/**
 * Zoom button: pan and zoom instead of erasing (mode 0).
 */
public final class ZoomModeClickListener extends BrushModeClickListener {
    public ZoomModeClickListener(BackgroundRemoverFragment fragment) {
        super(fragment, 0);
    }
}
