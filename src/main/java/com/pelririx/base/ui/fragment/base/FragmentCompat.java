/*
 * Sends the back key to visible fragments, searching from the last added downwards and trying
 * nested fragments before their parent. Layer adds several fragments to one container and shows
 * one at a time. Each fragment gets a tag built from its class name and list index, so
 * restoreInstance can find the restored instances after recreation.
 */
package com.pelririx.base.ui.fragment.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Arrays;
import java.util.List;

/**
 * Fragment 返回键分发与同一容器内的分层（显示/隐藏）管理
 */
public class FragmentCompat {

    private FragmentCompat() {
    }

    /**
     * 把返回键交给当前显示的 SupportFragment（先子 Fragment，后自身）
     *
     * @return true 表示已被某个 Fragment 处理
     */
    public static boolean onBackPressed(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        return dispatchBack(((FragmentActivity) activity).getSupportFragmentManager());
    }

    private static boolean dispatchBack(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        // Iterating from the end tries the most recently added fragment first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            // Hidden or detached fragments never get the back key.
            if (fragment == null || !fragment.isAdded() || fragment.isHidden()) {
                continue;
            }
            // The deepest visible child gets the first chance; its parent is asked only if no
            // child consumed the event.
            if (dispatchBack(fragment.getChildFragmentManager())) {
                return true;
            }
            if (fragment instanceof SupportFragment
                    && ((SupportFragment) fragment).onConsumeBackEvent(fm)) {
                return true;
            }
        }
        return false;
    }

    public static class Layer {

        private Layer() {
        }

        /**
         * 把 fragments 都加入 containerId，只显示 showIndex 那个
         */
        public static void init(FragmentManager fm, int containerId, int showIndex, Fragment[] fragments) {
            init(fm, containerId, showIndex, Arrays.asList(fragments));
        }

        /**
         * Call this only on first creation; after recreation, calling it would add new instances
         * under the same tags next to the restored ones. A showIndex outside the list hides every
         * fragment.
         */
        public static void init(FragmentManager fm, int containerId, int showIndex, List<Fragment> fragments) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                transaction.add(containerId, fragment, tag(fragment, i));
                if (i != showIndex) {
                    transaction.hide(fragment);
                }
            }
            // commit() is asynchronous, so the fragments are not yet attached when this returns.
            transaction.commit();
        }

        /**
         * 重建时用 FragmentManager 恢复的实例替换数组中的新实例
         */
        public static void restoreInstance(Fragment[] fragments, FragmentManager fm) {
            for (int i = 0; i < fragments.length; i++) {
                // The lookup relies on the same list order as init, because the index is part of
                // the tag.
                Fragment restored = fm.findFragmentByTag(tag(fragments[i], i));
                if (restored != null) {
                    fragments[i] = restored;
                }
            }
        }

        public static void restoreInstance(List<Fragment> fragments, FragmentManager fm) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment restored = fm.findFragmentByTag(tag(fragments.get(i), i));
                if (restored != null) {
                    fragments.set(i, restored);
                }
            }
        }

        public static void toggle(FragmentManager fm, Fragment hide, Fragment show) {
            fm.beginTransaction().hide(hide).show(show).commit();
        }

        private static String tag(Fragment fragment, int index) {
            // For example, a fragment of class A at index 2 gets the tag "A:2", with A being the
            // fully qualified class name.
            return fragment.getClass().getName() + ":" + index;
        }
    }
}
