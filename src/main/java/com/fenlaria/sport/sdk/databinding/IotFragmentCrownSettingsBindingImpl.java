/*
 * Binds a crown-settings screen to a CustomCrownViewModel and a shared click listener. The model's
 * two button entries (btnFun1, btnFun2) drive two included function layouts and the up and down
 * arrow icons. Setters and change callbacks only OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose mask matches. The model and each button entry are observed through numbered registrations,
 * so a change inside a button entry reaches onFieldChange without the model being set again.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.view.widget.MyBindingAdapter;

public class IotFragmentCrownSettingsBindingImpl extends IotFragmentCrownSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all. Slot 3 is the LinearLayout holding two includes of the same
        // crown-function layout, and those includes land in slots 4 and 5 as child bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"iot_layout_crown_function", "iot_layout_crown_function"},
            new int[] {4, 5},
            new int[] {com.fenlaria.sport.sdk.R.layout.iot_layout_crown_function,
                com.fenlaria.sport.sdk.R.layout.iot_layout_crown_function});
        // Views found only by resource id go in slots 6 to 8; they are passed to the base class
        // but receive no bound values here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.ic_sample, 6);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_title, 7);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_content, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public IotFragmentCrownSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the nine-slot array that the private
        // constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IotFragmentCrownSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the count of observed local fields: model (0), the two included bindings (1, 2)
        // and the model's two button entries (3, 4), matching the cases in onFieldChange. Slots 1
        // and 2 are the up and down arrow icons.
        super(bindingComponent, root, 5
            , (com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding) bindings[4]
            , (com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        setContainedBinding(this.crownFunc1);
        setContainedBinding(this.crownFunc2);
        // Clears the tags that mapBindings used to locate these views; the root is tagged through
        // setRootTag instead, so the binding can be found from it.
        this.ivCrownDown.setTag(null);
        this.ivCrownUp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every view gets a value even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask executeBindings tests, so the next pass refreshes
                // every view; plain assignment is enough since it covers all finer bits.
                mDirtyFlags = 0x100L;
        }
        // The included layouts keep their own dirty state, so they are invalidated separately;
        // their passes run from the end of executeBindings.
        crownFunc1.invalidateAll();
        crownFunc2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in either included binding counts, so a caller
            // waiting for settled views also waits for the children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (crownFunc1.hasPendingBindings()) {
            return true;
        }
        if (crownFunc2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller knows the value was
        // not taken; a wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.CustomCrownViewModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.fenlaria.sport.viewmodel.CustomCrownViewModel Model) {
        // Moves the slot-0 listener from the previous model to this one, or drops it on null, so
        // property changes on the new model reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        // Bit 0x1 is in the masks for both entries and both icons, so a new model refreshes all of
        // them but leaves the click listeners alone.
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // The listener is not observed; bit 0x20 matters only through mask 0x120, the block that
        // hands the listener to four views.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings hold their own lifecycle owner, so the same owner is passed down
        // to each of them explicitly.
        super.setLifecycleOwner(lifecycleOwner);
        crownFunc1.setLifecycleOwner(lifecycleOwner);
        crownFunc2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed, false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.CustomCrownViewModel) object, fieldId);
            case 1 :
                return onChangeCrownFunc1((com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding) object, fieldId);
            case 2 :
                return onChangeCrownFunc2((com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding) object, fieldId);
            case 3 :
                return onChangeModelBtnFun1((com.fenlaria.sport.viewmodel.bean.CustomCrown) object, fieldId);
            case 4 :
                return onChangeModelBtnFun2((com.fenlaria.sport.viewmodel.bean.CustomCrown) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.CustomCrownViewModel Model, int fieldId) {
        // BR._all means the whole model changed and sets the same bit as a new model; a change of
        // only btnFun1 or btnFun2 sets just that entry's bit, so only that side rebinds.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.btnFun1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.btnFun2) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCrownFunc1(com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding CrownFunc1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCrownFunc2(com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBinding CrownFunc2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBtnFun1(com.fenlaria.sport.viewmodel.bean.CustomCrown ModelBtnFun1, int fieldId) {
        // A whole-entry change counts as a new btnFun1 (0x8), while an iconRes change sets 0x40,
        // which is only in mask 0x149 and so reloads the up icon without touching visibility or
        // the included layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.iconRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for btnFun1, using 0x10 for the whole entry and 0x80 for its icon, which
     * reaches only the down icon through mask 0x191.
     */
    private boolean onChangeModelBtnFun2(com.fenlaria.sport.viewmodel.bean.CustomCrown ModelBtnFun2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.iconRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views are updated sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.viewmodel.CustomCrownViewModel model = mModel;
        com.fenlaria.sport.viewmodel.bean.CustomCrown modelBtnFun1 = null;
        int modelIconOrDefIconResInt0ModelIconOrDefIconResInt0 = 0;
        boolean modelBtnFun1Null = false;
        com.fenlaria.sport.viewmodel.bean.CustomCrown modelBtnFun2 = null;
        int modelIconOrDefIconResInt0 = 0;
        android.view.View.OnClickListener onClick = mOnClick;
        int modelBtnFun1IconRes = 0;
        int viewGONEViewVISIBLE = 0;
        int viewGONEViewVISIBLE2 = 0;
        boolean modelBtnFun2Null = false;
        int modelBtnFun2IconRes = 0;

        // 0x1d9 is the union of every bit that touches the model or its entries (0x1, 0x8, 0x10,
        // 0x40, 0x80, 0x100); if none is set the read section is skipped and the locals keep their
        // defaults.
        if ((dirtyFlags & 0x1d9L) != 0) {

            // Mask 0x149 means model, btnFun1, btnFun1.iconRes or full refresh. Example: only
            // btnFun1's iconRes changes (0x40), so this block reruns, but 0x109 below does not
            // match and visibility stays as it was.
            if ((dirtyFlags & 0x149L) != 0) {

                if (model != null) {
                    // read model.btnFun1
                    modelBtnFun1 = model.getBtnFun1();
                }
                // Re-registers slot 3 on the current entry, null included, so a replaced btnFun1
                // stops sending changes and the new one starts.
                updateRegistration(3, modelBtnFun1);


                // With no entry the icon id stays 0, and that 0 is still handed to getIconOrDef.
                if (modelBtnFun1 != null) {
                    // read model.btnFun1.iconRes
                    modelBtnFun1IconRes = modelBtnFun1.getIconRes();
                }
                // With a null model getIconOrDef is not called and loadImage later receives 0.
                if (model != null) {
                    // read model.getIconOrDef(model.btnFun1.iconRes)
                    modelIconOrDefIconResInt0 = model.getIconOrDef(modelBtnFun1IconRes);
                }
            // Visibility depends only on whether the entry exists, so it is recomputed for model,
            // entry or full changes but not for an icon change.
            if ((dirtyFlags & 0x109L) != 0) {
                    // read model.btnFun1 == null
                    modelBtnFun1Null = (modelBtnFun1) == (null);
                if((dirtyFlags & 0x109L) != 0) {
                    if(modelBtnFun1Null) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read model.btnFun1 == null ? View.GONE : View.VISIBLE
                    viewGONEViewVISIBLE = ((modelBtnFun1Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            }

            // Mirror of the btnFun1 block using bits 0x10 and 0x80 and slot 4; its result feeds
            // the down icon.
            if ((dirtyFlags & 0x191L) != 0) {

                if (model != null) {
                    // read model.btnFun2
                    modelBtnFun2 = model.getBtnFun2();
                }
                updateRegistration(4, modelBtnFun2);


                if (modelBtnFun2 != null) {
                    // read model.btnFun2.iconRes
                    modelBtnFun2IconRes = modelBtnFun2.getIconRes();
                }
                if (model != null) {
                    // read model.getIconOrDef(model.btnFun2.iconRes)
                    modelIconOrDefIconResInt0ModelIconOrDefIconResInt0 = model.getIconOrDef(modelBtnFun2IconRes);
                }
            if ((dirtyFlags & 0x111L) != 0) {
                    // read model.btnFun2 == null
                    modelBtnFun2Null = (modelBtnFun2) == (null);
                if((dirtyFlags & 0x111L) != 0) {
                    if(modelBtnFun2Null) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read model.btnFun2 == null ? View.GONE : View.VISIBLE
                    viewGONEViewVISIBLE2 = ((modelBtnFun2Null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            }

        }

        // One listener is shared by both included layouts and both arrows, so the handler has to
        // tell them apart from the View it receives.
        if ((dirtyFlags & 0x120L) != 0) {

            this.crownFunc1.setOnClick(onClick);
            this.crownFunc2.setOnClick(onClick);
            this.ivCrownDown.setOnClickListener(onClick);
            this.ivCrownUp.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // A missing entry hides the whole included layout with GONE (no space kept), and null
            // is still passed to setCrown.
            this.crownFunc1.getRoot().setVisibility(viewGONEViewVISIBLE);
            this.crownFunc1.setCrown(modelBtnFun1);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.crownFunc2.getRoot().setVisibility(viewGONEViewVISIBLE2);
            this.crownFunc2.setCrown(modelBtnFun2);
        }
        if ((dirtyFlags & 0x191L) != 0) {

            // ivCrownDown shows btnFun2's resolved icon and ivCrownUp shows btnFun1's, each
            // through MyBindingAdapter.loadImage.
            MyBindingAdapter.loadImage(this.ivCrownDown, modelIconOrDefIconResInt0ModelIconOrDefIconResInt0);
        }
        if ((dirtyFlags & 0x149L) != 0) {

            MyBindingAdapter.loadImage(this.ivCrownUp, modelIconOrDefIconResInt0);
        }
        // The children run their own pending bindings last, after receiving the crown entries and
        // listener set above.
        executeBindingsOn(crownFunc1);
        executeBindingsOn(crownFunc2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): crownFunc1
        flag 2 (0x4L): crownFunc2
        flag 3 (0x8L): model.btnFun1
        flag 4 (0x10L): model.btnFun2
        flag 5 (0x20L): onClick
        flag 6 (0x40L): model.btnFun1.iconRes
        flag 7 (0x80L): model.btnFun2.iconRes
        flag 8 (0x100L): null
        flag 9 (0x200L): model.btnFun2 == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): model.btnFun2 == null ? View.GONE : View.VISIBLE
        flag 11 (0x800L): model.btnFun1 == null ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): model.btnFun1 == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
