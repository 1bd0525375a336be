/*
 * Drives one dial tile made of a background RoundedImageView, an ImageView and a CheckedTextView.
 * Setters and observer callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * takes and clears the bits, reads model.getDial() and compares it by reference with this item's
 * dial. The result sets the background border and the checked state. The dial's image and text
 * values are applied only when the dial or the whole binding changed. Slots 0, 1 and 2 observe the
 * model, model.dial and the dial.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;

public class IotItemS22DialBindingImpl extends IotItemS22DialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Neither includes nor id-only views exist here, so mapBindings finds all four views by
        // their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.CheckedTextView mboundView3;

    public IotItemS22DialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array of size 4 holds the root at index 0, the background at 1, the picture at 2 and
        // the text view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IotItemS22DialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 3 observed-object slots, used here as 0 for the model, 1 for model.dial and 2
        // for the dial.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.ivDial1.setTag(null);
        this.ivDial1Bg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.CheckedTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with only the invalidate bit 0x8. Both masks 0xf and
        // 0xc include that bit, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.S22DialViewModel) variable);
        }
        else if (BR.dial == variableId) {
            setDial((com.fenlaria.sport.viewmodel.bean.S22Dial) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.fenlaria.sport.viewmodel.S22DialViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setDial(@Nullable com.fenlaria.sport.viewmodel.bean.S22Dial Dial) {
        // Slot 2 and bit 0x4 belong to the item's own dial. In this class, slot 1 and bit 0x2 are
        // model.dial.
        updateRegistration(2, Dial);
        this.mDial = Dial;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dial);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids follow the updateRegistration calls: 0 is the model, 1 the object read from
        // model.dial, 2 the dial.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.S22DialViewModel) object, fieldId);
            case 1 :
                return onChangeModelDial((com.fenlaria.sport.viewmodel.bean.S22Dial) object, fieldId);
            case 2 :
                return onChangeDial((com.fenlaria.sport.viewmodel.bean.S22Dial) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.S22DialViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dial) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDial(com.fenlaria.sport.viewmodel.bean.S22Dial ModelDial, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDial(com.fenlaria.sport.viewmodel.bean.S22Dial Dial, int fieldId) {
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
            // Taking and zeroing the flags under one lock keeps any change that arrives mid-pass
            // as a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.viewmodel.S22DialViewModel model = mModel;
        com.fenlaria.sport.viewmodel.bean.S22Dial dial = mDial;
        com.fenlaria.sport.viewmodel.bean.S22Dial modelDial = null;
        int dialBorderWidth = 0;
        int dialTypeSrc = 0;
        int dialImgSrc = 0;
        boolean dialLD = false;

        if ((dirtyFlags & 0xfL) != 0) {



                // If model is null, modelDial stays null, and re-registering slot 1 with null
                // removes any listener on the earlier model dial.
                if (model != null) {
                    // read model.dial
                    modelDial = model.getDial();
                }
                updateRegistration(1, modelDial);


                // read dial == model.dial
                dialLD = (dial) == (modelDial);
            // Selection is reference identity. If dial is the exact instance returned by
            // model.getDial(), the width is 2 and the text is checked. A different instance, even
            // with equal contents, gives 0 and unchecked. Two nulls compare equal, giving 2 and
            // checked.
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
        if ((dirtyFlags & 0xcL) != 0) {

                // This block runs for mask 0xc, the dial bit or the invalidate bit. With a null
                // dial, both values stay 0.
                if (dial != null) {
                    // read dial.typeSrc
                    dialTypeSrc = dial.getTypeSrc();
                    // read dial.imgSrc
                    dialImgSrc = dial.getImgSrc();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Any tracked bit updates both selection views, since either side of the comparison
            // may have moved.
            com.fenlaria.sport.view.widget.MyBindingAdapter.borderWidth(this.ivDial1Bg, dialBorderWidth);
            this.mboundView3.setChecked(dialLD);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivDial1, dialImgSrc);
            // The int overload of setText looks up a string resource, so typeSrc is used as a
            // resource id.
            this.mboundView3.setText(dialTypeSrc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.dial
        flag 2 (0x4L): dial
        flag 3 (0x8L): null
        flag 4 (0x10L): dial == model.dial ? 2 : 0
        flag 5 (0x20L): dial == model.dial ? 2 : 0
    flag mapping end*/
}
