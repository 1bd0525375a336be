/*
 * Gives typed access to the views of the iot_layout_device_style_item layout and to the
 * DeviceTypeListVO it shows. Instances come from the inflate overloads or from bind on an existing
 * root view, all routed through ViewDataBinding with this layout id. The device type is then given
 * through setDeviceType, which subclasses implement, and read back with getDeviceType.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.persistence.bean.DeviceTypeListVO;
import com.fenlaria.sport.sdk.R;

public abstract class IotLayoutDeviceStyleItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivDeviceImg;

    /**
     * Device type currently shown. It is written by the subclass's setDeviceType and stays null
     * until then.
     */
    @Bindable
    protected DeviceTypeListVO mDeviceType;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvName;

    /**
     * vBg is reached through its id only; no expression in the subclass's executeBindings writes
     * to it.
     */
    @NonNull
    public final View vBg;

    /**
     * Views arrive in the order image, introduction, name, background, and the subclass must pass
     * them in that order.
     */
    protected IotLayoutDeviceStyleItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivDeviceImg, TextView tvIntroduction, TextView tvName,
            View vBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDeviceImg = ivDeviceImg;
        this.tvIntroduction = tvIntroduction;
        this.tvName = tvName;
        this.vBg = vBg;
    }

    public abstract void setDeviceType(@Nullable DeviceTypeListVO DeviceType);

    @Nullable
    public DeviceTypeListVO getDeviceType() {
        return mDeviceType;
    }

    @NonNull
    public static IotLayoutDeviceStyleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IotLayoutDeviceStyleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters, and the caller must add the
        // row itself.
        return (IotLayoutDeviceStyleItemBinding)ViewDataBinding.<IotLayoutDeviceStyleItemBinding>inflateInternal(inflater, R.layout.iot_layout_device_style_item, root, attachToRoot, component);
    }

    @NonNull
    public static IotLayoutDeviceStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IotLayoutDeviceStyleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is used, so the inflated root gets no layout parameters from a container.
        return (IotLayoutDeviceStyleItemBinding)ViewDataBinding.<IotLayoutDeviceStyleItemBinding>inflateInternal(inflater, R.layout.iot_layout_device_style_item, null, false, component);
    }

    public static IotLayoutDeviceStyleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IotLayoutDeviceStyleItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id picks the binding class, so the view is expected to be the root inflated
        // from iot_layout_device_style_item.
        return (IotLayoutDeviceStyleItemBinding)bind(component, view, R.layout.iot_layout_device_style_item);
    }
}
