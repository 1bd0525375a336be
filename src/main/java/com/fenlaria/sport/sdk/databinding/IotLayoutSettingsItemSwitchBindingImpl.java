/*
 * Binds a settings row to a SwitchItem in both directions. Item changes set dirty bits (item
 * replaced 0x1, title 0x2, subtitle 0x4, on 0x8, full bind 0x10), and executeBindings copies only
 * the matching values into the text views and switch. In the other direction, toggling the switch
 * calls an inverse listener that writes the new checked state back into the current item. The
 * inverse listener is attached to the switch once, on the full bind that follows invalidateAll.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotLayoutSettingsItemSwitchBindingImpl extends IotLayoutSettingsItemSwitchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener switcherandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.on
            //         is item.setOn((boolean) callbackArg_0)
            boolean itemOn = switcher.isChecked();
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.fenlaria.sport.viewmodel.bean.SwitchItem item = mItem;



            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {



                item.setOn(((boolean) (itemOn)));
            }
        }
    };


    public IotLayoutSettingsItemSwitchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills five slots: 0 root, 1 title, 2 subtitle, 3 switch and 4 icon, where the icon has
        // no expression and is found by its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IotLayoutSettingsItemSwitchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root is kept privately only so its mapping tag can be cleared; no expression writes
        // to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switcher.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-bind bit alone, dropping earlier bits; 0x10 matches every mask
                // in executeBindings and is the only bit that reattaches the switch listener.
                mDirtyFlags = 0x10L;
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
        if (BR.item == variableId) {
            setItem((com.fenlaria.sport.viewmodel.bean.SwitchItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.fenlaria.sport.viewmodel.bean.SwitchItem Item) {
        // Registers the item in observer slot 0 so its property notifications reach onChangeItem;
        // the previous item is no longer watched.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.fenlaria.sport.viewmodel.bean.SwitchItem) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true for the properties this row shows, so only those notifications mark bits; other
     * property ids are ignored and return false.
     */
    private boolean onChangeItem(com.fenlaria.sport.viewmodel.bean.SwitchItem Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.on) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock lets a change that arrives during the pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemOn = false;
        com.fenlaria.sport.viewmodel.bean.SwitchItem item = mItem;
        java.lang.String itemSubtitle = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x13L) != 0)) {
                    if (item != null) {
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
            // Mask 0x19 is full bind, item replaced or on changed; a title or subtitle change
            // leaves the switch alone.
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (item != null) {
                        // read item.on
                        itemOn = item.isOn();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (item != null) {
                        // read item.subtitle
                        itemSubtitle = item.getSubtitle();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The data binding setChecked adapter changes the switch only when the value differs,
            // so the write-back from the inverse listener does not loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switcher, itemOn);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // A null plain listener plus the inverse listener means only the write-back to the
            // item runs on a toggle.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switcher, (android.widget.CompoundButton.OnCheckedChangeListener)null, switcherandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, itemSubtitle);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private     long mDirtyFlags = 0xffffffffffffffffL;
}
