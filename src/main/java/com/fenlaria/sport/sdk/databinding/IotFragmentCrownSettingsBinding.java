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

/**
 * This class holds all {@link android.view.View}s with IDs in the R class as
 * well as a number of constants, such as variables or include tags.
 * <p>
 * It is usually not necessary to use this class directly.
 */
public abstract class IotFragmentCrownSettingsBinding extends ViewDataBinding {

    // views
    public final com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding crownFunc1;
    /**
     * crownFunc1 and crownFunc2 are binding objects for included layouts, not views. Reach their
     * views through their own fields.
     */
    public final com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding crownFunc2;
    /**
     * The image and text views are fixed fields. Any content comes from code that uses the
     * binding.
     */
    public final android.widget.ImageView icSample;
    public final android.widget.ImageView ivCrownDown;
    public final android.widget.ImageView ivCrownUp;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvTitle;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mOnClick;
    @Bindable
    protected com.fenlaria.sport.viewmodel.CustomCrownViewModel mModel;

    /**
     * Bind layout items that have `android:id` items.
     *
     * @param _bindingComponent The DataBindingComponent for two-way & binding expression support.
     * @param _root The provided View root that has bindable items with `android:id` from which this
     *              will bind values.
     * @param localFieldCount The number of variables this binding class should be able to hold,
     *                        including includes. This must match the number of variables this class
     *                        should set.
     */
    protected IotFragmentCrownSettingsBinding(Object _bindingComponent, View _root,
        int localFieldCount
        , com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding crownFunc1
        , com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding crownFunc2
        , android.widget.ImageView icSample
        , android.widget.ImageView ivCrownDown
        , android.widget.ImageView ivCrownUp
        , android.widget.TextView tvContent
        , android.widget.TextView tvTitle
    ) {
        // The subclass passes the number of observed variables. The view arguments must follow the
        // constructor's parameter order.
        super(_bindingComponent, _root, localFieldCount);
        this.crownFunc1 = crownFunc1;
        this.crownFunc2 = crownFunc2;
        this.icSample = icSample;
        this.ivCrownDown = ivCrownDown;
        this.ivCrownUp = ivCrownUp;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }
    /**
     * The subclass stores the listener and triggers a rebind of the views that use it.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);
    /**
     * Setting a new model replaces the previous one. Null is allowed.
     */
    public abstract void setModel(@Nullable com.fenlaria.sport.viewmodel.CustomCrownViewModel Model);

    /**
     * Returns the last listener set, or null before any call.
     */
    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Returns the last model set, or null before any call.
     */
    @Nullable
    public com.fenlaria.sport.viewmodel.CustomCrownViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static IotFragmentCrownSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the current default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentCrownSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. Otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<IotFragmentCrownSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_crown_settings, root, attachToRoot, component);
    }
    @NonNull
    public static IotFragmentCrownSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentCrownSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent, so the root's layout parameters are not applied until the
        // view is attached.
        return ViewDataBinding.<IotFragmentCrownSettingsBinding>inflateInternal(inflater, R.layout.iot_fragment_crown_settings, null, false, component);
    }
    @NonNull
    public static IotFragmentCrownSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IotFragmentCrownSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout, or the cast to this type fails.
        return (IotFragmentCrownSettingsBinding)bind(component, view, R.layout.iot_fragment_crown_settings);
    }
}
