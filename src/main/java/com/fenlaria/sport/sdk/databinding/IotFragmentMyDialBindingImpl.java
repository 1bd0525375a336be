/*
 * Shows either the dial list or a fallback LinearLayout, depending on dialCount. The constructor
 * maps three views out of the root and clears the tags used for that lookup. It then calls
 * invalidateAll to schedule the first pass. setDialCount sets a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the bits under the object lock and sets both visibilities
 * from one comparison. The dirty flags are the only state shared between the setter and the
 * binding pass.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.BR;

public class IotFragmentMyDialBindingImpl extends IotFragmentMyDialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;

    public IotFragmentMyDialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of three slots; with no includes and no id
        // table, the views are placed at indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IotFragmentMyDialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: dialCount is a plain int, so nothing is observed and onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerviewDials.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with flag 1; executeBindings tests 0x3, so either a
                // full invalidate or a dialCount change refreshes both views.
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
        if (BR.dialCount == variableId) {
            setDialCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0 is OR'ed in rather than assigned, so an invalidate bit set earlier survives until the
     * next pass.
     */
    public void setDialCount(int DialCount) {
        this.mDialCount = DialCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter that runs during this pass
        // marks a fresh bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mDialCount once, so both visibility choices come from the same value.
        int dialCount = mDialCount;
        int dialCountMboundView2AndroidVisibilityVISIBLEViewGONE = 0;
        boolean dialCountGreaterThan0 = false;
        int dialCountMboundView2AndroidVisibilityVISIBLEViewGONE1 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read dialCount > 0
                    dialCountGreaterThan0 = (dialCount) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(dialCountGreaterThan0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read dialCount > 0 ? View.GONE : View.VISIBLE
                dialCountMboundView2AndroidVisibilityVISIBLEViewGONE = ((dialCountGreaterThan0) ? (View.GONE) : (View.VISIBLE));
                // read dialCount > 0 ? View.VISIBLE : View.GONE
                dialCountMboundView2AndroidVisibilityVISIBLEViewGONE1 = ((dialCountGreaterThan0) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setVisibility(dialCountMboundView2AndroidVisibilityVISIBLEViewGONE);
            this.recyclerviewDials.setVisibility(dialCountMboundView2AndroidVisibilityVISIBLEViewGONE1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialCount
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L), flag 4 (0x10L): dialCount > 0 is false
        flag 3 (0x8L), flag 5 (0x20L): dialCount > 0 is true
    flag mapping end*/
}
