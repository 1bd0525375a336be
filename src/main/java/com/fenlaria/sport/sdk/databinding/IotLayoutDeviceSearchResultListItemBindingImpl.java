/*
 * Fills the device search result row: the device's styleName goes to tvName, and its watchName and
 * mac, joined by a dash, go to ivInfo. Setting a device, or invalidating everything, sets bits in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits and writes the texts. The constructor finds the views, clears their binding tags and
 * invalidates, so a first pass runs even before any device is set.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotLayoutDeviceSearchResultListItemBindingImpl extends IotLayoutDeviceSearchResultListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Holds views that have an id but no binding expression. Here that is only the arrow image,
     * stored at index 3 of the mapped array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow_right, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and collects four views into an array, indexed by their binding tags
     * or by the ids in sViewsWithIds.
     */
    public IotLayoutDeviceSearchResultListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Index 0 is the ConstraintLayout root, 1 the name text, 2 the info text and 3 the arrow. The
     * order passed to super must match the base constructor's parameter order.
     */
    private IotLayoutDeviceSearchResultListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags removes the binding markers from the bound views. The arrow, found by
        // id, is left alone.
        this.ivInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the null flag bit is set, but executeBindings tests the combined mask 0x3,
                // so both texts are still rewritten.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than BR.device, which tells the caller the variable does
        // not belong to this layout. A value of the wrong type for BR.device throws
        // ClassCastException.
        boolean variableSet = true;
        if (BR.device == variableId) {
            setDevice((com.fenlaria.sport.persistence.bean.DeviceInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * notifyPropertyChanged tells listeners of this binding about the change. requestRebind then
     * schedules executeBindings rather than running it at once.
     */
    public void setDevice(@Nullable com.fenlaria.sport.persistence.bean.DeviceInfoBean Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the count passed to super is 0), so a field change
        // never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setDevice that arrives while binding
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringWatchNameJavaLangStringMac = null;
        com.fenlaria.sport.persistence.bean.DeviceInfoBean device = mDevice;
        java.lang.String styleName = null;
        java.lang.String watchName = null;
        java.lang.String mac = null;

        // Example: watchName W1 and mac AA:BB give W1-AA:BB. With a null device both parts stay
        // null, and Java string concatenation writes them as null-null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (device != null) {
                    // read device.styleName
                    styleName = device.styleName;
                    // read device.watchName
                    watchName = device.watchName;
                    // read device.mac
                    mac = device.mac;
                }


                // read (device.watchName) + ("-")
                javaLangStringWatchNameJavaLangStringMac = (watchName) + ("-");


                // read (device.watchName) + ("-") + (device.mac)
                javaLangStringWatchNameJavaLangStringMac = (javaLangStringWatchNameJavaLangStringMac) + (mac);
        }


        // TextViewBindingAdapter.setText skips the update when the text is unchanged, so repeated
        // passes do not reset the views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivInfo, javaLangStringWatchNameJavaLangStringMac);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, styleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 1 (0x2L): null
    flag mapping end*/
}
