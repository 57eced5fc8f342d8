package app.photopicker;

/**
 * Square bounds, in pixels, of the editor's bitmap loads.
 */
public class FilterDefaults {
    /** The cutout and the original photo. */
    public static final int size = 1024;
    /** A background picked from the gallery. */
    public static final int imageSize = 1024;
    /** A bundled web background. */
    public static final int value = 1024;
}
