/*
 * Keeps the dial layout's views in step with a P03ACustomDialViewModel and a P03AGatling using a
 * bitmask of dirty flags. Setters and change notifications from the observed model set bits. A
 * rebind is then requested, and executeBindings reads and clears the bits under a lock. It pulls
 * only the model values whose bits are set and pushes them to the views. The border shows a 4 px
 * width and the reset icon can appear only when the gatling passed to setGat is the very same
 * object as the model's gatling. Clicks on the reset icon reach the model through
 * _internalCallbackOnClick.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotLayoutP03aCusDial5BindingImpl extends IotLayoutP03aCusDial5Binding implements com.fenlaria.sport.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The center view has no expression, so it is located by id into slot 3 of the bindings
        // array rather than through a tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center, 3);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public IotLayoutP03aCusDial5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are filled as 0 root layout, 1 border, 2 reset icon and 3 center, which
        // the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IotLayoutP03aCusDial5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setModel uses to watch the view
        // model.
        super(bindingComponent, root, 1
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // Clearing the tags used to find views during mapping leaves the views' tag property free
        // for other code.
        this.border.setTag(null);
        this.csl.setTag(null);
        this.ivReset.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; bit 0x40 alone matches
                // every mask in executeBindings, which forces a full bind, including the one-time
                // click listener.
                mDirtyFlags = 0x40L;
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
            setModel((com.fenlaria.sport.viewmodel.P03ACustomDialViewModel) variable);
        }
        else if (BR.gat == variableId) {
            setGat((com.fenlaria.sport.viewmodel.bean.P03AGatling) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.fenlaria.sport.viewmodel.P03ACustomDialViewModel Model) {
        // Registers the model in observer slot 0 so its property changes arrive in onFieldChange;
        // passing null stops watching the previous model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * The gatling is not registered as an observable, so changes inside it never trigger a rebind;
     * only replacing the reference does, via bit 0x2.
     */
    public void setGat(@Nullable com.fenlaria.sport.viewmodel.bean.P03AGatling Gat) {
        this.mGat = Gat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.gat);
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
    /**
     * Maps each model property to dirty bits: whole model 0x1, gatling 0x4, background 0x18,
     * selected and showReset 0x10. Background also sets 0x10, so a new background re-runs the
     * reset icon's visibility as well as reloading the image.
     */
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.P03ACustomDialViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.gatling) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.background) {
            synchronized(this) {
                    mDirtyFlags |= 0x18L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.showReset) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means any change arriving while views are
        // updated sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean gatlingGatlingBoolean = false;
        com.fenlaria.sport.viewmodel.P03ACustomDialViewModel model = mModel;
        com.fenlaria.sport.viewmodel.bean.P03AGatling gat = mGat;
        boolean modelIsShowReset = false;
        boolean boolean1 = false;
        com.fenlaria.sport.viewmodel.bean.P03ADial[] modelSelected = null;
        com.fenlaria.sport.viewmodel.bean.P03AGatling gatlingGatling = null;
        android.graphics.drawable.Drawable modelBackground = null;
        int viewVISIBLEViewGONE = 0;
        int gatlingBorderWidth = 0;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x57 covers full bind, model replaced, gat replaced, gatling changed and
            // showReset or selected changed, all of which can alter the gatling comparison.
            if (((dirtyFlags & 0x57L) != 0)) {
                    if (model != null) {
                        // read model.gatling
                        gatlingGatling = model.getGatling();
                    }
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                    if (model != null) {
                        // read model.background
                        modelBackground = model.getBackground();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (model != null) {
                        // read model.selected
                        modelSelected = model.getSelected();
                    }
            }
        }

        if ((dirtyFlags & 0x57L) != 0) {

                // read gat == model.gatling
                gatlingGatlingBoolean = (gat) == (gatlingGatling);
            if((dirtyFlags & 0x57L) != 0) {
                if(gatlingGatlingBoolean) {
                        // Bit 0x1000 records that the comparison held, which is the only case in
                        // which isShowReset is read below.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x47L) != 0) {
                if(gatlingGatlingBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read gat == model.gatling ? 4 : 0
                gatlingBorderWidth = ((gatlingGatlingBoolean) ? (4) : (0));
        }
        if ((dirtyFlags & 0x1000L) != 0) {

                if (model != null) {
                    // read model.isShowReset()
                    modelIsShowReset = model.isShowReset();
                }
        }
        if ((dirtyFlags & 0x57L) != 0) {

                // read (gat == model.gatling) ? (model.isShowReset()) : (false)
                boolean1 = ((gatlingGatlingBoolean) ? (modelIsShowReset) : (false));
            if((dirtyFlags & 0x57L) != 0) {
                if(boolean1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read (gat == model.gatling) ? (model.isShowReset()) : (false) ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = ((boolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x47 leaves out 0x10, so a selected or showReset change does not touch the border
        // width.
        if ((dirtyFlags & 0x47L) != 0) {

            com.fenlaria.sport.view.widget.MyBindingAdapter.borderWidth(this.border, gatlingBorderWidth);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.border, modelBackground);
        }
        // The listener is set only on a full bind, since the callback object never changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.ivReset.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x57L) != 0) {

            this.ivReset.setVisibility(viewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // model
        com.fenlaria.sport.viewmodel.P03ACustomDialViewModel model = mModel;
        if (model != null) {
            model.reset();
        }
    }
    // dirty flag
    private     long mDirtyFlags = 0xffffffffffffffffL;
}
