package com.fenlaria.sport.view.fragment;

import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.R;

import java.io.Serializable;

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
     * A tab built from the server menu brings its menu with its children. Otherwise the menu is
     * queried by its code (a page of the cached menu brings that menu under ARGS_KEY_MENU) and
     * onMenuLoaded adds the children.
     */
    @Override
    protected void initData() {
        MenuNewBean.WYMenu menu = getMenu();
        Serializable cached = getArguments() == null ? null : getArguments().getSerializable(ARGS_KEY_MENU);
        if (menu != null) {
            if (menu.getChildList() != null) {
                loadNewComponents(menu.getChildList());
            }
        } else if (cached instanceof MenuBean) {
            query(((MenuBean) cached).getMenuCode());
        } else {
            query();
        }
    }
}
