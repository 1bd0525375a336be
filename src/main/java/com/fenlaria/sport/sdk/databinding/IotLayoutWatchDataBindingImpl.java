/*
 * Wraps a layout whose view 1 contains an included iot_layout_watch_sport binding, plus two more
 * views found by id. This binding sets no view values of its own; its work is keeping the included
 * binding in step. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all
 * reach hicSports. The included binding is registered as local field 0, so an all-properties
 * change from it sets bit 0x1 and requests a pass.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

public class IotLayoutWatchDataBindingImpl extends IotLayoutWatchDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots. The include entry says view 1 contains the sport layout, whose binding lands
        // in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"iot_layout_watch_sport"},
            new int[] {2},
            new int[] {com.fenlaria.sport.sdk.R.layout.iot_layout_watch_sport});
        sViewsWithIds = new android.util.SparseIntArray();
        // fl_sleep and hic_sleep land in slots 3 and 4.
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.fl_sleep, 3);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.hic_sleep, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IotLayoutWatchDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IotLayoutWatchDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for observing the included binding.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[4]
            , (com.fenlaria.sport.sdk.databinding.IotLayoutWatchSportBinding) bindings[2]
            );
        // Registers hicSports as a child of this binding, so its rebinds are driven from here.
        setContainedBinding(this.hicSports);
        this.flSport.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the parent also invalidates the child, so the whole card redraws.
        hicSports.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending here.
        if (hicSports.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }


    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the child uses the same lifecycle owner as the parent.
        hicSports.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHicSports((com.fenlaria.sport.sdk.databinding.IotLayoutWatchSportBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHicSports(com.fenlaria.sport.sdk.databinding.IotLayoutWatchSportBinding HicSports, int fieldId) {
        // Only an all-properties change sets a bit; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No views here depend on the bits. After clearing them, the pass runs the child's pending
        // bindings through executeBindingsOn.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(hicSports);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hicSports
        flag 1 (0x2L): null
    flag mapping end*/
}
