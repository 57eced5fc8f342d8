package app.photopicker;

/**
 * One row of the transition strip: its icon, its name and the movie type it builds.
 */
public class TransitionItem {
    public int icon;
    public String name;
    public int type;

    public TransitionItem(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }
}
