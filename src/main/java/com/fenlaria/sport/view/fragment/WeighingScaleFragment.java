/*
 * Hosts tab pages in a ViewPager2 whose adapter also drives the tab strip. initData reads the menu
 * passed under "args_key_menu_new" and, when it is a WYMenu, syncs the pages with its child menus.
 * Existing pages whose key matches no child's menu code are removed. Then every child whose code
 * maps to a fragment class in NativeContainers is added as a page, with its show order and a tab
 * titled with the menu name.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.Utils;
import com.fenlaria.sport.view.adapter.WoYunTabPage;
import com.fenlaria.sport.view.adapter.WoYunTabPageAdapter;
import com.fenlaria.sport.view.widget.ScaleTabView;
import com.fenlaria.sport.view.widget.WoYunTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WeighingScaleFragment extends ModuleFragment {
    private static final String TAG = "WeighingScaleFragment";
    private WoYunTabPageAdapter adapter;
    private WoYunTabLayout tabWeighingScale;
    private ViewPager2 rpWeighingScale;

    @Override
    protected int getLayoutId() {
        return R.layout.iot_fragment_weighingscale;
    }

    @Override
    protected void initView(View view) {
        tabWeighingScale = $(R.id.tab_weighingScale);
        rpWeighingScale = $(R.id.rp_weighingScale);
        adapter = new WoYunTabPageAdapter(this, tabWeighingScale);
        rpWeighingScale.setAdapter(adapter);
        tabWeighingScale.setViewPager(rpWeighingScale);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on swipe.
        rpWeighingScale.setOffscreenPageLimit(5);
    }

    @Override
    protected void initData() {
        Log.d(TAG, "initData: 初始化数据");
        Bundle arguments = getArguments();
        // A missing or non-WYMenu value leaves the pages as they are.
        Serializable newMenus = arguments.getSerializable("args_key_menu_new");

        if (newMenus instanceof MenuNewBean.WYMenu) {
            MenuNewBean.WYMenu menuNew = (MenuNewBean.WYMenu) newMenus;
            Log.d(TAG, "initNewTab: " + menuNew);
            loadNewComponents(menuNew.getChildList());
        }
    }

    /**
     * A null or empty child list changes nothing, so existing pages are kept rather than all
     * removed.
     */
    private void loadNewComponents(List<MenuNewBean.WYMenu> newMenus) {
        if (!Utils.isListEmpty(newMenus)) {
            List<String> tempList = new ArrayList<>();
            for (WoYunTabPage page : adapter.getPages()) {
                boolean isStored = false;
                for (MenuNewBean.WYMenu menuNew : newMenus) {
                    if (TextUtils.equals(page.key, menuNew.getMenuCode())) {
                        isStored = true;
                        break;
                    }
                }
                if (!isStored) {
                    tempList.add(page.key);
                }
            }
            // Keys are collected first and removed in one call after the loop, so getPages is not
            // changed while it is being iterated.
            adapter.removePages(tempList);
            for (MenuNewBean.WYMenu newMenu : newMenus) {
                Class<? extends androidx.fragment.app.Fragment> componentClass = NativeContainers.get(newMenu.getMenuCode());
                // Menu codes without a registered native fragment class get no page.
                if (componentClass == null) continue;
                // showOrder must hold an integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                WoYunTabPage newTabPage = new WoYunTabPage(Integer.parseInt(newMenu.getShowOrder()), newMenu, componentClass, new ScaleTabView(getContext()).set(newMenu.getName()), getChildFragmentManager(), getContext());
                adapter.addPage(newTabPage);
            }

        }
    }


}
