/*
 * Concrete binding for iot_layout_item_dial_func that shows, in its root ImageView, the image the
 * model reports for the current selection at this slot's index. setIndex, setModel and setVariable
 * store inputs and set dirty bits. The model is also registered as local field 0, so its change
 * events arrive in onFieldChange and onChangeModel, which set further bits. executeBindings reads
 * and clears the bits under the lock, asks the model for getSelected and getSelectedFuncImage, and
 * hands the result to MyBindingAdapter.loadImage. The constructor starts with invalidateAll, so
 * the first pass always runs.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

public class IotLayoutItemDialFuncBindingImpl extends IotLayoutItemDialFuncBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views

    public IotLayoutItemDialFuncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root ImageView, which is itself the bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IotLayoutItemDialFuncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves the observer slot that the model is registered in.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[0]
            );
        this.ivDialFunc.setTag(null);
        setRootTag(root);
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
        if (BR.index == variableId) {
            // Unboxes the Integer to int for setIndex.
            setIndex((java.lang.Integer) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.P03ACustomDialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }
    public void setModel(@Nullable com.fenlaria.sport.viewmodel.P03ACustomDialViewModel Model) {
        // Moves the observer from any previous model to this one, so only the current model's
        // changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.P03ACustomDialViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.P03ACustomDialViewModel Model, int fieldId) {
        // BR._all means every property changed and is treated like a new model (0x1). A change to
        // selected alone sets 0x4, and any other property returns false, so no rebind is
        // requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        int index = mIndex;
        com.fenlaria.sport.viewmodel.P03ACustomDialViewModel model = mModel;
        com.fenlaria.sport.viewmodel.bean.P03ADial[] modelSelected = null;
        int modelSelectedFuncImage = 0;

        // 0xf is the union of all four bits, so a change of model, index or selection, or a full
        // invalidate, recomputes the image; for example, selected changing gives 0x4 & 0xf = 0x4,
        // which is nonzero.
        if ((dirtyFlags & 0xfL) != 0) {

                // With a null model the image stays 0, and loadImage is still called with it.
                if (model != null) {
                    // read model.selected
                    modelSelected = model.getSelected();
                    // read model.getSelectedFuncImage(model.selected, index)
                    modelSelectedFuncImage = model.getSelectedFuncImage(modelSelected, index);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivDialFunc, modelSelectedFuncImage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): index
        flag 2 (0x4L): model.selected
        flag 3 (0x8L): null
    flag mapping end*/
}
