package com.jpardogo.android.listbuddies.adapters;

/**
 * One entry of a menu list: its text, its icon's drawable id and whether it is shown.
 */
public class MenuItem {
    private String text;
    /**
     * A drawable resource id, not the drawable itself.
     */
    private int icon;
    private boolean visible;

    /**
     * All three values are fixed here; there are no setters.
     */
    public MenuItem(String text, int icon, boolean visible) {
        this.text = text;
        this.icon = icon;
        this.visible = visible;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isVisible() {
        return visible;
    }
}
