/*
 * Prunes a MenuBean tree in place, removing every descendant whose version range excludes the
 * fixed version "2.8.0". A removed node's subtree goes with it, and the root itself is never
 * checked.
 */
package com.fenlaria.menu;

import com.fenlaria.menu.bean.MenuBean;

import java.util.Iterator;
import java.util.List;

public class MenuV3Helper {

    public static void filterRecursively(MenuBean menuBean) {
        if (menuBean == null)
            return;
        List<MenuBean> childrenMenu = menuBean.getChildrenMenu();
        if (childrenMenu == null || childrenMenu.size() == 0) return;

        Iterator<MenuBean> iterator = childrenMenu.iterator();
        while (iterator.hasNext()) {
            MenuBean child = iterator.next();
            if (!filterVersion(child)) {
                // Removing through the iterator keeps the loop valid.
                iterator.remove();
                continue;
            }

            if (child.getChildrenMenu() != null && child.getChildrenMenu().size() > 0) {
                filterRecursively(child);
            }
        }
    }


    public static boolean filterVersion(MenuBean m) {
        int currVersion = MenuBean.parseVersion("2.8.0");
        int min = m.getIntMinVersion();
        int max = m.getIntMaxVersion();

        // The range is half-open: the minimum is inclusive, the maximum exclusive.
        return min <= currVersion && currVersion < max;
    }
}
