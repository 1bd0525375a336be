/*
 * Binds the custom dial screen, whose only bound behaviour is a button click forwarded to the
 * model's apply method. The constructor maps four views, using the id table to place the two
 * RecyclerViews at slots 2 and 3. It then builds one click callback with id 1 and schedules a
 * first pass. setModel registers the model as observed field 0 and marks it dirty, while
 * executeBindings attaches the click listener only on the full-invalidate flag. At click time the
 * callback reads the current model, so swapping models needs no change to the listener.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.generated.callback.OnClickListener;
import com.fenlaria.sport.viewmodel.P03ACustomDialViewModel;

public class IotFragmentP03aDialCustomBindingImpl extends IotFragmentP03aDialCustomBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no binding expressions are listed here so mapBindings still
        // returns them at fixed indices.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.recycler_view_funcs, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;

    public IotFragmentP03aDialCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IotFragmentP03aDialCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the model, observed through registration slot 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setModel((P03ACustomDialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable P03ACustomDialViewModel Model) {
        // Moves the observation of slot 0 to the new model, so notifications from the previous
        // model no longer mark this binding dirty.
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
                return onChangeModel((P03ACustomDialViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(P03ACustomDialViewModel Model, int fieldId) {
        // Only whole-object notifications mark the model dirty; a single-property notification
        // returns false and causes no rebind.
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
        P03ACustomDialViewModel model = mModel;

        // The listener is set only on the invalidate flag, not on model changes, because the
        // callback looks up mModel itself when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With a null model the click does nothing.
        P03ACustomDialViewModel model = mModel;
        if (model != null) {
            model.apply();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
