/*
 * An immutable value holder: the constructor sets all three fields once and the getters only read
 * them back, with no check on the title or either int.
 */
package com.fenlaria.sport.view.activity.main;

/**
 * A main-screen menu entry: its id, title and icon.
 */
public class MenuItem {
    private final int id;
    private final String title;
    private final int iconRes;

    public MenuItem(int id, String title, int iconRes) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
