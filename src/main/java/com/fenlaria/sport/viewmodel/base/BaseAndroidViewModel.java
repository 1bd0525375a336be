/*
 * Base for application-aware view models that collects Rx subscriptions and disposes all of them
 * when the view model is cleared. It also exposes string resources through the Application
 * context.
 */
package com.fenlaria.sport.viewmodel.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseAndroidViewModel extends AndroidViewModel {

    private CompositeDisposable mCompositeDisposable;

    public BaseAndroidViewModel(Application application) {
        super(application);
    }

    protected void addDisposable(Disposable disposable) {
        // The container is created lazily, so a view model that never subscribes allocates
        // nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        // Without this reset, a later addDisposable would add to a disposed CompositeDisposable,
        // which disposes the new item at once.
        this.mCompositeDisposable = null;
    }

    public CharSequence getString(int id) {
        return getApplication().getString(id);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getApplication().getString(resId, formatArgs);
    }
}
