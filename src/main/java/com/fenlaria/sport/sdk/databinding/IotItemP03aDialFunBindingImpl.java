/*
 * Binds one function cell from a function item and the custom dial view model. It loads the item's
 * image and title and sizes the image border from whether the model contains the item. Both
 * variables are registered as observables, so change events arrive through onFieldChange and set
 * dirty bits. executeBindings then splits its work by bit: it redoes the image and title only when
 * the item bit or a full invalidation is set, and the border on any bit.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

/**
 * A function cell of the custom dial editor: the function's icon and name, with a border while
 * the function sits in one of the dial's slots.
 */
public class IotItemP03aDialFunBindingImpl extends IotItemP03aDialFunBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public IotItemP03aDialFunBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled by binding tag: the root at 0, the image at 1 and the title text
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IotItemP03aDialFunBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, id 0 for the item and id 1 for the model,
        // which onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.ivFunc.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xf and the 0x9 masks, so a full pass reloads the image, the
                // title and the border.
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
        if (BR.fun == variableId) {
            setFun((com.fenlaria.sport.viewmodel.bean.P03ADial) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.P03ACustomDialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFun(@Nullable com.fenlaria.sport.viewmodel.bean.P03ADial Fun) {
        // Registering under local id 0 routes this item's change events to onChangeFun and
        // replaces the listener on any previous item.
        updateRegistration(0, Fun);
        this.mFun = Fun;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fun);
        super.requestRebind();
    }
    public void setModel(@Nullable com.fenlaria.sport.viewmodel.P03ACustomDialViewModel Model) {
        // Registered under local id 1, so model events reach onChangeModel, including the selected
        // property.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFun((com.fenlaria.sport.viewmodel.bean.P03ADial) object, fieldId);
            case 1 :
                return onChangeModel((com.fenlaria.sport.viewmodel.P03ACustomDialViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFun(com.fenlaria.sport.viewmodel.bean.P03ADial Fun, int fieldId) {
        // Only a whole-object change marks the item dirty; a notification for a single property of
        // the item is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.P03ACustomDialViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.viewmodel.bean.P03ADial fun = mFun;
        com.fenlaria.sport.viewmodel.P03ACustomDialViewModel model = mModel;
        int funImgSrc = 0;
        int funTitle = 0;
        java.lang.String funTitleString = null;
        boolean modelContainsFun = false;
        int ivFuncBorderWidth = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 is the item bit or a full invalidation, the only cases in which the image and
            // title can differ.
            if ((dirtyFlags & 0x9L) != 0) {

                    // A null item leaves the image and title ids at 0, and a title of 0 becomes
                    // null text instead of a resource lookup of id 0.
                    if (fun != null) {
                        // read fun.imgSrc
                        funImgSrc = fun.getImgSrc();
                        // read fun.title
                        funTitle = fun.getTitle();
                    }
                    // read fun.title != 0 ? context.getString(fun.title) : null
                    funTitleString = ((funTitle) != (0)) ? (mboundView2.getResources().getString(funTitle)) : (null);
            }

                // The border depends on the item, the model and its selection, so it is recomputed
                // on any dirty bit. A null model gives a width of 0. contains is called even when
                // the item is null.
                if (model != null) {
                    // read model.contains(fun)
                    modelContainsFun = model.contains(fun);
                }
                // read model.contains(fun) ? 2 : 0
                ivFuncBorderWidth = (modelContainsFun) ? (2) : (0);
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // The border width is 2 when the model contains the item and 0 otherwise.
            com.fenlaria.sport.view.widget.MyBindingAdapter.borderWidth(this.ivFunc, ivFuncBorderWidth);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Image and text are written only under the 0x9 mask, so a selection change never
            // reloads the image.
            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivFunc, funImgSrc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, funTitleString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fun
        flag 1 (0x2L): model
        flag 2 (0x4L): model.selected
        flag 3 (0x8L): null
    flag mapping end*/
}
