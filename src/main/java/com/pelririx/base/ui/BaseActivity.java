/*
 * Base activity that tracks every live instance in a shared static list, owns an Rx
 * CompositeDisposable cleared in onDestroy, and routes setContentView through optional data
 * binding before calling the abstract init. Back presses go to FragmentCompat first. The
 * addLayerFragment and toggle helpers delegate to FragmentCompat.Layer, which sets up fresh
 * fragments on a first launch and restores them after recreation.
 */
package com.pelririx.base.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.pelririx.base.ui.fragment.base.FragmentCompat;
import com.pelririx.base.ui.tool.ToastTool;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    protected CompositeDisposable mCompositeDisposable;

    /**
     * Shared by all subclasses in creation order. onCreate appends and onDestroy removes, so the
     * last element is the most recently created live activity.
     */
    protected static LinkedList<Activity> sActivities = new LinkedList();

    protected ViewDataBinding mDataBinding;

    protected Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the addLayerFragment overloads can tell a first launch from a restore.
        mSavedInstanceState = savedInstanceState;
        sActivities.add(this);
        initIntent();
    }

    protected void initIntent() {
    }

    @Override
    protected void onDestroy() {
        sActivities.remove(this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        // Nulling the field lets a later addDisposable call start a new container instead of
        // adding to a disposed one, which would dispose the new item immediately.
        mCompositeDisposable = null;
        super.onDestroy();
    }

    protected void addDisposable(Disposable disposable) {
        // The container is created lazily on the first disposable.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private boolean isBinding = false;
    @Override
    public void setContentView(int layoutResID) {
        if (isSupportDataBinding()) {
            if (isBinding){
                super.setContentView(layoutResID);
                return;
            }
            isBinding = true;
            mDataBinding = DataBindingUtil.setContentView(this, layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
        init();
    }

    protected boolean isSupportDataBinding() {
        return false;
    }

    public boolean isCurActivity() {
        // getLast throws NoSuchElementException when the list is empty.
        return sActivities.getLast() == this;
    }

    public void exit() {
        finishAll();
    }

    public static void finishAll() {
        Iterator<Activity> iterator = sActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Removing before finish means the later onDestroy remove finds nothing. The iterator
            // also stays valid because only it modifies the list during the loop.
            iterator.remove();
            activity.finish();
        }
    }

    public static void finishAll(Class<? extends Activity> exceptActivityClass) {
        Iterator<Activity> iterator = sActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Instances of the excepted class or any subclass are kept alive and stay in the list.
            if (exceptActivityClass.isAssignableFrom(activity.getClass())) {
                continue;
            }
            iterator.remove();
            activity.finish();
        }
    }

    public static LinkedList<Activity> getActivities() {
        return sActivities;
    }

    protected abstract void init();

    public void showTips(int resId) {
        showTips(getString(resId));
    }

    public void showTips(final String msg) {
        ToastTool.showTips2Btm(msg);
    }

    @Override
    public void onBackPressed() {
        // FragmentCompat gets the first chance to consume the back press. The activity handles it
        // only when that returns false.
        if (!FragmentCompat.onBackPressed(this)){
            super.onBackPressed();
        }
    }

    public void addLayerFragment(int fragmentContainerId, Fragment fragment){
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        addLayerFragment(fragmentContainerId, fragments, 0);
    }

    public void addLayerFragment(int fragmentContainerId, Fragment[] fragments){
        addLayerFragment(fragmentContainerId, fragments, 0);
    }

    public void addLayerFragment(int fragmentContainerId, Fragment[] fragments, int showIndex){
        // On a fresh start the fragments are added with showIndex visible. After recreation the
        // passed instances are matched to the restored ones instead.
        if (mSavedInstanceState == null) {
            FragmentCompat.Layer.init(getSupportFragmentManager(), fragmentContainerId, showIndex, fragments);
        } else {
            FragmentCompat.Layer.restoreInstance(fragments, getSupportFragmentManager());
        }
    }

    public void addLayerFragment(int fragmentContainerId, List<Fragment> fragmentList){
        addLayerFragment(fragmentContainerId, fragmentList, 0);
    }

    public void addLayerFragment(int fragmentContainerId, List<Fragment> fragmentList, int showIndex){
        if (mSavedInstanceState == null) {
            FragmentCompat.Layer.init(getSupportFragmentManager(), fragmentContainerId, showIndex, fragmentList);
        } else {
            FragmentCompat.Layer.restoreInstance(fragmentList, getSupportFragmentManager());
        }
    }

    public void toggleLayerFragment(Fragment hide, Fragment show) {
        FragmentCompat.Layer.toggle(getSupportFragmentManager(), hide, show);
    }
}
