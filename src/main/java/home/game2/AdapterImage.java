/*
 * Holds one list row as an icon resource id and its text; nothing in the class changes either
 * after the constructor.
 */
package home.game2;

/**
 * One row of an icon list: the drawable resource id of its icon and the text beside it.
 */
public class AdapterImage {
    private int iconID;
    private String condition;

    public AdapterImage(int iconID, String condition) {
        this.iconID = iconID;
        this.condition = condition;
    }

    public int getIconID() {
        return iconID;
    }

    public String getCondition() {
        return condition;
    }
}
