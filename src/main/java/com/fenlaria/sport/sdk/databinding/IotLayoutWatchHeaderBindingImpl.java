/*
 * Finds the header's root constraint layout and twelve child views by id in one mapBindings pass,
 * then hands them to the superclass fields. No variable is bound and no field is observed.
 * setVariable therefore rejects every id, and executeBindings only clears the pending bit without
 * writing to any view.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IotLayoutWatchHeaderBindingImpl extends IotLayoutWatchHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the indices the private constructor reads. Slot 0 is the root.
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.db_home, 1);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_home_steps, 2);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.ic_smart_watch, 3);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_home_today_steps, 4);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.iv_arrow_right, 5);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.cl_weather, 6);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.iv_weather, 7);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_temp, 8);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.ll_weather_texts, 9);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_edge_of_temp, 10);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_location, 11);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_sports_index, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IotLayoutWatchHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IotLayoutWatchHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, not the slot numbers. Example: cl_weather
        // in slot 6 goes first as clWeather, while db_home in slot 1 goes second as dbHome.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.fenlaria.widgets.DashBoardView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.fenlaria.sport.view.widget.RunningNumView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared. setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single pending bit. The pass clears it and updates nothing.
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
        // No variables exist, so every id returns false.
        variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so change notifications never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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
