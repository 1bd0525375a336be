/*
 * Binds a crown item to a small layout: an icon from the item's icon resource, a title, a
 * description text and a click listener on a close image. Setting the item or the listener stores
 * it, sets a bit in mDirtyFlags and requests a rebind. The item is also observed as local field 0,
 * so its property changes come back through onFieldChange and onChangeCrown as finer bits.
 * executeBindings later takes and clears those bits under the instance lock, calls only the
 * getters that a set bit asks for, and writes only the views whose masks match.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

public class IotLayoutCrownFunctionBindingImpl extends IotLayoutCrownFunctionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView descriptionView;

    public IotLayoutCrownFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots are filled from the layout's binding tags, since no id table is
        // given: 0 is the root, 1 the function icon, 2 the title, 3 the close icon and 4 the
        // description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IotLayoutCrownFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, the crown, which setCrown
        // registers as id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the binding tags after mapping keeps these views from being mapped again as
        // binding views.
        this.ivClose1.setTag(null);
        this.ivFunc1.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[4];
        this.descriptionView.setTag(null);
        this.tvFunc1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is written once, even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit 0x20 is set, and any per-field bits are dropped.
                // Each mask in executeBindings includes 0x20, so every view is still rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the bits set by a setter that has not yet been bound, counts
            // as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave the state unchanged and return false, so the caller can tell
        // that this layout does not declare that variable.
        boolean variableSet = true;
        if (BR.crown == variableId) {
            setCrown((com.fenlaria.sport.viewmodel.bean.CustomCrown) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCrown(@Nullable com.fenlaria.sport.viewmodel.bean.CustomCrown Crown) {
        // Moves the observation for local field 0 to the new crown, so its property notifications
        // reach onFieldChange with id 0.
        updateRegistration(0, Crown);
        this.mCrown = Crown;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.crown);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // The listener is only stored and is not observed. Only a later call to setOnClick or
        // invalidateAll rewrites it.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCrown((com.fenlaria.sport.viewmodel.bean.CustomCrown) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCrown(com.fenlaria.sport.viewmodel.bean.CustomCrown Crown, int fieldId) {
        // A whole-object change sets 0x1, which lies in all three crown view masks, so the icon,
        // title and description are all read again. A named property sets only its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.iconRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset in the same locked step, so a flag that another call
            // sets during the rebind stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int crownIconRes = 0;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.String crownDescription = null;
        java.lang.String crownTitle = null;
        com.fenlaria.sport.viewmodel.bean.CustomCrown crown = mCrown;

        // 0x3d is every bit except onClick (0x2). A pass that has only the listener bit set skips
        // all crown reads.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                // With a null crown the icon stays 0 and both texts stay null, and these defaults
                // are still passed to the views.
                if (crown != null) {
                    // read crown.iconRes
                    crownIconRes = crown.getIconRes();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (crown != null) {
                    // read crown.description
                    crownDescription = crown.getDescription();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (crown != null) {
                    // read crown.title
                    crownTitle = crown.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // 0x22 is the onClick bit or invalidate all.
            this.ivClose1.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Example: a title-only notification sets 0x8. Only the 0x29 mask matches it, so only
            // tvFunc1 is rewritten, and the icon and description are left untouched.
            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivFunc1, crownIconRes);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, crownDescription);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFunc1, crownTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): crown
        flag 1 (0x2L): onClick
        flag 2 (0x4L): crown.iconRes
        flag 3 (0x8L): crown.title
        flag 4 (0x10L): crown.description
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
