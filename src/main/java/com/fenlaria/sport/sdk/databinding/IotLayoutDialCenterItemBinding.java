/*
 * Gives typed access to the iot_layout_dial_center_item layout, exposing its circular ivHead image
 * and the DialVo it shows. The inflate overloads and bind on an existing view all go through
 * ViewDataBinding with this layout id. Subclasses implement setDial, and getDial returns what was
 * last stored.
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

import com.fenlaria.sport.persistence.bean.DialVo;
import com.fenlaria.sport.sdk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class IotLayoutDialCenterItemBinding extends ViewDataBinding {

    /**
     * A CircleImageView from the hdodenhof library, which supports a configurable border width.
     */
    @NonNull
    public final CircleImageView ivHead;

    /**
     * Dial currently bound; null until setDial stores one.
     */
    @Bindable
    protected DialVo mDial;

    /**
     * Only ivHead is exposed here. The root and the second image are kept privately by the
     * subclass.
     */
    protected IotLayoutDialCenterItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CircleImageView ivHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
    }

    public abstract void setDial(@Nullable DialVo Dial);

    @Nullable
    public DialVo getDial() {
        return mDial;
    }

    @NonNull
    public static IotLayoutDialCenterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IotLayoutDialCenterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters.
        return (IotLayoutDialCenterItemBinding)ViewDataBinding.<IotLayoutDialCenterItemBinding>inflateInternal(inflater, R.layout.iot_layout_dial_center_item, root, attachToRoot, component);
    }

    @NonNull
    public static IotLayoutDialCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IotLayoutDialCenterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent, so no container layout parameters apply.
        return (IotLayoutDialCenterItemBinding)ViewDataBinding.<IotLayoutDialCenterItemBinding>inflateInternal(inflater, R.layout.iot_layout_dial_center_item, null, false, component);
    }

    public static IotLayoutDialCenterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IotLayoutDialCenterItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects the binding class, so the view should be the root of
        // iot_layout_dial_center_item.
        return (IotLayoutDialCenterItemBinding)bind(component, view, R.layout.iot_layout_dial_center_item);
    }
}
