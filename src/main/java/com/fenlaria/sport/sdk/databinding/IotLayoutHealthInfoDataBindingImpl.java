/*
 * Binds the health info card from one click listener and hosts an included healthy layout whose
 * binding it drives. Setting the listener sets a dirty bit. executeBindings hands the listener to
 * four directly bound views and to the included binding, then runs that binding's pending work in
 * the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner each pass through to the
 * included binding, so the two are refreshed and observed together.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

/**
 * The click listener goes to the heart and weight items, the "more" header and the included
 * sleep, blood pressure and blood oxygen entries.
 */
public class IotLayoutHealthInfoDataBindingImpl extends IotLayoutHealthInfoDataBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. The included layout sits in slot 5 under the root at index 0, and
        // the group_head view, which has an id but no binding tag, goes in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"iot_layout_healthy"},
            new int[] {5},
            new int[] {com.fenlaria.sport.sdk.R.layout.iot_layout_healthy});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.group_head, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public IotLayoutHealthInfoDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IotLayoutHealthInfoDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, id 0, which is the included binding.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (com.fenlaria.sport.view.widget.HomeItemView) bindings[3]
            , (com.fenlaria.sport.view.widget.HomeItemView) bindings[4]
            , (com.fenlaria.sport.sdk.databinding.IotLayoutHealthyBinding) bindings[5]
            );
        // Marks this binding as the container of the included one, so rebind requests from the
        // included binding are routed through this binding.
        setContainedBinding(this.layoutHealthy);
        this.hicHeart.setTag(null);
        this.hicWeight.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so a full refresh redraws both layouts.
        layoutHealthy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own bits are clear.
        if (layoutHealthy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // A null listener is accepted and is passed on as null, clearing the listener on each
        // target view in the next pass.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it binds follows the same
        // lifecycle as this card.
        layoutHealthy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutHealthy((com.fenlaria.sport.sdk.databinding.IotLayoutHealthyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHealthy(com.fenlaria.sport.sdk.databinding.IotLayoutHealthyBinding LayoutHealthy, int fieldId) {
        // Only a whole-object change from the included binding sets 0x1; any other field id is
        // ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // 0x6 covers the listener bit and a full invalidation. The 0x1 bit alone does not reassign
        // listeners, because the included binding redraws itself in executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {

            this.hicHeart.setOnClickListener(onClick);
            this.hicWeight.setOnClickListener(onClick);
            this.mboundView1.setOnClickListener(onClick);
            this.mboundView2.setOnClickListener(onClick);
            this.layoutHealthy.setOnClick(onClick);
        }
        // Runs after the listener has been handed over, so the included binding applies it in this
        // same pass.
        executeBindingsOn(layoutHealthy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHealthy
        flag 1 (0x2L): onClick
        flag 2 (0x4L): null
    flag mapping end*/
}
