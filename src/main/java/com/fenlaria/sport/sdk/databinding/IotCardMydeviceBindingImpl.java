/*
 * Turns the card's four bound values into view state. The fragment becomes one shared click
 * listener on five views, the watch and scale records decide which device panels and add-device
 * entries appear and supply their styleName text, and power drives a battery widget and a
 * percentage label. Each setter stores its value, sets its own bit in mDirtyFlags and schedules a
 * rebind. executeBindings later reads and clears those bits and updates only the views tied to
 * them. The bits are 0x1 for the card, 0x2 for the watch, 0x4 for the scale, 0x8 for power and
 * 0x10 for a full refresh, and 0x10 is part of every mask.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotCardMydeviceBindingImpl extends IotCardMydeviceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding tag take slots 10 to 13, after the tagged views in
        // slots 0 to 9, which is why mapBindings is asked for 14 slots.
        sViewsWithIds.put(R.id.ll_connected, 10);
        sViewsWithIds.put(R.id.ll_connect_fail, 11);
        sViewsWithIds.put(R.id.ll_connect, 12);
        sViewsWithIds.put(R.id.tv_ota_update, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.fenlaria.sport.view.widget.BatteryView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Cached so that each rebind reuses one listener object and only swaps the fragment it
     * forwards to.
     */
    private OnClickListenerImpl mMyDeviceCardOnClickAndroidViewViewOnClickListener;

    public IotCardMydeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IotCardMydeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.clScale.setTag(null);
        this.clWatch.setTag(null);
        this.ivStateImg.setTag(null);
        this.llAddDevice.setTag(null);
        this.llTopAddDevice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.fenlaria.sport.view.widget.BatteryView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvWatchName.setTag(null);
        // Links this binding to the root view so that DataBindingUtil lookups on that view return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, and because 0x10 is in every mask below, the
                // next executeBindings recomputes all views.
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
        // Returns true for the four known variable ids and false for any other. Power must arrive
        // as a non-null Integer, because the int cast unboxes it.
        if (BR.myDeviceCard == variableId) {
            setMyDeviceCard((com.fenlaria.sport.view.fragment.wode.MyDeviceFragment) variable);
        }
        else if (BR.watch == variableId) {
            setWatch((com.fenlaria.sport.persistence.bean.DeviceInfoBean) variable);
        }
        else if (BR.scale == variableId) {
            setScale((com.fenlaria.sport.persistence.bean.DeviceInfoBean) variable);
        }
        else if (BR.power == variableId) {
            setPower((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyDeviceCard(@Nullable com.fenlaria.sport.view.fragment.wode.MyDeviceFragment MyDeviceCard) {
        this.mMyDeviceCard = MyDeviceCard;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to clear the flags, so
            // a change made during a running pass is left for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.myDeviceCard);
        super.requestRebind();
    }
    public void setWatch(@Nullable com.fenlaria.sport.persistence.bean.DeviceInfoBean Watch) {
        this.mWatch = Watch;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.watch);
        super.requestRebind();
    }
    public void setScale(@Nullable com.fenlaria.sport.persistence.bean.DeviceInfoBean Scale) {
        this.mScale = Scale;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.scale);
        super.requestRebind();
    }
    public void setPower(int Power) {
        this.mPower = Power;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.power);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together, so a setter called during this pass marks
            // work for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.view.fragment.wode.MyDeviceFragment myDeviceCard = mMyDeviceCard;
        com.fenlaria.sport.persistence.bean.DeviceInfoBean watch = mWatch;
        com.fenlaria.sport.persistence.bean.DeviceInfoBean scale = mScale;
        int power = mPower;
        OnClickListenerImpl myDeviceCardOnClickListener = null;
        java.lang.String watchStyleName = null;
        java.lang.String scaleStyleName = null;
        java.lang.String powerText = null;
        boolean watchNotNull = false;
        boolean scaleNotNull = false;
        boolean hasAnyDevice = false;
        boolean hasOneDeviceOnly = false;
        int watchVisibility = 0;
        int scaleVisibility = 0;
        int powerVisibility = 0;
        int addDeviceVisibility = 0;
        int topAddDeviceVisibility = 0;

        // When the card is null the listener stays null, so the five views get a null click
        // handler.
        if ((dirtyFlags & 0x11L) != 0) {
            if (myDeviceCard != null) {
                if (mMyDeviceCardOnClickAndroidViewViewOnClickListener == null) {
                    mMyDeviceCardOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same cached instance, now pointing at the current fragment.
                myDeviceCardOnClickListener = mMyDeviceCardOnClickAndroidViewViewOnClickListener.setValue(myDeviceCard);
            }
        }
        // Watch and scale both feed the add-device entries, so a change in either one recomputes
        // them. For example, watch set and scale null gives llAddDevice GONE, llTopAddDevice
        // VISIBLE and clWatch VISIBLE, while both null gives llAddDevice VISIBLE and
        // llTopAddDevice GONE.
        if ((dirtyFlags & 0x16L) != 0) {
            watchNotNull = watch != null;
            scaleNotNull = scale != null;
            if ((dirtyFlags & 0x12L) != 0) {
                if (watch != null) {
                    watchStyleName = watch.styleName;
                }
                watchVisibility = ((watchNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            hasAnyDevice = watchNotNull || scaleNotNull;
            // the top add-device entry shows while exactly one of watch and scale is bound
            hasOneDeviceOnly = hasAnyDevice && !(watchNotNull && scaleNotNull);
            addDeviceVisibility = ((hasAnyDevice) ? (View.GONE) : (View.VISIBLE));
            topAddDeviceVisibility = ((hasOneDeviceOnly) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if (scale != null) {
                scaleStyleName = scale.styleName;
            }
            scaleVisibility = ((scale != null) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // For example, power 75 gives the label 75% and shows both battery views. Power 0
            // still builds 0% but hides both views, and so does any negative value.
            powerText = power + "%";
            powerVisibility = ((power > 0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.clScale.setOnClickListener(myDeviceCardOnClickListener);
            this.clWatch.setOnClickListener(myDeviceCardOnClickListener);
            this.ivStateImg.setOnClickListener(myDeviceCardOnClickListener);
            this.llAddDevice.setOnClickListener(myDeviceCardOnClickListener);
            this.llTopAddDevice.setOnClickListener(myDeviceCardOnClickListener);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.clScale.setVisibility(scaleVisibility);
            // A null scale leaves scaleStyleName null, which clears the label while the panel is
            // GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, scaleStyleName);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.clWatch.setVisibility(watchVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWatchName, watchStyleName);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.llAddDevice.setVisibility(addDeviceVisibility);
            this.llTopAddDevice.setVisibility(topAddDeviceVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.fenlaria.sport.view.widget.BatteryView.setValue(this.mboundView5, power);
            this.mboundView5.setVisibility(powerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, powerText);
            this.mboundView6.setVisibility(powerVisibility);
        }
    }
    /**
     * Forwards every click to the fragment's onClick with the clicked view, so the fragment tells
     * the five views apart by the view it receives.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fenlaria.sport.view.fragment.wode.MyDeviceFragment value;
        public OnClickListenerImpl setValue(com.fenlaria.sport.view.fragment.wode.MyDeviceFragment value) {
            this.value = value;
            // A null fragment yields no listener rather than one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that value with 0x10
     * before any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
