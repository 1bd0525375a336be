/*
 * Base fragment that calls its init hooks at fixed lifecycle points: arguments in onCreate, and
 * views and listeners in onViewCreated. It keeps the root view for $() lookups and gathers Rx
 * subscriptions that are disposed with the view. On resume and pause it also switches the
 * visibility hint for fragments that are not hidden.
 */
package com.pelririx.base.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelririx.base.BaseContext;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment基类：onCreate 时 initArgs，视图由 onCreateFragmentView（默认按 getContentViewId 加载）创建，
 * onViewCreated 时 initView、initEvent；视图销毁时释放 addDisposable 加入的订阅。
 */
public abstract class SupportFragment extends Fragment {

    private View mRootView;
    /**
     * Created on demand and discarded in onDestroyView, so a later addDisposable starts a new
     * container.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = onCreateFragmentView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view passed here is whatever onCreateView produced, so $() still works when a
        // subclass overrides onCreateView.
        mRootView = view;
        initView(view);
        initEvent();
    }

    /**
     * 未隐藏的 Fragment 恢复时对用户可见，暂停时不可见（ViewPager2 只让当前页进入 RESUMED），懒加载由此触发
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) setUserVisibleHint(false);
    }

    @Override
    public void onDestroyView() {
        // Disposal happens before super, so subscriptions stop before the view goes away.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        super.onDestroyView();
    }

    protected View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getContentViewId();
        // A layout id of 0 yields no view, and then onViewCreated and its hooks do not run.
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    protected int getContentViewId() {
        return 0;
    }

    protected void initArgs(Bundle arguments) {
    }

    protected void initView(View view) {
    }

    /**
     * 视图创建后注册监听，与 onDestroyView 中的注销成对
     */
    protected void initEvent() {
    }

    /**
     * 在根视图中查找，视图未创建或找不到时为 null
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // The cast is unchecked, so a wrong target type fails at the caller's assignment.
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Subscriptions added after the view is destroyed go into a new container that lives until
        // the next onDestroyView.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 返回键：返回 true 表示已处理，Activity 不再处理
     */
    public boolean onConsumeBackEvent(FragmentManager fragmentManager) {
        // The argument is the FragmentManager that holds this fragment, taken from
        // FragmentCompat.dispatchBack.
        return false;
    }

    protected boolean isDebug() {
        return BaseContext.isDebug();
    }

    protected String getFragmentTag() {
        return getClass().getSimpleName();
    }
}
