/*
 * Implements the device-search binding. Three setters store isFinish, adapter and isThereData, set
 * one dirty bit each and request a rebind; executeBindings then turns the latest values into the
 * visibility of four views plus the list's adapter. Nothing is observed (zero local fields), so
 * changes reach the views only through the setters or invalidateAll. While searching the loading
 * indicator shows. Once finished, the list and retry text show if there is data, and the
 * LinearLayout in slot 4 shows if there is none.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

public class IotFragmentDeviceSearchBindingImpl extends IotFragmentDeviceSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes. Slots 5 to 8 are views found by id that are only passed to the base class,
        // while slots 1 to 4 are tagged views that receive bound values.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.diffuse_view, 5);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.img, 6);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.btn_retry, 7);
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.nav_bar, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    public IotFragmentDeviceSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IotFragmentDeviceSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: none of the three variables is observable, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (com.fenlaria.sport.view.widget.DiffuseView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.wang.avi.AVLoadingIndicatorView) bindings[2]
            , (com.fenlaria.sport.view.widget.NavigationBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.loadingIndicator.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.rvSearchResult.setTag(null);
        this.tvRetry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask executeBindings tests (0x9, 0xc, 0xd, 0xa), so the next
                // pass sets all five outputs.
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
        // An unknown id returns false. isFinish and isThereData are unboxed from the Object, so a
        // null for either throws.
        boolean variableSet = true;
        if (BR.isFinish == variableId) {
            setIsFinish((boolean) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter<com.fenlaria.sport.persistence.bean.DeviceInfoBean>) variable);
        }
        else if (BR.isThereData == variableId) {
            setIsThereData((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsFinish(boolean IsFinish) {
        // Bit 0x1 reaches the loading indicator (mask 0x9) and the two combined conditions (mask
        // 0xd), but not the list.
        this.mIsFinish = IsFinish;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFinish);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches only mask 0xa, so a new adapter is applied without touching any visibility.
     */
    public void setAdapter(@Nullable com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter<com.fenlaria.sport.persistence.bean.DeviceInfoBean> Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reaches the list's visibility (mask 0xc) and both combined conditions (mask 0xd).
     */
    public void setIsThereData(boolean IsThereData) {
        this.mIsThereData = IsThereData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isThereData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during the pass schedules
            // another one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean IsFinish = mIsFinish;
        int viewGONEViewVISIBLE = 0;
        int viewVISIBLEViewGONE = 0;
        int viewVISIBLEViewGONE2 = 0;
        int viewVISIBLEViewGONE3 = 0;
        boolean IsThereData = mIsThereData;
        boolean NotIsThereData = false;
        boolean IsThereDataIsFinish = false;
        com.fenlaria.sport.view.adapter.SimpleRecyclerViewAdapter<com.fenlaria.sport.persistence.bean.DeviceInfoBean> Adapter = mAdapter;
        boolean IsThereDataIsFinish2 = false;

        // The loading indicator is GONE once the search is finished and VISIBLE while it runs.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(IsFinish) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read isFinish ? View.GONE : View.VISIBLE
                viewGONEViewVISIBLE = ((IsFinish) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xd covers every input the data-dependent results use. The list's own visibility
        // needs only isThereData or a full refresh (0xc), so an isFinish change leaves it
        // untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(IsThereData) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(IsThereData) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                    // read isThereData ? View.VISIBLE : View.GONE
                    viewVISIBLEViewGONE = ((IsThereData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
                // read !isThereData
                NotIsThereData = !IsThereData;
            if((dirtyFlags & 0xdL) != 0) {
                if(NotIsThereData) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        if ((dirtyFlags & 0x2200L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(IsFinish) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: isThereData=false and isFinish=true give tvRetry GONE and the slot-4 layout
        // VISIBLE; isThereData=true and isFinish=true swap them; with isFinish=false both are
        // GONE.
        if ((dirtyFlags & 0xdL) != 0) {
                // read isThereData ? isFinish : false
                IsThereDataIsFinish = ((IsThereData) ? (IsFinish) : (false));
                // read !isThereData ? isFinish : false
                IsThereDataIsFinish2 = ((NotIsThereData) ? (IsFinish) : (false));
            if((dirtyFlags & 0xdL) != 0) {
                if(IsThereDataIsFinish) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(IsThereDataIsFinish2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read isThereData && isFinish ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE2 = ((IsThereDataIsFinish) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !isThereData && isFinish ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE3 = ((IsThereDataIsFinish2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each view is written only when its mask matched, so views whose inputs did not change
        // are not touched.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView4.setVisibility(viewVISIBLEViewGONE3);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.loadingIndicator.setVisibility(viewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.rvSearchResult.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvRetry.setVisibility(viewVISIBLEViewGONE2);
        }
        // The adapter is set again on a full refresh as well as after setAdapter; a null adapter
        // clears the list's adapter.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rvSearchResult.setAdapter(Adapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is no change to react to and no rebind is
        // requested.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFinish
        flag 1 (0x2L): adapter
        flag 2 (0x4L): isThereData
        flag 3 (0x8L): null
        flag 4 (0x10L): isFinish ? View.GONE : View.VISIBLE
        flag 5 (0x20L): isFinish ? View.GONE : View.VISIBLE
        flag 6 (0x40L): isThereData ? View.VISIBLE : View.GONE
        flag 7 (0x80L): isThereData ? View.VISIBLE : View.GONE
        flag 8 (0x100L): isThereData ? isFinish : false
        flag 9 (0x200L): isThereData ? isFinish : false
        flag 10 (0x400L): isThereData && isFinish ? View.VISIBLE : View.GONE
        flag 11 (0x800L): isThereData && isFinish ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): !isThereData ? isFinish : false
        flag 13 (0x2000L): !isThereData ? isFinish : false
        flag 14 (0x4000L): !isThereData && isFinish ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): !isThereData && isFinish ? View.VISIBLE : View.GONE
    flag mapping end*/
}
