/*
 * Describes one tab: its key, fragment, sort order and tab view. Each constructor either
 * instantiates a fragment class or takes a fragment instance. It then puts the menu data in a new
 * Bundle, under "args_key_menu", "args_key_menu_new" or "args_key_menu_code", and sets that as the
 * fragment's arguments. A null fragment leaves the field null, and WoYunTabPageAdapter.addPage
 * rejects such a page.
 */
package com.fenlaria.sport.view.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.view.widget.WoYunTabView;

public class WoYunTabPage {
    /**
     * 对应的 Key (menuCode)
     */
    public String key;

    /**
     * 对应的 Fragment
     */
    public Fragment fragment;

    /**
     * 顺序，根据数字大小先后显示 (sort)
     */
    public int sort;

    /**
     * Tab View
     */
    public WoYunTabView tabView;

    /**
     * menuBean must be non-null even when fragment is null, because the key is always read from
     * it.
     */
    public WoYunTabPage(int sort, MenuBean menuBean, Class<? extends Fragment> fragment, WoYunTabView tabView, FragmentManager fm, Context context) {
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("args_key_menu", menuBean);
            // Building through the FragmentManager's FragmentFactory with the context's class
            // loader also uses any custom factory that has been installed.
            this.fragment = fm.getFragmentFactory().instantiate(context.getClassLoader(), fragment.getName());
            this.fragment.setArguments(bundle);
        }
        this.sort = sort;
        this.key = menuBean.getMenuCode();
        this.tabView = tabView;
    }

    public WoYunTabPage(int sort, MenuNewBean.WYMenu menuBean, Class<? extends Fragment> fragment, WoYunTabView tabView, FragmentManager fm, Context context) {
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("args_key_menu_new", menuBean);
            this.fragment = fm.getFragmentFactory().instantiate(context.getClassLoader(), fragment.getName());
            this.fragment.setArguments(bundle);
        }
        this.sort = sort;
        this.key = menuBean.getMenuCode();
        this.tabView = tabView;
    }

    /**
     * The bare menu code serves as both the key and the only argument.
     */
    public WoYunTabPage(int sort, String menuCode, Class<? extends Fragment> fragment, WoYunTabView tabView, FragmentManager fm, Context context) {
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("args_key_menu_code", menuCode);
            this.fragment = fm.getFragmentFactory().instantiate(context.getClassLoader(), fragment.getName());
            this.fragment.setArguments(bundle);
        }
        this.sort = sort;
        this.key = menuCode;
        this.tabView = tabView;
    }

    /**
     * Any arguments the fragment already had are replaced. Setting them on a fragment that is
     * already added and whose state is saved throws IllegalStateException.
     */
    public WoYunTabPage(int sort, String menuCode, Fragment fragment, WoYunTabView view) {
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("args_key_menu_code", menuCode);
            this.fragment = fragment;
            this.fragment.setArguments(bundle);
        }
        this.sort = sort;
        this.key = menuCode;
        this.tabView = view;
    }

    public WoYunTabPage(int sort, MenuBean menuBean, Fragment fragment, WoYunTabView view) {
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("args_key_menu", menuBean);
            this.fragment = fragment;
            this.fragment.setArguments(bundle);
        }
        this.sort = sort;
        this.key = menuBean.getMenuCode();
        this.tabView = view;
    }
}
