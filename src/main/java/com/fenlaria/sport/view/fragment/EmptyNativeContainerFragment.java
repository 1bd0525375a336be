package com.fenlaria.sport.view.fragment;

import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.R;

/**
 * The plain native container (C_RAW_V1): a scrolling column of the components its menu lists,
 * with nothing of its own around them.
 */
public class EmptyNativeContainerFragment extends NativeContainerFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.views_fragment_empty_native_container;
    }

    @Override
    protected int getContainerViewId() {
        return R.id.views_ll_container;
    }

    /**
     * A tab built from the server menu brings its menu with its children; otherwise the menu is
     * queried by code and onMenuLoaded adds the children.
     */
    @Override
    protected void initData() {
        MenuNewBean.WYMenu menu = getMenu();
        if (menu != null) {
            if (menu.getChildList() != null) {
                loadNewComponents(menu.getChildList());
            }
        } else {
            query();
        }
    }
}
