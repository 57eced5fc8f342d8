package app.talnedor.ui;

/**
 * Magic button of the manual page: colour erase (mode 2).
 */
public final class RestoreModeClickListener2 extends BrushModeClickListener {
    public RestoreModeClickListener2(BackgroundRemoverFragment fragment) {
        super(fragment, 2);
    }
}
