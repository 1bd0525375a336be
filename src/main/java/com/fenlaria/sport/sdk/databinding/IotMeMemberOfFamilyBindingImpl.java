/*
 * Finds the family member card's views and hands them to the parent. The static table gives seven
 * views with ids slots 1 to 7, mapBindings fills an 8-slot array with the root LinearLayout in
 * slot 0, and the private constructor passes the slots on. There are no variables or expressions,
 * so invalidateAll, hasPendingBindings and executeBindings only set and clear the single dirty
 * flag.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IotMeMemberOfFamilyBindingImpl extends IotMeMemberOfFamilyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indexes read in the private constructor; slot 0 is left
        // for the root.
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.rl_family_title, 1);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.addUser_right, 2);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.noDevicePlane, 3);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.addUser, 4);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.listPlane, 5);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.recyclerView, 6);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.load_more, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IotMeMemberOfFamilyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IotMeMemberOfFamilyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes follow the parent's parameter order (addUser, addUserRight, listPlane, loadMore,
        // noDevicePlane, recyclerView, rlFamilyTitle), so addUser takes slot 4 and rlFamilyTitle
        // takes slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // The root is kept here because the parent has no field for it; its tag is cleared before
        // setRootTag records the binding on it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting exactly 0x1 instead of OR-ing is enough, because it is the only flag.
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
        // With no variables, any id is refused.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock leaves nothing pending; no view is written.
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
