/*
 * Pairs a fixed title and icon name with a count. The count starts at zero and only setCount
 * changes it later.
 */
package model;

/** The practice list's header row for the flagged questions. */
public class FlaggedGroupItem {
    private final String title;
    private final String iconName;
    private int count;

    public FlaggedGroupItem(String title, String iconName) {
        this.title = title;
        this.iconName = iconName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getIconName() {
        return iconName;
    }

    public int getCount() {
        return count;
    }
}
