/*
 * Hosts a tab strip over a ViewPager2 whose pages follow the child entries of a loaded menu.
 * initView links the adapter, pager and tab layout, and initData starts the menu query.
 * onMenuLoaded first removes every page whose key matches no child menu code. It then adds a page
 * for each child whose component code maps to a class in NativeContainers, so children without a
 * mapped class get no tab.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.sport.R;
import com.fenlaria.sport.utils.MyUtil;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.view.adapter.WoYunTabPage;
import com.fenlaria.sport.view.adapter.WoYunTabPageAdapter;
import com.fenlaria.sport.view.widget.SimpleTabView;
import com.fenlaria.sport.view.widget.WoYunTabLayout;

import java.util.ArrayList;
import java.util.List;

public class PagerContainerFragment extends ModuleFragment {
    private static final String TAG = "PagerContainerFragment";
    private WoYunTabLayout tab;
    private ViewPager2 tabViewpager;
    private WoYunTabPageAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        tab = view.findViewById(R.id.tal);
        tabViewpager = view.findViewById(R.id.tab_viewpager);
        adapter = new WoYunTabPageAdapter(this, tab);
        tabViewpager.setAdapter(adapter);
        // Keeps up to ten pages on each side of the current one alive instead of recreating them
        // when they go off screen.
        tabViewpager.setOffscreenPageLimit(10);
        tab.setViewPager(tabViewpager);

        StatusBarUtil.setPaddingTopIfNeeded(getContext(), view.findViewById(R.id.bar));
    }

    @Override
    protected void initData() {
        query();
    }

    @Override
    protected void onMenuLoaded(MenuBean response) {
        // A null menu or one with no children leaves the current pages as they are rather than
        // clearing them.
        if (response == null
                || MyUtil.isListEmpty(response.getChildrenMenu())) {
            return;
        }

        List<String> codes = new ArrayList<>();
        // For example, with pages keyed A, B and C and child codes B and D, codes ends up as [A,
        // C], and those two pages are removed.
        for (WoYunTabPage page : adapter.getPages()) {
            boolean exist = false;
            for (MenuBean menuBean : response.getChildrenMenu()) {
                if (TextUtils.equals(page.key, menuBean.getMenuCode())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                codes.add(page.key);
            }
        }

        adapter.removePages(codes);

        // addPage is called for every mapped child, including ones whose page survived the removal
        // step; the adapter decides what happens to a key it already holds.
        for (MenuBean menu : response.getChildrenMenu()) {
            Class cls = NativeContainers.get(menu.getComponentCode());
            if (cls == null) {
                continue;
            }

            adapter.addPage(new WoYunTabPage(menu.getIntSort(), menu, cls,
                    new SimpleTabView(getContext()).set(menu.getTitle()), getChildFragmentManager(), getContext()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.iot_layout_pager_container;
    }
}
