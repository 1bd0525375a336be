/*
 * Fills one remind-type row. The icon and name text come from the item, and the check mark shows
 * when the model's current type is the same object as the item. A click on the row makes the item
 * the model's current type. setModel, setItem and observed model changes each set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock and updates only the views tied to them. Bit 0x8 stands for a full pass and is the only bit
 * that attaches the click listener.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

public class IotLayoutItemRemindTypeBindingImpl extends IotLayoutItemRemindTypeBinding implements com.fenlaria.sport.sdk.generated.callback.OnClickListener.Listener {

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
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public IotLayoutItemRemindTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root and the three child views into a four-slot array. The
        // private constructor reads that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IotLayoutItemRemindTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, used by setModel to observe the view model. Slots 3, 1
        // and 2 become ivRemindChecked, ivRemindIcon and tvRemindName.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags used to locate each view are cleared once the view is held in a field.
        // setRootTag then records this binding on the root.
        this.ivRemindChecked.setTag(null);
        this.ivRemindIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRemindName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x8 so the first pass fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8 alone. That bit passes all three masks (0xf,
                // 0xa and 0x8), so icon, name, check mark and listener are all refreshed.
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
        // Accepts only the model and item ids. Any other id changes nothing and returns false.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.fenlaria.sport.viewmodel.bean.RemindType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model) {
        // Moves observation from the old model to the new one, so the new model's property changes
        // reach onFieldChange. A null model stops observation.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 recomputes only the check mark. 0x1 & 0xa is 0, so the icon and name are
            // left as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setItem(@Nullable com.fenlaria.sport.viewmodel.bean.RemindType Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 passes both the 0xf and 0xa masks, so icon, name and check mark are all
            // redrawn.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model, int fieldId) {
        // An all-properties change counts as a new model (0x1). A currentType change sets 0x4,
        // which redraws only the check mark. Any other property returns false and triggers no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentType) {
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
            // Copies and clears the bits under the lock. A change arriving during this pass
            // therefore sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
        com.fenlaria.sport.viewmodel.bean.RemindType item = mItem;
        com.fenlaria.sport.viewmodel.bean.RemindType modelCurrentType = null;
        int itemIcon = 0;
        int itemName = 0;
        java.lang.String itemNameString = null;
        boolean modelCurrentTypeItem = false;
        int checkedVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xaL) != 0) {

                    // With a null item, both the icon id and the name id stay 0. A 0 name gives
                    // null text rather than a resource lookup that would fail.
                    if (item != null) {
                        // read item.icon
                        itemIcon = item.getIcon();
                        // read item.name
                        itemName = item.getName();
                    }
                    // read item.name != 0 ? context.getString(item.name) : null
                    itemNameString = ((itemName) != (0)) ? (tvRemindName.getResources().getString(itemName)) : (null);
            }

                // The check state is recomputed for every dirty bit because it depends on both
                // model and item. It compares by identity, so an equal but distinct RemindType
                // leaves the mark hidden. Example: bit 0x4 alone yields VISIBLE or INVISIBLE here
                // and skips icon and name. INVISIBLE keeps the mark's space, so the row does not
                // shift.
                if (model != null) {
                    // read model.currentType
                    modelCurrentType = model.getCurrentType();
                }
                // read item != null && model.currentType == item
                modelCurrentTypeItem = ((item) != (null)) && ((modelCurrentType) == (item));
                // read model.currentType == item ? View.VISIBLE : View.INVISIBLE
                checkedVisibility = (modelCurrentTypeItem) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            this.ivRemindChecked.setVisibility(checkedVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The icon goes through the project adapter as a raw id, which is 0 when item is null.
            com.fenlaria.sport.view.widget.MyBindingAdapter.loadImage(this.ivRemindIcon, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemindName, itemNameString);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set only on a full pass. Later partial passes keep the one already
            // attached.
            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
        // item
        com.fenlaria.sport.viewmodel.bean.RemindType item = mItem;
        // model.setCurrentType(item)
        if (model != null && item != null) {
            // A click does nothing unless both model and item are present.
            model.setCurrentType(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): item
        flag 2 (0x4L): model.currentType
        flag 3 (0x8L): null
    flag mapping end*/
}
