/*
 * Connects the inflated pointer-settings layout to its views and wires one click listener to three
 * of them. The constructor pulls nine views out of the layout through mapBindings and passes eight
 * to the base class. It keeps the root itself and ends with invalidateAll, so the first
 * executeBindings pass applies the listener. setOnClick and invalidateAll set bits in mDirtyFlags
 * under the object lock and request a rebind. executeBindings then takes and clears those bits and
 * applies the stored listener.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotFragmentPointerSettingsBindingImpl extends IotFragmentPointerSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 4 to 8. Slots 0 to 3
        // hold the root and the three views that take the listener, which is why the constructor
        // asks mapBindings for nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_sample, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.iv_hour, 7);
        sViewsWithIds.put(R.id.iv_min, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IotFragmentPointerSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IotFragmentPointerSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The tags on these views only let mapBindings find them, so they are cleared once each
        // view sits in its slot.
        this.btnNext.setTag(null);
        this.ivMinus.setTag(null);
        this.ivPlus.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves bit 0x2 as the only pending bit, and mask
                // 0x3 in executeBindings treats it as a full rebind.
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
        // Only the onClick variable is accepted, and any other id returns false so the caller can
        // tell it was not handled. A value that is not a View.OnClickListener fails the cast with
        // a ClassCastException.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so change callbacks never mark anything dirty here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setOnClick call that arrives during
        // this pass sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;
        // Mask 0x3 covers both a new listener and a full rebind. The same listener, possibly null,
        // goes to all three views, so it must tell them apart by the clicked view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnNext.setOnClickListener(onClick);
            this.ivMinus.setOnClickListener(onClick);
            this.ivPlus.setOnClickListener(onClick);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
