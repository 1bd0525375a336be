/*
 * Writes the int ref into the layout's single TextView. setRef stores the value, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags and calls setText when the ref bit
 * or the invalidate bit 0x2 is set. Nothing is observed, so onFieldChange always returns false.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;

public class IotItemS22DialTitleBindingImpl extends IotItemS22DialTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public IotItemS22DialTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 1 suffices because the root TextView is the only bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IotItemS22DialTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots, since ref is a plain int.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. The mask 0x3 in executeBindings includes it, so the
                // first pass writes the text.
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
        if (BR.ref == variableId) {
            // The value must be an Integer, because casting Object to int unboxes it. null throws
            // NullPointerException and any other type throws ClassCastException.
            setRef((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRef(int Ref) {
        this.mRef = Ref;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ref);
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
            // Reading and zeroing under one lock keeps a setRef that lands mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ref = mRef;

        if ((dirtyFlags & 0x3L) != 0) {

            // The int overload of setText reads a string resource, so ref is used as a resource
            // id.
            this.mboundView0.setText(ref);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ref
        flag 1 (0x2L): null
    flag mapping end*/
}
