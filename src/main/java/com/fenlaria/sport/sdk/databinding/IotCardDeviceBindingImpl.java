/*
 * Concrete binding for iot_card_device. Its constructor locates the eight id'd views and the root
 * through mapBindings with a static id-to-slot table, and passes them to the abstract parent.
 * setVariable sends the four BR ids to setters that only store the value. executeBindings just
 * clears the dirty flags and writes nothing to the views. hasPendingBindings reports true from
 * construction until the first executeBindings runs.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotCardDeviceBindingImpl extends IotCardDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root LinearLayout,
        // which has no id entry, so there are nine slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_add_device, 1);
        sViewsWithIds.put(R.id.tv_device_title, 2);
        sViewsWithIds.put(R.id.btn_add_device_right, 3);
        sViewsWithIds.put(R.id.noneDevicePlane, 4);
        sViewsWithIds.put(R.id.tv_msg1, 5);
        sViewsWithIds.put(R.id.btn_add_device, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.load_more, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IotCardDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 passed to mapBindings is the array size: the root in slot 0 plus the eight slots
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IotCardDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root, so the
        // view can later be matched to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // resets it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only these four ids are accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.myDeviceCard == variableId) {
            setMyDeviceCard((com.fenlaria.sport.view.fragment.wode.MyDeviceFragment) variable);
        }
        else if (BR.scale == variableId) {
            setScale((com.fenlaria.sport.persistence.bean.DeviceInfoBean) variable);
        }
        else if (BR.watch == variableId) {
            setWatch((com.fenlaria.sport.persistence.bean.DeviceInfoBean) variable);
        }
        else if (BR.power == variableId) {
            // The Integer cast is unboxed to int for setPower, so passing null with BR.power
            // throws NullPointerException.
            setPower((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyDeviceCard(@Nullable com.fenlaria.sport.view.fragment.wode.MyDeviceFragment MyDeviceCard) {
        this.mMyDeviceCard = MyDeviceCard;
    }
    @Override
    public void setScale(@Nullable com.fenlaria.sport.persistence.bean.DeviceInfoBean Scale) {
        this.mScale = Scale;
    }
    @Override
    public void setWatch(@Nullable com.fenlaria.sport.persistence.bean.DeviceInfoBean Watch) {
        this.mWatch = Watch;
    }
    @Override
    public void setPower(int Power) {
        this.mPower = Power;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done; no view is updated from the variables.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
