package app.photo.filter.utils;

public class Defaults {
    /** The cutout can be pinch-scaled from the start. */
    public static final boolean scaleEnabled = true;
}
