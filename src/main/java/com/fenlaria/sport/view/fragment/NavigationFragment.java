/*
 * Base for fragments shown inside a Navigation graph. It makes the status bar transparent, pads an
 * optional NavigationBar down below it, titles the page from the current destination's label and
 * routes the back key to the NavController. onCreate registers a back callback tied to this
 * fragment's lifecycle. onViewCreated then styles the status bar and runs initToolbar before
 * setTitle, so navBar is set before the title is pushed to it. Subclasses customise it by
 * overriding getBarView, barFitsWindow, backCallback and onBackPress, and a loading dialog is
 * created on demand and released in onDestroy.
 */
package com.fenlaria.sport.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.blankj.utilcode.util.BarUtils;
import com.google.gson.Gson;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.StatusBarUtil;
import com.fenlaria.sport.view.activity.SupportActivity;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.pelririx.base.ui.fragment.LazyFragment;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * 1. 处理了状态栏、导航栏延伸到内容
 * 2. 处理了Toolbar，主要是返回键与标题
 * 3. 使用NavController管理页面切换
 * 4. 使用NavigationBar
 */
public abstract class NavigationFragment extends LazyFragment {

    protected NavigationBar navBar;
    protected OnBackPressedCallback callback;


    private ZLoadingDialog zLoadingDialog;

    /**
     * The dialog and its hint text are built only on the first call; later calls just show the
     * existing dialog, so a different hint passed then is not displayed.
     */
    public void showLoading(String hineText) {
        if (zLoadingDialog == null) {
            zLoadingDialog = new ZLoadingDialog(getContext());
            zLoadingDialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                    .setLoadingColor(getResources().getColor(R.color.iot_color_main))//颜色
                    .setHintTextColor(getResources().getColor(R.color.iot_color_main))  // 设置字体颜色
                    .setHintText(hineText)
                    .setHintTextSize(15.0F)  // 设置字体大小
                    .show();
        } else {
            zLoadingDialog.show();
        }


    }

    public void dismissLoading() {
        if (zLoadingDialog != null) {
            zLoadingDialog.dismiss();
        }
    }

    public void finish() {
        getActivity().finish();
    }

    public void showToast(String hineText) {
        Toast.makeText(getContext(), hineText, Toast.LENGTH_SHORT).show();
    }


    /**
     * One back stack entry for logging: the destination's resource entry name and its label.
     */
    private static class Nav {
        String label;
        String id;

        @Override
        public String toString() {
            return "Nav{" +
                    "label='" + label + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }
    }

    private static final String TAG = "NavigationFragment";

    /**
     * 是否打印返回栈
     */
    private boolean logBackStack() {
        return false;
    }


    /**
     * 获取NavController, 通过navController来管理页面跳转跳转
     * 例：
     * getNavController().navigate(R.id.action_xxxfragment_to_xxx);
     */
    protected NavController getNavController() {
        // Finds the controller through this fragment's root view, so it only works once the view
        // exists and sits inside a NavHost.
        return Navigation.findNavController(getView());
    }

    protected void setTitle() {
        // Uses whatever destination the controller is on now; a null destination or an empty label
        // leaves both titles unchanged.
        NavDestination navDestination = getNavController().getCurrentDestination();
        if (navDestination == null) {
            return;
        }
        CharSequence title = navDestination.getLabel();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
            if (navBar != null) {
                navBar.setTitle(title);
            }
        }
    }

    public void setTitle(CharSequence title) {
        getActivity().setTitle(title);
    }

    /**
     * 是否拦截返回键
     * 拦截时调用 onBackPress() 判断回调
     */
    protected boolean backCallback() {
        return false;
    }

    /**
     * 返回键回调
     *
     * @param navController
     * @return boolean 返回true表示已处理，否则执行popBackStack
     */
    protected boolean onBackPress(NavController navController) {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enabled flag is read from backCallback() once, here, so a subclass must return true
        // from it by creation time. When the callback is enabled, onBackPress decides first, and
        // popBackStack runs only if it returns false.
        callback = new OnBackPressedCallback(backCallback()) {
            @Override
            public void handleOnBackPressed() {
                if (!onBackPress(getNavController())) {//写主动执行返回
                    getNavController().popBackStack();
                }
            }
        };
        // Passing this as the lifecycle owner makes the dispatcher drop the callback when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setTransparentForWindow(getActivity());
        StatusBarUtil.setDarkModeOrColor(getActivity(), getResources().getColor(R.color.iot_half_transparent));
        initToolbar(view);
        setTitle();
        if (logBackStack()) {
            printBackStack();
        }
    }

    /**
     * 导航栏的 fitsSystemWindows 设置
     */
    protected boolean barFitsWindow() {
        return true;
    }

    /**
     * 返回navbar
     */
    protected NavigationBar getBarView(View view) {
        return null;
    }

    protected void initToolbar(@NonNull android.view.View view) {
        NavigationBar navigationBar = getBarView(view);
        navBar = navigationBar;
        if (navigationBar != null) {
            // The window is made transparent in onViewCreated, so the bar is pushed down by the
            // status bar height while its other paddings are kept.
            int top = BarUtils.getStatusBarHeight();
            navigationBar.setPadding(navigationBar.getPaddingLeft(), top, navigationBar.getPaddingRight(), navigationBar.getPaddingBottom());
            navigationBar.setFitsSystemWindows(barFitsWindow());
            // An existing back listener is left alone; the default one goes through the activity's
            // back handling, which reaches the callback registered in onCreate.
            if (!navigationBar.isBackListener()) {
                navigationBar.setBackListener(v -> getActivity().onBackPressed());
            }
        }
    }

    @Override
    public void onDestroy() {
        if (zLoadingDialog != null) {
            zLoadingDialog.dismiss();
            zLoadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Reads the controller's back stack deque and each entry's destination field by reflection,
     * then logs the ids and labels as JSON. Any exception, such as a missing field, is caught and
     * ignored.
     */
    private void printBackStack() {
        try {
            NavController controller = getNavController();
            Field field = controller.getClass().getSuperclass().getDeclaredField("mBackStack");
            field.setAccessible(true);
            Class<?> clazz = Class.forName("androidx.navigation.NavBackStackEntry");
            Deque<Object> backStack = (Deque<Object>) field.get(controller);
            List<Nav> list = new ArrayList<>();
            Iterator<Object> iterator = backStack.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Field f = clazz.getDeclaredField("mDestination");
                f.setAccessible(true);
                NavDestination nd = (NavDestination) f.get(next);
                Nav nav = new Nav();
                nav.id = getResources().getResourceEntryName(nd.getId());
                nav.label = String.valueOf(nd.getLabel());
                list.add(nav);
            }
            Log.d(TAG, "返回栈: size = " + list.size() + ",list = " + new Gson().toJson(list));
        } catch (Exception e) {

        }
    }

    /**
     * 设置宿主SupportActivity的Toolbar是否可见
     *
     * @param visibility
     */
    protected void setToolbarVisibility(boolean visibility) {
        FragmentActivity activity = getActivity();
        // Hosts other than SupportActivity are left unchanged.
        if (activity instanceof SupportActivity) {
            ((SupportActivity) activity).setToolbarVisibility(visibility);
        }
    }

}
