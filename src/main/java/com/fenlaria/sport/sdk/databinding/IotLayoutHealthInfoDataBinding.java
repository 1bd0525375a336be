/*
 * Gives typed access to the iot_layout_health_info_data layout: a ConstraintLayout Group, two
 * HomeItemView entries, an included layout bound by IotLayoutHealthyBinding, and a bindable
 * View.OnClickListener. Instances come from the inflate overloads or from bind on an existing
 * root, each routed through ViewDataBinding with this layout id. The click listener is supplied
 * through setOnClick, which subclasses implement, and read back with getOnClick.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.HomeItemView;

public abstract class IotLayoutHealthInfoDataBinding extends ViewDataBinding {

    /**
     * Changing this Group's visibility changes the visibility of every view it references in one
     * call.
     */
    @NonNull
    public final Group groupHead;

    @NonNull
    public final HomeItemView hicHeart;

    @NonNull
    public final HomeItemView hicWeight;

    /**
     * Binding of the included layout. Its own views are reached through this nested object rather
     * than through fields here.
     */
    @NonNull
    public final IotLayoutHealthyBinding layoutHealthy;

    /**
     * Listener last given to setOnClick; null until then.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The nested binding is passed in already built, so the subclass must create it before calling
     * this constructor.
     */
    protected IotLayoutHealthInfoDataBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Group groupHead, HomeItemView hicHeart, HomeItemView hicWeight,
            IotLayoutHealthyBinding layoutHealthy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupHead = groupHead;
        this.hicHeart = hicHeart;
        this.hicWeight = hicWeight;
        this.layoutHealthy = layoutHealthy;
    }

    /**
     * Subclasses decide how the listener is stored and bound to the views.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static IotLayoutHealthInfoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IotLayoutHealthInfoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller must attach
        // the view.
        return (IotLayoutHealthInfoDataBinding)ViewDataBinding.<IotLayoutHealthInfoDataBinding>inflateInternal(inflater, R.layout.iot_layout_health_info_data, root, attachToRoot, component);
    }

    @NonNull
    public static IotLayoutHealthInfoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IotLayoutHealthInfoDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent container, so the root gets no container layout parameters.
        return (IotLayoutHealthInfoDataBinding)ViewDataBinding.<IotLayoutHealthInfoDataBinding>inflateInternal(inflater, R.layout.iot_layout_health_info_data, null, false, component);
    }

    public static IotLayoutHealthInfoDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IotLayoutHealthInfoDataBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id picks the binding class, so the view should be the root of
        // iot_layout_health_info_data.
        return (IotLayoutHealthInfoDataBinding)bind(component, view, R.layout.iot_layout_health_info_data);
    }
}
