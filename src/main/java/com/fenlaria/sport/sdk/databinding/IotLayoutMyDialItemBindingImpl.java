/*
 * Draws one dial row from a DialVo. The thumbnail string goes to the circular image, with a
 * default dial drawable as both placeholder and error image. The dial's selected flag sets a ring
 * of width 6 and shows the selection mark. setDial sets bit 0x1 and invalidateAll sets bit 0x2;
 * either bit makes executeBindings redo all three view updates. The dial is not observed, so a
 * later change to its selected flag appears only after another setDial or invalidateAll.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

public class IotLayoutMyDialItemBindingImpl extends IotLayoutMyDialItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IotLayoutMyDialItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout and the two child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IotLayoutMyDialItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots are reserved, since nothing is observed.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.ivHead.setTag(null);
        this.ivSelected.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the full first pass. Both bits fall under the same 0x3 mask, so
                // there is no partial update.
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
        // Only the dial id is accepted; any other id returns false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dial);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so every change notification is ignored and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock. Changes that arrive during the pass then
            // schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.persistence.bean.DialVo dial = mDial;
        java.lang.String dialThumb = null;
        boolean dialSelected = false;
        android.graphics.drawable.Drawable ivHeadPlaceholder = null;
        android.graphics.drawable.Drawable ivHeadError = null;
        int ivHeadBorderWidth = 0;
        int selectedVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null dial leaves the thumbnail null and selected false.
                if (dial != null) {
                    // read dial.thumb
                    dialThumb = dial.getThumb();
                    // read dial.selected
                    dialSelected = dial.isSelected();
                }
                // read dial.selected ? 6 : 0
                ivHeadBorderWidth = (dialSelected) ? (6) : (0);
                // read dial.selected ? View.VISIBLE : View.GONE
                selectedVisibility = (dialSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read ivHead.getContext()
                ivHeadPlaceholder = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivHead.getContext(), com.fenlaria.sport.sdk.R.drawable.iot_ic_dial_def);
                // read ivHead.getContext()
                ivHeadError = androidx.appcompat.content.res.AppCompatResources.getDrawable(ivHead.getContext(), com.fenlaria.sport.sdk.R.drawable.iot_ic_dial_def);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.fenlaria.sport.view.widget.MyBindingAdapter.border_width(this.ivHead, ivHeadBorderWidth);
            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivHead, dialThumb, ivHeadPlaceholder, ivHeadError);
            this.ivSelected.setVisibility(selectedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dial
        flag 1 (0x2L): null
    flag mapping end*/
}
