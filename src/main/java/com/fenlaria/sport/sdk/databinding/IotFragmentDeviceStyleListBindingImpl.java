/*
 * Implements the style list binding, whose only bound expression sets the RecyclerView's adapter.
 * The constructor maps three views from the inflated hierarchy. setAdapter stores the adapter,
 * sets a dirty bit and requests a rebind, and executeBindings then passes the adapter to the
 * RecyclerView. Dirty bits are read and cleared under a lock on this object, so a setter that runs
 * during a pass marks its bit again and causes another pass.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotFragmentDeviceStyleListBindingImpl extends IotFragmentDeviceStyleListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the navigation bar is found by id, and it goes into slot 2. Slots 0 and 1, the root
        // and the RecyclerView, are found through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public IotFragmentDeviceStyleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of slots in the array that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IotFragmentDeviceStyleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenlaria.sport.view.widget.NavigationBar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that was used to find this view, once the view has been captured
        // in the field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass applies mAdapter even if setAdapter was never called; in
        // that case the RecyclerView receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Returns false for any other id, so a caller setting a variable this layout does not
        // declare can detect that nothing was stored.
        if (BR.adapter == variableId) {
            setAdapter((com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter<com.fenlaria.sport.persistence.bean.DeviceTypeListVO>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter<com.fenlaria.sport.persistence.bean.DeviceTypeListVO> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: after setAdapter(a), dirty is 0x1, and 0x1 & 0x3 is non-zero, so the next
            // pass calls mboundView1.setAdapter(a).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and no change is reported
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags together under the lock, so a bit set after this point
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter<com.fenlaria.sport.persistence.bean.DeviceTypeListVO> adapter = mAdapter;
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
