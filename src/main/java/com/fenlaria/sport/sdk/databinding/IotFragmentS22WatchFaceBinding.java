/*
 * Declares the binding type for the S22 watch-face layout: one RecyclerView handle plus a model
 * variable, with static factories that inflate the layout or bind an existing view. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.iot_fragment_s22_watch_face, and
 * the concrete subclass decides what setModel does.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.S22DialViewModel;

public abstract class IotFragmentS22WatchFaceBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Read back by getModel; the subclass setter is the only writer in this document.
     */
    @Bindable
    protected S22DialViewModel mModel;

    protected IotFragmentS22WatchFaceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setModel(@Nullable S22DialViewModel model);

    @Nullable
    public S22DialViewModel getModel() {
        return mModel;
    }

    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    @NonNull
    public static IotFragmentS22WatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentS22WatchFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IotFragmentS22WatchFaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.iot_fragment_s22_watch_face, null, false, component);
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller still has to
     * add the view.
     */
    @NonNull
    public static IotFragmentS22WatchFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentS22WatchFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (IotFragmentS22WatchFaceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.iot_fragment_s22_watch_face, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated. The cast holds only if the view came from this
     * layout.
     */
    public static IotFragmentS22WatchFaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IotFragmentS22WatchFaceBinding bind(@NonNull View view, @Nullable Object component) {
        return (IotFragmentS22WatchFaceBinding) bind(component, view, R.layout.iot_fragment_s22_watch_face);
    }
}
