/*
 * Drives one-time lazy loading for fragments shown inside a ViewPager or through show/hide
 * transactions. Visibility arrives from setUserVisibleHint or onHiddenChanged, and the view's
 * creation from onViewCreated. All three feed into onVisible, which acts only when isVisible and
 * isCreateView are both true. The first such pass calls initData while hasInitialized() reports
 * false, later passes call createView, and every pass ends with onFragmentShow.
 */
package com.pelririx.base.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.pelririx.base.ui.fragment.base.SupportFragment;

/**
 * Fragment懒加载基类 （根据初始显示的viewpager决定是否加载）
 */

public abstract class LazyFragment extends SupportFragment {
    //ViewPager仅当第一次显示完成时才有效，即false->true.在第一次初始化+创建view时，此时为false.当在onViewCreated中设置true时，就有效果了
    private boolean isCreateView = false;
    /**
     * Only the two visibility callbacks set this, so while it stays false the call from
     * onViewCreated does nothing.
     */
    protected boolean isVisible = false;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //标记-表示已经创建视图
        isCreateView = true;
        onVisible();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onHide();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onHide();
        }
    }

    /**
     * 页面隐藏时回调
     */

    protected void onHide() {
        if (isDebug()) {
            Log.e(getFragmentTag(), "onHide");
        }
    }

    private void onVisible() {
        if (isVisible && isCreateView) {
            // The base hasInitialized always returns false, so a subclass that does not override
            // it gets initData on every show and never reaches createView.
            if (!hasInitialized()) {
                if (isDebug()) {
                    Log.e(getFragmentTag(), "initData");
                }
                initData();
            } else {
                if (isDebug()) {
                    Log.e(getFragmentTag(), "createView");
                }
                createView();
            }
            if (isDebug()) {
                Log.e(getFragmentTag(), "onFragmentShow");
            }
            onFragmentShow();
        }
    }

    protected void onFragmentShow() {
        //look in subclass
    }

    protected boolean hasInitialized() {
        //look in subclass
        return false;
    }

    protected void initData() {
        //look in subclass
    }

    protected void createView() {
        //look in subclass
    }
}
