package app.talnedor.ui;

/**
 * Magic button of the manual page: colour erase (mode 2).
 */
public final class MagicModeClickListener extends BrushModeClickListener {
    public MagicModeClickListener(BackgroundRemoverFragment fragment) {
        super(fragment, 2);
    }
}
