/*
 * Base for menu-driven fragments. It takes a menu code from the arguments, queries the menu tree
 * for that code and depth through MenuManager, and hands the result to onMenuLoaded. The layout is
 * inflated either plainly or through data binding, depending on isBinding. Between onViewCreated
 * and onDestroyView it listens for MenuManager changes under the key "code_depth" and for web data
 * updates; the web updates reach onWebEvent only when their event appears in getEvents. A fragment
 * without a code is treated as a component, and query() does nothing for it.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.iot.sdk.impl.WebCallbackIml;
import com.fenlaria.menu.CommonMenuHelper;
import com.fenlaria.menu.MenuManager;
import com.fenlaria.menu.bean.MenuBean;
import com.fenlaria.menu.bean.MenuNewBean;
import com.fenlaria.sport.view.callback.Refreshable;
import com.syrotro.sdk.bean.WebDataRefresh;
import com.pelririx.base.http.base.RxSubscriber;
import com.pelririx.base.ui.fragment.LazyFragment;

import java.util.Collections;
import java.util.List;

public abstract class ModuleFragment extends LazyFragment implements Refreshable, WebCallbackIml.WebDataUpdateListener, MenuManager.OnChangeListener {

    private final static String TAG = "ModuleFragment";

    /**
     * ARGS_KEY_MENU is written by NativeContainerFragment.loadComponents but never read in this
     * class; initArgs reads only ARGS_KEY_MENU_NEW and ARGS_KEY_MENU_CODE.
     */
    public static final String ARGS_KEY_MENU = "args_key_menu";
    public static final String ARGS_KEY_MENU_CODE = "args_key_menu_code";
    public static final String ARGS_KEY_MENU_NEW = "args_key_menu_new";
    private String menuCode;

    private MenuNewBean.WYMenu menuBean;

    private ViewDataBinding binding;

    @Override
    protected View onCreateFragmentView(LayoutInflater inflager, ViewGroup container, Bundle savedInstanceState) {
        // getLayoutId must name a real layout unless a subclass overrides this method, as
        // MeFragment does.
        View root = inflager.inflate(getLayoutId(), container, false);
        if (isBinding()) {
            binding = DataBindingUtil.bind(root);
            return binding.getRoot();
        } else {
            return root;
        }
    }

    /**
     * menu加载完成回调
     *
     * @param response 当前menu
     */

    protected void onMenuLoaded(MenuBean response) {
    }


    /**
     * 获取布局id
     *
     * @return Id
     */
    protected abstract int getLayoutId();

    /**
     * 是否使用Databinding
     *
     * @return 默认false
     */
    protected boolean isBinding() {
        return false;

    }

    /**
     * 查询当前menu
     */
    protected void query() {
        // Only this overload checks for a missing code; query(String) queries whatever code it is
        // given.
        if (isComponentFragment()) {
            Log.i(TAG, "menuCode为空 无法query()");
            return;
        }

        queryMenu(menuCode);

    }

    /**
     * 查询特定的menu
     *
     * @param menuCode 查询条件
     */
    protected void query(String menuCode) {
        queryMenu(menuCode);
    }

    /**
     * 查询menu
     *
     * @param menuCode code
     */
    private void queryMenu(String menuCode) {

        //读取common菜单
        CommonMenuHelper.getInstance().readCommonMenu();

        // The common menu is read before every query (CommonMenuHelper hands it to MenuManager as
        // the remote menu); the subscription goes to addDisposable instead of being kept here.
        addDisposable(MenuManager.getInstance()
                .queryByCodeAndDepth(menuCode, getChildrenDepth())
                .subscribeWith(new RxSubscriber<MenuBean>() {

                    @Override
                    protected void onStart() {
                    }

                    @Override
                    protected void onSuccess(MenuBean response) {
                        // Subclasses receive the loaded menu here; NativeContainerFragment turns
                        // its children into child fragments.
                        onMenuLoaded(response);
                    }

                    @Override
                    protected void onError(String errorCode, String errorMsg) {
                        Log.e(ModuleFragment.class.getName(), "onError: " + errorMsg);
                        // Logs, then leaves the rest of the error handling to RxSubscriber.
                        super.onError(errorCode, errorMsg);
                    }
                }));
    }

    /**
     * 是否是组件fragment,根据传入的code参数
     *
     * @return menuCode为空时为true
     */
    protected boolean isComponentFragment() {
        // True for both null and "", so either one makes this a component fragment.
        return TextUtils.isEmpty(menuCode);
    }

    @Override
    protected void initArgs(Bundle arguments) {
        super.initArgs(arguments);
        //获取Code
        menuBean = arguments == null ? null : (MenuNewBean.WYMenu) arguments.getSerializable(ARGS_KEY_MENU_NEW);
        // The code inside the WYMenu wins over ARGS_KEY_MENU_CODE. loadNewComponents puts the same
        // code under both keys, so they agree; loadComponents puts no WYMenu, so the string
        // argument is used.
        menuCode = menuBean != null ? menuBean.getMenuCode() : (arguments != null ? arguments.getString(ARGS_KEY_MENU_CODE) : null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebCallbackIml.addWebDataUpdateListener(this);
        if (!TextUtils.isEmpty(menuCode)) {
            // With the default depth 1 and a code "abc" the key is "abc_1"; onDestroyView rebuilds
            // the same key, so getChildrenDepth must return the same value at both times for the
            // listener to be removed.
            MenuManager.getInstance().addChangedListener(menuCode + "_" + getChildrenDepth(), this);
        }
    }

    @Override
    public void onDestroyView() {
        if (!TextUtils.isEmpty(menuCode)) {
            MenuManager.getInstance().removeListener(menuCode + "_" + getChildrenDepth(), this);
        }
        // Web listener removal mirrors its registration in onViewCreated.
        WebCallbackIml.removeWebDataUpdateListener(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh(Object... values) {

    }

    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getBinding() {
        // Null whenever isBinding is false. The cast is unchecked, so asking for the wrong binding
        // type fails with ClassCastException at the caller's assignment.
        return isBinding() ? (T) binding : null;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public MenuNewBean.WYMenu getMenu() {
        return menuBean;
    }

    @Override
    protected int getContentViewId() {
        return getLayoutId();
    }

    @Override
    public void update(WebDataRefresh msg) {
        // getEvents is empty by default, so no web update reaches onWebEvent unless a subclass
        // lists its event names.
        if (getEvents().contains(msg.event)) {
            onWebEvent(msg);
        }
    }

    protected List<String> getEvents() {
        return Collections.emptyList();
    }

    protected void onWebEvent(WebDataRefresh msg) {
    }

    /**
     * Used both as the query depth and inside the change-listener key.
     */
    protected int getChildrenDepth() {
        return 1;
    }

    @Override
    public void onSortChanged(MenuBean item) {
    }
}
