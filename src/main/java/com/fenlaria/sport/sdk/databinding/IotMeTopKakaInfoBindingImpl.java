/*
 * Keeps the KaKa summary in step with its fragment and view model. Setting either variable, or a
 * change in the view model's data LiveData, sets a dirty bit and schedules a rebind.
 * executeBindings then takes and clears the bits and redoes only what they touch: the shared click
 * listener for the four entries when the fragment changes, and the four counter texts when the
 * view model or its data changes. The LiveData is watched as local field 0 and registered again on
 * each counter pass, so it follows the current view model.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

public class IotMeTopKakaInfoBindingImpl extends IotMeTopKakaInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because mapBindings finds all nine views, the root and eight
        // children, by their binding tags rather than by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    private OnClickListenerImpl mFragmentOnClickAndroidViewViewOnClickListener;

    public IotMeTopKakaInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IotMeTopKakaInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields, the vm.data LiveData at index 0. Slots follow
        // the parent's parameter order, so llLeaderboard takes slot 1 although it is the fourth
        // view.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.llAttention.setTag(null);
        this.llFan.setTag(null);
        this.llKakaValue.setTag(null);
        this.llLeaderboard.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFansNum.setTag(null);
        this.tvFollowNum.setTag(null);
        this.tvKakaNum.setTag(null);
        this.tvRank.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and lies in both masks used by executeBindings (0xa
                // and 0xd), so the pass after invalidation redoes both the listeners and the
                // texts.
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
        // Lets callers set the variables by BR id; an unknown id returns false and changes
        // nothing.
        if (BR.fragment == variableId) {
            setFragment((com.fenlaria.sport.view.fragment.wode.KaKaFragment) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.fenlaria.sport.viewmodel.KakaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.fenlaria.sport.view.fragment.wode.KaKaFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets only the fragment bit 0x2, so the next pass rebuilds the listener and leaves
            // the counter texts alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    public void setVm(@Nullable com.fenlaria.sport.viewmodel.KakaViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so the next pass reads vm.data again, registers it again
            // and rewrites the four texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registered vm.data; any other id returns false, so no
                // rebind is requested.
                return onChangeVmData((androidx.lifecycle.LiveData<com.fenlaria.sport.persistence.bean.CenterUserMessageVO>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmData(androidx.lifecycle.LiveData<com.fenlaria.sport.persistence.bean.CenterUserMessageVO> VmData, int fieldId) {
        // The LiveData listener reports field id BR._all. Only then is bit 0x1 set, and returning
        // true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared under the lock, so a setter that runs during this pass
            // sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.view.fragment.wode.KaKaFragment fragment = mFragment;
        com.fenlaria.sport.viewmodel.KakaViewModel vm = mVm;
        android.view.View.OnClickListener fragmentOnClickAndroidViewViewOnClickListener = null;
        androidx.lifecycle.LiveData<com.fenlaria.sport.persistence.bean.CenterUserMessageVO> vmData = null;
        com.fenlaria.sport.persistence.bean.CenterUserMessageVO vmDataGetValue = null;
        java.lang.String vmDataRank = null;
        java.lang.String vmDataFollowNum = null;
        java.lang.String vmDataFansNum = null;
        java.lang.String vmDataKakaNum = null;

        // 0xa is the fragment bit (0x2) plus the full-rebind bit (0x8). With a null fragment the
        // listener stays null, and the entries are left with no click handling.
        if ((dirtyFlags & 0xaL) != 0) {

                if (fragment != null) {
                    // read fragment::onClick
                    fragmentOnClickAndroidViewViewOnClickListener = (((mFragmentOnClickAndroidViewViewOnClickListener == null) ? (mFragmentOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mFragmentOnClickAndroidViewViewOnClickListener)).setValue(fragment));
                }
        }
        // 0xd combines vm.data (0x1), vm (0x4) and full rebind (0x8). For example, after setVm
        // alone, 0x4 & 0xd = 0x4, so the counters are computed again.
        if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                }
                // Runs even when vmData is null, so the previous view model's LiveData stops being
                // observed. When vmData is not null, later value changes reach onChangeVmData.
                updateLiveDataRegistration(0, vmData);


                if (vmData != null) {
                    // read vm.data.getValue()
                    vmDataGetValue = vmData.getValue();
                }
                // a value not loaded yet shows "--" as the counters' own getters do
                if (vmDataGetValue != null) {
                    // read vm.data.getValue().rank
                    vmDataRank = vmDataGetValue.getRank();
                    // read vm.data.getValue().followNum
                    vmDataFollowNum = vmDataGetValue.getFollowNum();
                    // read vm.data.getValue().fansNum
                    vmDataFansNum = vmDataGetValue.getFansNum();
                    // read vm.data.getValue().kakaNum
                    vmDataKakaNum = vmDataGetValue.getKakaNum();
                }
                else {
                    vmDataRank = "--";
                    vmDataFollowNum = "--";
                    vmDataFansNum = "--";
                    vmDataKakaNum = "--";
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {

            // All four entries share one listener, and KaKaFragment.onClick receives the view that
            // was clicked.
            this.llAttention.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llFan.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llKakaValue.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
            this.llLeaderboard.setOnClickListener(fragmentOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same mask as the reads above, so the texts change only when their
            // inputs may have changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFansNum, vmDataFansNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFollowNum, vmDataFollowNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKakaNum, vmDataKakaNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRank, vmDataRank);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment that clicks are forwarded to; it is replaced by setValue on each pass that
         * rebuilds the listeners.
         */
        private com.fenlaria.sport.view.fragment.wode.KaKaFragment value;
        public OnClickListenerImpl setValue(com.fenlaria.sport.view.fragment.wode.KaKaFragment value) {
            this.value = value;
            // Returning null for a null fragment means the views get no listener at all, instead
            // of one with no fragment to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through unchanged.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.data
        flag 1 (0x2L): fragment
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
