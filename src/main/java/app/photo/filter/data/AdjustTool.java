package app.photo.filter.data;

/**
 * One row of the adjust tool strip: its label, its icons and the type code the adapter's tap
 * matches on.
 */
public class AdjustTool {
    public String name;
    public int icon;
    public int selectedIcon;
    public int type;

    public AdjustTool(String name, int icon, int selectedIcon, int type) {
        this.name = name;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
        this.type = type;
    }
}
