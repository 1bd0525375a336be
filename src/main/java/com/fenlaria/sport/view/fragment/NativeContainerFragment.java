/*
 * Keeps the child component fragments in step with a list of menu items. Each item's menu code is
 * used as the child tag. An existing child is shown if hidden, a missing one is created from the
 * class Components returns (looked up by component code for MenuBean and by menu code for WYMenu),
 * and children from the previous list that are gone now are hidden rather than removed. The tags
 * set carries the previous list into the next call, and the adding flag rejects a new list until
 * the pending transaction has committed.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 原生嵌套容器 - 多个原生组件
 */
public abstract class NativeContainerFragment extends ModuleFragment {

    private final static String TAG = "NativeContainerFragment";
    /**
     * Guards adding and tags, so the two load methods don't interleave their updates.
     */
    private final Object LOCK = new Object();
    /**
     * True from the start of a load until its transaction executes; a list arriving in that window
     * is dropped, not queued.
     */
    private boolean adding = false;
    /**
     * Tags from the last applied list; each load compares its new list against these to find
     * children to hide.
     */
    private final Set<String> tags = new HashSet<>();


    @Override
    protected void onMenuLoaded(MenuBean response) {
        // A null response or null child list changes nothing; an empty child list hides every
        // current component.
        if (response == null || response.getChildrenMenu() == null) return;
        loadComponents(response.getChildrenMenu());
    }

    protected abstract int getContainerViewId();


    /**
     * 加载原生组件
     *
     * @param menus 子menu
     */
    protected void loadComponents(List<MenuBean> menus) {
        synchronized (LOCK) {
            if (adding) return;
            adding = true;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Example: previous tags {a, b, c} and new codes [b, d] leave cacheTags as {a, c},
            // which get hidden; b is shown if hidden, d is added if its class is known, and tags
            // becomes {b, d}.
            List<String> cacheTags = new ArrayList<>(tags);
            tags.clear();
            //添加或者显示
            for (MenuBean item : menus) {
                String currentTag = item.getMenuCode();
                cacheTags.remove(currentTag);
                // The tag is recorded even when no fragment is added for it below, so an unknown
                // code is not hidden or retried as a new entry next time.
                tags.add(currentTag);
                Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
                if (fragment != null) {
                    if (fragment.isHidden()) {
                        transaction.show(fragment);
                    }
                    continue;
                }
                Class<? extends Fragment> fragmentClass = Components.get(item.getComponentCode());
                // Menu items with no registered component class are skipped silently.
                if (fragmentClass == null) continue;
                Bundle bundle = new Bundle();
                bundle.putString(ARGS_KEY_MENU_CODE, currentTag);
                bundle.putSerializable(ARGS_KEY_MENU, item);
                transaction.add(getContainerViewId(), fragmentClass, bundle, currentTag);

            }
            //隐藏
            for (String tag : cacheTags) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) continue;
                transaction.hide(fragment);
            }


            transaction.runOnCommit(() -> {
                // runOnCommit clears the flag only once the transaction has executed, so a later
                // load sees fragments added by this one. commitAllowingStateLoss lets this run
                // after state has been saved, at the cost of the change not being kept in that
                // saved state.
                adding = false;
            }).commitAllowingStateLoss();
        }

    }

    /**
     * 加载原生组件
     *
     * @param menu 最新子menu
     */
    protected void loadNewComponents(List<MenuNewBean.WYMenu> menu) {
        synchronized (LOCK) {
            if (adding) return;
            adding = true;
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<String> cacheTags = new ArrayList<>(tags);
            tags.clear();
            //添加或者显示
            for (MenuNewBean.WYMenu item : menu) {
                String currentTag = item.getMenuCode();
                cacheTags.remove(currentTag);
                tags.add(currentTag);
                Fragment fragment = fragmentManager.findFragmentByTag(currentTag);
                if (fragment != null) {
                    if (fragment.isHidden()) {
                        transaction.show(fragment);
                    }
                    continue;
                }
                // This format looks up the component class by menu code. The child's menu (and so
                // its code) reaches ModuleFragment through ARGS_KEY_MENU_NEW.
                Class<? extends Fragment> fragmentClass = Components.get(item.getMenuCode());
                if (fragmentClass == null) continue;
                Bundle bundle = new Bundle();
                bundle.putString(ARGS_KEY_MENU_CODE, currentTag);
                bundle.putSerializable(ARGS_KEY_MENU_NEW, item);
                transaction.add(getContainerViewId(), fragmentClass, bundle, currentTag);

            }
            //隐藏
            for (String tag : cacheTags) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) continue;
                transaction.hide(fragment);
            }


            transaction.runOnCommit(() -> {
                // Same reset as in loadComponents: the next list is accepted only after this
                // transaction runs.
                adding = false;
            }).commitAllowingStateLoss();
        }

    }


}
