/*
 * Binds a DeviceTypeListVO to its row. The name goes to tvName and the description to
 * tvIntroduction. The box image string goes to MyBindingAdapter.loadImage for ivDeviceImg,
 * together with two drawables loaded from R.drawable.iot_device_default. setDeviceType and
 * invalidateAll mark bits in mDirtyFlags under the object lock and request a rebind;
 * executeBindings then snapshots and clears the bits and writes all three views. The constructor
 * clears the binding tags and invalidates, so the row is bound once even with no device type.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotLayoutDeviceStyleItemBindingImpl extends IotLayoutDeviceStyleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_bg, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IotLayoutDeviceStyleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots: root, name, introduction, image and background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Array indexes map as 0 root, 1 name text, 2 introduction text, 3 image and 4 background,
     * passed in the order the base constructor expects.
     */
    private IotLayoutDeviceStyleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Binding tags are cleared on the bound views. vBg is not touched here because it was
        // found by id.
        this.ivDeviceImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvIntroduction.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the null flag is enough, because every branch in executeBindings
                // tests the combined mask 0x3.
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
        // Returns false for unknown ids. A value that is not a DeviceTypeListVO for BR.deviceType
        // throws ClassCastException.
        boolean variableSet = true;
        if (BR.deviceType == variableId) {
            setDeviceType((com.fenlaria.sport.persistence.bean.DeviceTypeListVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceType(@Nullable com.fenlaria.sport.persistence.bean.DeviceTypeListVO DeviceType) {
        // notifyPropertyChanged informs listeners of this binding. requestRebind then schedules
        // executeBindings instead of running it now.
        this.mDeviceType = DeviceType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy-and-clear under the lock lets a setDeviceType call during binding set a new bit
        // and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceTypeDeviceDescribe = null;
        java.lang.String deviceTypeBoxImage = null;
        java.lang.String deviceTypeName = null;
        com.fenlaria.sport.persistence.bean.DeviceTypeListVO deviceType = mDeviceType;
        android.graphics.drawable.Drawable deviceTypeBoxImageGetIvDeviceImgJavaLangIvDeviceImg = null;
        android.graphics.drawable.Drawable ivDeviceImgJavaLangGetDrawableIvDeviceImgJavaLangIvDe = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null device type leaves the name, description and image string null. The texts
                // then end up empty, and loadImage receives a null string.
                if (deviceType != null) {
                    // read deviceType.deviceDescribe
                    deviceTypeDeviceDescribe = deviceType.getDeviceDescribe();
                    // read deviceType.boxImage
                    deviceTypeBoxImage = deviceType.getBoxImage();
                    // read deviceType.name
                    deviceTypeName = deviceType.getName();
                }
            // Both drawables come from the same resource through separate getDrawable calls, and
            // they are loaded again on each pass.
            if((dirtyFlags & 0x3L) != 0) {
                // read ivDeviceImg.getContext()
                deviceTypeBoxImageGetIvDeviceImgJavaLangIvDeviceImg = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivDeviceImg.getContext(), R.drawable.iot_device_default);
                // read ivDeviceImg.getContext()
                ivDeviceImgJavaLangGetDrawableIvDeviceImgJavaLangIvDe = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivDeviceImg.getContext(), R.drawable.iot_device_default);
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {

            // loadImage receives the image string first and then the two drawables, in this order.
            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivDeviceImg, deviceTypeBoxImage, deviceTypeBoxImageGetIvDeviceImgJavaLangIvDeviceImg, (android.graphics.drawable.Drawable) ivDeviceImgJavaLangGetDrawableIvDeviceImgJavaLangIvDe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntroduction, deviceTypeDeviceDescribe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, deviceTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deviceType
        flag 1 (0x2L): null
    flag mapping end*/
}
