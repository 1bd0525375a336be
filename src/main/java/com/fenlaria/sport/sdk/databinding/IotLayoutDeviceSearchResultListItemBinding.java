/*
 * Gives typed access to the views of the iot_layout_device_search_result_list_item layout and to
 * the DeviceInfoBean shown in it. Callers get an instance from one of the inflate overloads, or
 * from bind on an existing root view. Each path goes through ViewDataBinding with this layout id,
 * which creates the matching binding class. The device is then supplied through setDevice, which
 * subclasses implement, and read back through getDevice.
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

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.sdk.R;

public abstract class IotLayoutDeviceSearchResultListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivArrowRight;

    @NonNull
    public final TextView ivInfo;

    /**
     * Device currently shown in the row. It is written by the subclass's setDevice and stays null
     * until a device is set.
     */
    @Bindable
    protected DeviceInfoBean mDevice;

    @NonNull
    public final TextView tvName;

    /**
     * Takes views that the subclass has already located in the inflated hierarchy.
     * _localFieldCount is the number of observable fields the binding watches, and the subclass in
     * this package passes 0.
     */
    protected IotLayoutDeviceSearchResultListItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivArrowRight, TextView ivInfo, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrowRight = ivArrowRight;
        this.ivInfo = ivInfo;
        this.tvName = tvName;
    }

    /**
     * The implementation stores the device and schedules a rebind, so the texts follow the new
     * value.
     */
    public abstract void setDevice(@Nullable DeviceInfoBean Device);

    @Nullable
    public DeviceInfoBean getDevice() {
        return mDevice;
    }

    @NonNull
    public static IotLayoutDeviceSearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component registered as the default with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IotLayoutDeviceSearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root. With false, root only
        // supplies layout parameters, and the caller must add the row itself.
        return (IotLayoutDeviceSearchResultListItemBinding)ViewDataBinding.<IotLayoutDeviceSearchResultListItemBinding>inflateInternal(inflater, R.layout.iot_layout_device_search_result_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static IotLayoutDeviceSearchResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IotLayoutDeviceSearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the root view gets no layout parameters from a container
        // and is not attached to one.
        return (IotLayoutDeviceSearchResultListItemBinding)ViewDataBinding.<IotLayoutDeviceSearchResultListItemBinding>inflateInternal(inflater, R.layout.iot_layout_device_search_result_list_item, null, false, component);
    }

    public static IotLayoutDeviceSearchResultListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IotLayoutDeviceSearchResultListItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id selects which binding class is created, so the view should be the root
        // inflated from this layout.
        return (IotLayoutDeviceSearchResultListItemBinding)bind(component, view, R.layout.iot_layout_device_search_result_list_item);
    }
}
