/*
 * Keeps an ordered list of MenuWrapper entries, each pairing a MenuItem with a Fragment, filled by
 * chaining add calls. getFragments and getMenus build fresh lists in insertion order on every
 * call, so the same index selects a matching fragment and menu item. getItem and size both go
 * through getFragments. Id lookups scan in order, so the first entry with a duplicate id wins.
 */
package com.fenlaria.sport.view.activity.main;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class MenuHolder {
    private List<MenuWrapper> menus = new ArrayList<>() ;

    public MenuHolder() {
    }
    public void clear(){
        this.menus.clear();
    }

    public MenuHolder add(int id, String title,int iconRes, Fragment fragment){
        menus.add(new MenuWrapper(id,title,iconRes,fragment));
        return this;
    }

    public List<Fragment> getFragments(){
        List<Fragment> list = new ArrayList<>();
        for(MenuWrapper menuWrapper:menus){
            list.add(menuWrapper.getFragment());
        }
        return list;
    }

    public List<MenuItem> getMenus(){
        List<MenuItem> list = new ArrayList<>();
        for(MenuWrapper menuWrapper:menus){
            list.add(menuWrapper.getMenuItem());
        }
        return list;
    }

    public Fragment getItem(int position) {
        return getFragments().get(position);
    }

    /**
     * Falls back to the first menu when no menu has the given id.
     */
    public MenuWrapper getItemById(int id) {
        for (MenuWrapper menuWrapper : menus) {
            if (menuWrapper.getMenuItem().getId() == id) {
                return menuWrapper;
            }
        }
        // On an empty list this get throws IndexOutOfBoundsException.
        return menus.get(0);
    }

    public int getItemIndexById(int id) {
        // Example with ids 10, 20, 30: id 20 gives 1, and an unknown id gives 0 through the
        // fallback to the first entry.
        return menus.indexOf(getItemById(id));
    }

    public int size(){
        return getFragments().size();
    }

}
