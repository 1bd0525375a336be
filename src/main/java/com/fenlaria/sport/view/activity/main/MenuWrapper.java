/*
 * Pairs one MenuItem with the Fragment shown for it. The second constructor builds the MenuItem
 * from an id, a title and an icon resource, and both fields stay replaceable through setters.
 */
package com.fenlaria.sport.view.activity.main;

import androidx.fragment.app.Fragment;

public class MenuWrapper{
    private MenuItem menuItem;
    private Fragment fragment;

    public MenuWrapper(MenuItem menuItem, Fragment fragment) {
        this.menuItem = menuItem;
        this.fragment = fragment;
    }

    public MenuWrapper(int id,String title,int iconRes,Fragment fragment) {
        this.menuItem = new MenuItem(id,title,iconRes);
        this.fragment = fragment;
    }

    public MenuItem getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
