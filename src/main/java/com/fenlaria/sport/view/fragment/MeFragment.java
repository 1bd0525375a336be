/*
 * The "me" tab: a pull-to-refresh page that hosts fixed header and footer child fragments around a
 * container of menu-driven components. onCreate registers the header classes (here only the
 * personal information fragment) and no footers. initView then adds each registered class under a
 * tag equal to its class name, or shows the copy the child manager already holds. initData passes
 * the WYMenu child list from the arguments to loadNewComponents. A pull-to-refresh, a network
 * reconnect or a bind-device event re-queries the menu, and a refresh also calls onRefresh on
 * every Refreshable child. The EventBus and network listeners registered in initEvent are removed
 * in onDestroyView.
 */
package com.fenlaria.sport.view.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.R;
import com.fenlaria.sport.persistence.event.Event;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.view.callback.Refreshable;
import com.fenlaria.sport.view.fragment.wode.PersonalInformationFragment;
import com.fenlaria.watchsdk.WatchSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MeFragment extends NativeContainerFragment implements NetworkUtils.OnNetworkStatusChangedListener, OnRefreshListener {

    private static final String TAG = "MeFragment";

    /**
     * Filled in onCreate, before initView walks them; a subclass can add more header classes by
     * overriding registerHeaders.
     */
    protected final List<Class<? extends Fragment>> headers = new ArrayList<>();
    protected final List<Class<? extends Fragment>> footers = new ArrayList<>();

    private LinearLayout header;
    private LinearLayout footer;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerHeaders();
        registerFooters();
    }

    protected void registerHeaders() {
        headers.add(PersonalInformationFragment.class); //个人信息
    }

    private void registerFooters() {
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because this class overrides onCreateFragmentView and inflates
        // fragment_me_scroll itself, so ModuleFragment's inflation from getLayoutId is not used
        // here.
        return 0;
    }

    @Override
    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_me_scroll, container, false);
    }

    @Override
    protected int getContainerViewId() {
        // The container NativeContainerFragment adds menu components into, between the header and
        // footer layouts.
        return R.id.ll_content;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = $(R.id.scroll);
        header = $(R.id.ll_header);
        footer = $(R.id.ll_footer);
        refreshLayout.setOnRefreshListener(this);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextPaint paint = tvTitle.getPaint();
        // Filling and stroking the glyphs with a 3 px stroke draws the title thicker than the
        // plain font.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(3);
        StatusBarUtil.setPaddingTop(getContext(), tvTitle);

        FragmentManager childFragmentManager = getChildFragmentManager();

        //初始化header fragments
        for (Class<? extends Fragment> fragmentClass : headers) {
            Log.d(TAG, "initView: fixed fragment ::: " + fragmentClass);
            // Using the class name as the tag lets a child fragment restored by the manager after
            // re-creation be found and shown, instead of a second copy being added.
            Fragment fragment = childFragmentManager.findFragmentByTag(fragmentClass.getName());
            if (fragment == null) {
                childFragmentManager
                        .beginTransaction()
                        .add(header.getId(),
                                fragmentClass,
                                null,
                                fragmentClass.getName())
                        .commit();
            } else {
                childFragmentManager.beginTransaction().show(fragment).commit();
            }
        }

        // Same add-or-show logic for footers; registerFooters adds nothing, so this loop does
        // nothing as the class stands.
        for (Class<? extends Fragment> fragmentClass : footers) {
            Log.d(TAG, "initView: fixed fragment ::: " + fragmentClass);
            Fragment fragment = childFragmentManager.findFragmentByTag(fragmentClass.getName());
            if (fragment == null) {
                childFragmentManager
                        .beginTransaction()
                        .add(footer.getId(),
                                fragmentClass,
                                null,
                                fragmentClass.getName())
                        .commit();
            } else {
                childFragmentManager.beginTransaction().show(fragment).commit();
            }
        }


    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData: " + isComponentFragment());
        //初始化子fragment - 一定是组件
        if (getArguments().getSerializable(ARGS_KEY_MENU_NEW) instanceof MenuNewBean.WYMenu) {
            MenuNewBean.WYMenu menuBean = (MenuNewBean.WYMenu) getArguments().getSerializable(ARGS_KEY_MENU_NEW);
            Log.d(TAG, "initNewTab: " + menuBean);
            loadNewComponents(menuBean.getChildList());
        }
    }

    @Override
    protected void initEvent() {
        EventBus.getDefault().register(this);
        //监听网络状态
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindDeviceSuccess(Event.BindDevice event) {
        // A successful device bind triggers a fresh menu query; query() returns early when this
        // fragment has no menu code.
        query();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Asks the watch SDK for a battery sync on every resume, not only on first display.
        WatchSDK.get().syncBattery();
    }

    @Override
    public void onDestroyView() {
        // Mirrors initEvent so neither listener outlives the view.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // A reconnect runs the same path as a manual pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        query();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).onRefresh();
            }
        }
        // The refresh indicator closes at once; the menu query result arrives later through
        // onMenuLoaded.
        refreshLayout.finishRefresh();
    }

}
