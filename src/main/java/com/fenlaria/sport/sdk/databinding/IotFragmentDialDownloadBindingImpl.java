/*
 * Implements the dial download binding, whose single bound expression loads the dial's thumbnail
 * into ivDial. The constructor maps six views. setDial stores the dial, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads dial.getThumb() and passes it to
 * MyBindingAdapter.loadImage. Dirty bits are read and cleared under a lock on this object, so a
 * change made during a pass causes another pass.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotFragmentDialDownloadBindingImpl extends IotFragmentDialDownloadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are found by id and placed in slots 2 to 5. Slot 0, the root, and slot 1,
        // ivDial, are found through binding tags, which is why the constructor clears those two
        // tags.
        sViewsWithIds.put(R.id.nav_bar, 2);
        sViewsWithIds.put(R.id.iv_watch, 3);
        sViewsWithIds.put(R.id.downloadProgressButton, 4);
        sViewsWithIds.put(R.id.tv_msg, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IotFragmentDialDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of slots in the array that mapBindings fills, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IotFragmentDialDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenlaria.sport.view.widget.DownloadProgressButton) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.fenlaria.sport.view.widget.NavigationBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.ivDial.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass calls loadImage even without setDial; in that case it
        // passes a null thumb.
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
        if (BR.dial == variableId) {
            setDial((com.fenlaria.sport.persistence.bean.DialVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDial(@Nullable com.fenlaria.sport.persistence.bean.DialVo Dial) {
        this.mDial = Dial;
        synchronized(this) {
            // Example: after setDial(d), dirty is 0x1, and 0x1 & 0x3 is non-zero, so the next pass
            // loads d's thumb.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dial);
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock keeps any bit set by a concurrent setDial for
            // the following pass.
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.persistence.bean.DialVo dial = mDial;
        // Stays null when dial is null, so loadImage still runs and receives null instead of the
        // pass being skipped.
        java.lang.String dialThumb = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (dial != null) {
                    // read dial.thumb
                    dialThumb = dial.getThumb();
                }
        }
        // Uses the same mask as the check above: a dial change or a full invalidation reloads the
        // image, and no pass reloads it otherwise.
        if ((dirtyFlags & 0x3L) != 0) {

            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivDial, dialThumb);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dial
        flag 1 (0x2L): null
    flag mapping end*/
}
