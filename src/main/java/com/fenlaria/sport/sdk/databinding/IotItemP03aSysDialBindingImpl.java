/*
 * Binds one rounded image view to two variables, a P03ADialViewModel and a P03ADial. Setters and
 * observer callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, reads model.getDial() and compares it by reference
 * with the item's own dial. It then passes a border width and the dial's image value to
 * MyBindingAdapter. Registration slots 0, 1 and 2 observe the model, the dial and model.dial, so a
 * change reported by any of them marks its bit.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;

public class IotItemP03aSysDialBindingImpl extends IotItemP03aSysDialBinding {

    /**
     * Neither included layouts nor id-only views exist here, so mapBindings finds the view by its
     * binding tag alone.
     */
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
    private final com.makeramen.roundedimageview.RoundedImageView dialImage;

    /**
     * mapBindings collects the single tagged view into an array of size 1, and the private
     * constructor casts slot 0.
     */
    public IotItemP03aSysDialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IotItemP03aSysDialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observed-object slots for ids 0 to 2, matching the updateRegistration
        // calls below.
        super(bindingComponent, root, 3
            );
        this.dialImage = (com.makeramen.roundedimageview.RoundedImageView) bindings[0];
        // The tag was only needed to locate the view. Clearing it and then tagging the root lets a
        // lookup on the root return this binding.
        this.dialImage.setTag(null);
        setRootTag(root);
        // This replaces the all-ones start value with just bit 0x8, so the first executeBindings
        // runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit. Both masks 0xf and 0xa contain it, so the next pass
                // rewrites the border and the image.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the one left by the constructor before the
            // first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.P03ADialViewModel) variable);
        }
        else if (BR.dial == variableId) {
            setDial((com.fenlaria.sport.viewmodel.bean.P03ADial) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.fenlaria.sport.viewmodel.P03ADialViewModel Model) {
        // Registering slot 0 on the new model drops the listener on the previous one, so only the
        // current model's property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setDial(@Nullable com.fenlaria.sport.viewmodel.bean.P03ADial Dial) {
        updateRegistration(1, Dial);
        this.mDial = Dial;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dial);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the model, 1 the dial, 2 the
        // object read from model.dial.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.P03ADialViewModel) object, fieldId);
            case 1 :
                return onChangeDial((com.fenlaria.sport.viewmodel.bean.P03ADial) object, fieldId);
            case 2 :
                return onChangeModelDial((com.fenlaria.sport.viewmodel.bean.P03ADial) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.P03ADialViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dial) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDial(com.fenlaria.sport.viewmodel.bean.P03ADial Dial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDial(com.fenlaria.sport.viewmodel.bean.P03ADial ModelDial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change arriving during the
            // pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.viewmodel.P03ADialViewModel model = mModel;
        com.fenlaria.sport.viewmodel.bean.P03ADial dial = mDial;
        int dialBorderWidth = 0;
        com.fenlaria.sport.viewmodel.bean.P03ADial modelDial = null;
        boolean dialLD = false;
        int dialImgSrc = 0;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null model, modelDial stays null, and updateRegistration(2, null) drops
                // any listener left on an earlier model dial.
                if (model != null) {
                    // read model.dial
                    modelDial = model.getDial();
                }
                updateRegistration(2, modelDial);


                // read dial == model.dial
                dialLD = (dial) == (modelDial);
            // The comparison is reference identity, not equals. If dial is the same instance
            // returned by model.getDial(), the width is 2. A different instance gives 0, even with
            // equal contents. Two nulls compare equal, giving 2.
            if((dirtyFlags & 0xfL) != 0) {
                if(dialLD) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read dial == model.dial ? 2 : 0
                dialBorderWidth = ((dialLD) ? (2) : (0));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

                // This block runs for mask 0xa, the dial bit or the invalidate bit. A null dial
                // leaves dialImgSrc at 0.
                if (dial != null) {
                    // read dial.imgSrc
                    dialImgSrc = dial.getImgSrc();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Any of the four tracked bits rewrites the border, since either side of the
            // comparison may have changed.
            com.fenlaria.sport.view.widget.MyBindingAdapter.borderWidth(this.dialImage, dialBorderWidth);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The image is reloaded only for a new dial or full invalidation, not when only the
            // model or model.dial changes.
            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.dialImage, dialImgSrc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): dial
        flag 2 (0x4L): model.dial
        flag 3 (0x8L): null
        flag 4 (0x10L): dial == model.dial ? 2 : 0
        flag 5 (0x20L): dial == model.dial ? 2 : 0
    flag mapping end*/
}
