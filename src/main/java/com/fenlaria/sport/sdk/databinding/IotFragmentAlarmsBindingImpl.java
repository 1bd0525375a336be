/*
 * Binds a list screen with an add button and two empty-state panels, one shown for model type 1
 * and one for type 2. The add button's listener comes from onClick, and it is visible only while
 * the list is shorter than the config's cap. Setters and the observed model's callbacks OR bits
 * into mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those
 * bits and reruns only the expressions whose inputs changed, using the masks named in the flag
 * mapping at the end. Only the model is watched for internal property changes; conf and onClick
 * take effect only when reassigned.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotFragmentAlarmsBindingImpl extends IotFragmentAlarmsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are found by id here: nav_bar and
        // recycler_view fill slots 4 and 5 of the bindings array that the private constructor
        // casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IotFragmentAlarmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: slot 0 is the root layout, slots 1 to 3 are views
        // with expressions, and slots 4 and 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IotFragmentAlarmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed slot 0, in which setModel
        // registers the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.fenlaria.sport.view.widget.NavigationBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Resets the tags the layout placed on bound views, now that mapBindings has located them.
        this.ivAdd.setTag(null);
        this.llEmptyAlarmclock.setTag(null);
        this.llEmptyReminders.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass evaluates every expression; without it the
        // views keep their layout defaults until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces the all-ones starting value; 0x20 is in
                // every mask executeBindings tests (0x3b, 0x39, 0x2b, 0x24), so every block runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as owed work, including the all-ones value held before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false, so callers can tell the variable is not part of this
        // layout; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) variable);
        }
        else if (BR.conf == variableId) {
            setConf((com.fenlaria.watch.adapter.api.UiConfig.AlarmRemindConfig) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model) {
        // Registers the model in observed slot 0 so its property changes reach onFieldChange; conf
        // and onClick get no such registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setConf(@Nullable com.fenlaria.watch.adapter.api.UiConfig.AlarmRemindConfig Conf) {
        this.mConf = Conf;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.conf);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true marks the binding dirty. _all sets the model bit, which every model mask
     * contains. data sets 0x8, which feeds both the add button (mask 0x2b) and the empty panels
     * (0x39). type sets 0x10, which only 0x39 contains, so a type change never recomputes the add
     * button.
     */
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.data) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.type) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that fires while views are being
            // written marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.fenlaria.watch.adapter.bean.settings.AlarmClock> modelData = null;
        int modelDataSize = 0;
        com.fenlaria.watch.adapter.api.UiConfig.AlarmRemindConfig conf = mConf;
        com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
        android.view.View.OnClickListener onClick = mOnClick;
        int confMaxCount = 0;
        boolean modelDataSizeConfMaxCount = false;
        int modelDataSizeConfMaxCountViewVISIBLEViewGONE = 0;
        int modelType = 0;
        boolean modelTypeEq2 = false;
        boolean modelTypeEq1 = false;
        boolean modelDataSizeInt0 = false;
        boolean modelTypeEq1ModelDataSizeInt0 = false;
        boolean modelTypeEq2ModelDataSizeInt0 = false;
        int modelTypeEq1ModelDataSizeInt0ViewVISIBLEViewGONE = 0;
        int modelTypeEq2ModelDataSizeInt0ViewVISIBLEViewGONE = 0;

        // 0x3b covers every input that reads the model or conf; a change to onClick alone (0x4)
        // skips this block.
        if ((dirtyFlags & 0x3bL) != 0) {
            if ((dirtyFlags & 0x39L) != 0) {
                    if (model != null) {
                        // read model.type
                        modelType = model.getType();
                    }
                    // read (model.type) == (2)
                    modelTypeEq2 = (modelType) == (2);
                    // read (model.type) == (1)
                    modelTypeEq1 = (modelType) == (1);
                // Records which side of type == 2 was taken (0x8000 or 0x4000), so the later
                // 0x8080 check knows whether the list size is needed.
                if((dirtyFlags & 0x39L) != 0) {
                    if(modelTypeEq2) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x39L) != 0) {
                    if(modelTypeEq1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            // Reads the list size for the add-button cap. A conf-only change also enters here, so
            // the size is compared against the new cap. A null model or null list leaves the size
            // at 0.
            if ((dirtyFlags & 0x2bL) != 0) {
                    if (model != null) {
                        // read model.data
                        modelData = model.getData();
                    }
                    if ((modelData) != null) {
                        // read model.data.size()
                        modelDataSize = modelData.size();
                    }
            }
        }
        // A null conf leaves maxCount at 0, so size < 0 is false and the add button stays GONE.
        // Example: with maxCount 5, 3 items give 3 < 5 and the button is VISIBLE; 5 items give
        // GONE.
        if ((dirtyFlags & 0x2bL) != 0) {
                if(conf != null) {
                    // read conf.maxCount
                    confMaxCount = conf.maxCount();
                }


                // read model.data.size() < conf.maxCount()
                modelDataSizeConfMaxCount = ((modelDataSize) < (confMaxCount));
            if((dirtyFlags & 0x2bL) != 0) {
                if(modelDataSizeConfMaxCount) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read model.data.size() < conf.maxCount() ? VISIBLE : GONE
            modelDataSizeConfMaxCountViewVISIBLEViewGONE = ((modelDataSizeConfMaxCount) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The list is re-read only when type is 1 or 2 (bits 0x80 or 0x8000), since other types
        // never show an empty panel; a null list counts as empty.
        if ((dirtyFlags & 0x8080L) != 0) {

                if (model != null) {
                    // read model.data
                    modelData = model.getData();
                }


                // read model.data.size() == 0
                modelDataSizeInt0 = (((modelData) != null) ? modelData.size() : 0) == (0);
        }
        // Example: type 1 with an empty list makes the first panel VISIBLE and the second GONE;
        // type 2 with 4 items hides both; a null model gives type 0 and hides both.
        if ((dirtyFlags & 0x39L) != 0) {



                // read (model.type) == (1) ? (model.data.size() == 0) : false
                modelTypeEq1ModelDataSizeInt0 = ((modelTypeEq1) ? (modelDataSizeInt0) : (false));
                // read (model.type) == (2) ? (model.data.size() == 0) : false
                modelTypeEq2ModelDataSizeInt0 = ((modelTypeEq2) ? (modelDataSizeInt0) : (false));
            if((dirtyFlags & 0x39L) != 0) {
                if(modelTypeEq1ModelDataSizeInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x39L) != 0) {
                if(modelTypeEq2ModelDataSizeInt0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read (model.type) == (1) ? (model.data.size() == 0) : false ? VISIBLE : GONE
            modelTypeEq1ModelDataSizeInt0ViewVISIBLEViewGONE = ((modelTypeEq1ModelDataSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (model.type) == (2) ? (model.data.size() == 0) : false ? VISIBLE : GONE
            modelTypeEq2ModelDataSizeInt0ViewVISIBLEViewGONE = ((modelTypeEq2ModelDataSizeInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is rewritten only on an onClick change or a full invalidate; a null onClick
        // clears it.
        if ((dirtyFlags & 0x24L) != 0) {

            this.ivAdd.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            this.ivAdd.setVisibility(modelDataSizeConfMaxCountViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            this.llEmptyAlarmclock.setVisibility(modelTypeEq1ModelDataSizeInt0ViewVISIBLEViewGONE);
            this.llEmptyReminders.setVisibility(modelTypeEq2ModelDataSizeInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): conf
        flag 2 (0x4L): onClick
        flag 3 (0x8L): model.data
        flag 4 (0x10L): model.type
        flag 5 (0x20L): invalidateAll
        flag 6 (0x40L): model.type == 1 is false
        flag 7 (0x80L): model.type == 1 is true
        flag 8 (0x100L): model.type == 1 ? model.data.size() == 0 : false is false
        flag 9 (0x200L): model.type == 1 ? model.data.size() == 0 : false is true
        flag 10 (0x400L): model.data.size() < conf.maxCount() is false
        flag 11 (0x800L): model.data.size() < conf.maxCount() is true
        flag 12 (0x1000L): model.type == 2 ? model.data.size() == 0 : false is false
        flag 13 (0x2000L): model.type == 2 ? model.data.size() == 0 : false is true
        flag 14 (0x4000L): model.type == 2 is false
        flag 15 (0x8000L): model.type == 2 is true
    flag mapping end*/
}
