/*
 * Connects the watch sport card layout to its views. The static table gives each view with an id a
 * slot, the public constructor fills a 12-slot array from the inflated root, and the private
 * constructor hands those views to the parent. The layout has no variables or expressions, so the
 * cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears one flag and
 * never writes to a view.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IotLayoutWatchSportBindingImpl extends IotLayoutWatchSportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root, so mapBindings is asked for 12
        // slots: the root plus these 11 views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.iv_icon, 1);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_title, 2);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_subtitle, 3);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_default, 4);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_time_hour, 5);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_unit_hour, 6);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_time_min, 7);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_unit_min, 8);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_dist, 9);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_unit_km, 10);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.group_data, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IotLayoutWatchSportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IotLayoutWatchSportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots in the order the parent constructor takes its views, not in slot
        // order, so slot 11 (group_data) comes first. Any change to the table above must be
        // matched here. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root, so the
        // binding can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first pass as pending; the field's all-ones initial value is replaced by 0x1
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has and stands for a full rebind; requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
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
        // No variables exist, so every id is refused and false is returned.
        variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock makes hasPendingBindings turn false once this
            // runs; nothing is bound, so no view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
