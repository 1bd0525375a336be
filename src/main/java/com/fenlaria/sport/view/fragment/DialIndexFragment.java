/*
 * Shows three dial pages (dial center, my dials, custom dial) in a tabbed pager under a navigation
 * bar, and reacts to dial sync progress from WatchSDK. The adapter is built in onCreate, before
 * initView gives it to the pager. The SDK listener is registered in onCreate and passed to
 * removeDialListener in onDestroy. Each time a page is selected, the bar's menu is cleared and
 * then filled from that page if it implements NavigationBar.BarMenu. On the first resume the
 * online dial list is queried, and the pager jumps to the last page while a DIY dial sync is
 * running.
 */
package com.fenlaria.sport.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SingleTextPromptDialog;
import com.fenlaria.sport.viewmodel.DialManagementViewModel;
import com.fenlaria.watch.adapter.callback.DialListener;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.List;

public class DialIndexFragment extends NavigationFragment implements DialListener.DialSyncListener {
    /**
     * Guards onResume so the online query and the auto-jump run once per fragment instance. The
     * flag outlives view recreation but not recreation of the fragment.
     */
    private boolean isChecked = false;
    private TabLayout tab;
    private ViewPager pager;
    private MyFragmentPagerAdapter adapter;

    @Override
    protected NavigationBar getBarView(View view) {
        return view.findViewById(R.id.nav_bar);
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iot_fragment_dial_list, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in initView because initView reads adapter.getCount(). The child
        // fragment manager makes the pages children of this fragment.
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        WatchSDK.get().addDialSyncListener(this);
    }

    @Override
    public void onDestroy() {
        WatchSDK.get().removeDialListener(this);
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tab = view.findViewById(R.id.tab);
        pager = view.findViewById(R.id.pager);
        // The limit equals the page count (3), so every page stays instantiated and the list
        // entries replaced in instantiateItem stay attached.
        pager.setOffscreenPageLimit(adapter.getCount());
        // Tab labels come from getPageTitle. The TabLayout follows the adapter that is set on the
        // next line.
        tab.setupWithViewPager(pager);
        pager.setAdapter(adapter);
        // Paired with the removal in onDestroyView, because initView runs again for each new view.
        pager.addOnPageChangeListener(onPageChange);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isChecked) {
            isChecked = true;
            final DialManagementViewModel instance = DialManagementViewModel.getInstance();
            instance.queryOnlineDialList();
            // getCount() - 1 is 2, the custom dial page.
            if (instance.isSyncDial() && instance.isAuthenticSyncDIYDial()) {
                //如果正在同步表盘。则自动跳转到自定义表盘
                pager.setCurrentItem(adapter.getCount() - 1);
            }
        }
    }

    @Override
    public void onDestroyView() {
        pager.removeOnPageChangeListener(onPageChange);
        super.onDestroyView();
    }

    @Override
    public void onProgress(int progress) {
        // Only the exact value 100 acts. Intermediate progress values are ignored.
        if (progress == 100) {
            new SingleTextPromptDialog(getContext())
                    .setContent("表盘同步成功！")
                    .setSubmit("好的", Dialog::dismiss)
                    .show();
            // Asks the watch for dial info again after a sync succeeds.
            WatchSDK.get().getWatchDialInfo();
        }
    }

    private ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Resets the text, listener and colour first, so a page without a menu does not keep
            // the previous page's menu.
            navBar.setMenu("");
            navBar.setMenuListener(null);
            navBar.getTvMenu().setTextColor(getResources().getColor(R.color.iot_color_main));
            Fragment item = adapter.getItem(position);
            if (item instanceof NavigationBar.BarMenu) {
                Log.e("UTECustomWatchDialFragm", "onPageSelected: "+item.toString());
                navBar.setMenu(((NavigationBar.BarMenu) item).getMenuTitle());
                // The page is looked up again at click time instead of capturing item, because
                // instantiateItem may have replaced the list entry. isAdded skips a page that is
                // not attached.
                navBar.setMenuListener(v -> {
                    Fragment page = adapter.getItem(position);
                    if (page.isAdded() && page instanceof NavigationBar.BarMenu) {
                        ((NavigationBar.BarMenu) page).onMenuClick(v);
                    }
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Holds a fixed, parallel list of pages and titles, with one title per index.
     */
    private static class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentList.add(DialCenterFragment.newInstance());
            mFragmentList.add(MyDialFragment.newInstance());
            mFragmentList.add(new UTECustomWatchDialFragment());
            titles.add("表盘中心");
            titles.add("我的表盘");
            titles.add("自定义表盘");
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // super may return a fragment the FragmentManager already holds instead of the one
            // made in the constructor. Storing it keeps getItem and the menu handling pointed at
            // the attached instance.
            mFragmentList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }


        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
