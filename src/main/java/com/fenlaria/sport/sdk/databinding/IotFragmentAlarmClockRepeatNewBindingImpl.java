/*
 * Binds a seven-row weekday picker to an AlarmRemindersViewModel and routes each row's clicks back
 * into the model. Dirty flags in mDirtyFlags record what changed, from setters and from observer
 * callbacks on the model and its edit object. executeBindings reads and clears them, then redraws
 * only what they cover. It reads model.edit.repeats to check or uncheck the seven rows, while the
 * seven click listeners are attached only on the initial or full pass. A click reaches
 * _internalCallbackOnClick with a source id, which picks one repeat index and flips it through
 * setRepeat; the model then reports the change and starts another binding pass.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

/**
 * Implements the generated callback Listener so every shared OnClickListener instance created
 * below calls back into _internalCallbackOnClick with its own source id.
 */
public class IotFragmentAlarmClockRepeatNewBindingImpl extends IotFragmentAlarmClockRepeatNewBinding implements com.fenlaria.sport.sdk.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so null is passed through to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id; only nav_bar is registered, at slot 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 8);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings fills a 9-element array, slots 0 to 8, which the private constructor casts to
     * the typed view fields.
     */
    public IotFragmentAlarmClockRepeatNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IotFragmentAlarmClockRepeatNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 watches the model and slot 1
        // watches model.edit, matching the updateRegistration calls and the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.fenlaria.sport.view.widget.NavigationBar) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[5]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[1]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[6]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[7]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[4]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[2]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[3]
            );
        // Clears the tags the inflater left on these views for slot mapping, now that the views
        // are held in fields.
        this.root.setTag(null);
        this.settingsFriday.setTag(null);
        this.settingsMonday.setTag(null);
        this.settingsSaturday.setTag(null);
        this.settingsSunday.setTag(null);
        this.settingsThursday.setTag(null);
        this.settingsTuesday.setTag(null);
        this.settingsWednesday.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 7);
        // Each listener carries a source id from 1 to 7, and _internalCallbackOnClick maps it to
        // repeat index 7 minus the id; for example mCallback11 (id 5) goes to index 2, Friday's
        // row.
        mCallback11 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 5);
        mCallback8 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 2);
        mCallback12 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 6);
        mCallback10 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 4);
        mCallback9 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.fenlaria.sport.sdk.generated.callback.OnClickListener(this, 1);
        // Must run after the listeners exist, because the first binding pass attaches them.
        invalidateAll();
    }

    /**
     * Sets only the 0x10 flag, which satisfies both masks in executeBindings, so the next pass
     * redraws the checks and re-attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any flag is still set, meaning a change has been recorded but executeBindings has
     * not yet consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for an id other than model or onClick, so the caller can tell the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model in observer slot 0, which replaces any earlier registration, then
     * raises flag 0x1 and requests a rebind so the checks are re-read from it.
     */
    @Override
    public void setModel(@Nullable com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Only stores the listener; no dirty flag is raised and no rebind is requested.
     */
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
    }

    /**
     * Returning true tells the base class that a flag was raised and a rebind is needed; an
     * unknown slot or property returns false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) object, fieldId);
            case 1 :
                return onChangeModelEdit((com.fenlaria.sport.viewmodel.bean.AlarmRemind) object, fieldId);
        }
        return false;
    }
    /**
     * A change to the whole model raises 0x1; a change to its edit property raises 0x2 so the new
     * edit object is read and observed on the next pass.
     */
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.edit) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Raised by the observed edit object: any change raises 0x2, and a change to repeats raises
     * 0x8. Both flags fall inside the 0x1b mask, so either one redraws the checks.
     */
    private boolean onChangeModelEdit(com.fenlaria.sport.viewmodel.bean.AlarmRemind ModelEdit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.repeats) {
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
        // The flags are copied and reset inside the lock, so a change made while this pass runs
        // raises new flags and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelEditRepeatsInt0 = false;
        boolean modelEditRepeatsInt1 = false;
        boolean modelEditRepeatsInt2 = false;
        boolean modelEditRepeatsInt3 = false;
        boolean modelEditRepeatsInt4 = false;
        boolean modelEditRepeatsInt5 = false;
        boolean modelEditRepeatsInt6 = false;
        com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
        com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = null;
        boolean[] modelEditRepeats = null;

        // 0x1b is 0x10 | 0x8 | 0x2 | 0x1, so a full pass or any change to the model, its edit
        // object or repeats re-reads the array.
        if ((dirtyFlags & 0x1bL) != 0) {

                if (model != null) {
                    // read model.edit
                    modelEdit = model.getEdit();
                }
                // Moves observer slot 1 to whatever edit object is current; a null edit leaves
                // slot 1 observing nothing.
                updateRegistration(1, modelEdit);

                if (modelEdit != null) {
                    // read model.edit.repeats
                    modelEditRepeats = modelEdit.getRepeats();
                }

                // When model, edit or repeats is null, all seven booleans keep their false
                // defaults, so every row is drawn unchecked. getFromArray also returns false for
                // an index beyond the array instead of throwing.
                if (modelEditRepeats != null) {
                    // repeats are indexed from Sunday (0) to Monday (6)
                    modelEditRepeatsInt6 = getFromArray(modelEditRepeats, 6);
                    modelEditRepeatsInt2 = getFromArray(modelEditRepeats, 2);
                    modelEditRepeatsInt4 = getFromArray(modelEditRepeats, 4);
                    modelEditRepeatsInt1 = getFromArray(modelEditRepeats, 1);
                    modelEditRepeatsInt5 = getFromArray(modelEditRepeats, 5);
                    modelEditRepeatsInt3 = getFromArray(modelEditRepeats, 3);
                    modelEditRepeatsInt0 = getFromArray(modelEditRepeats, 0);
                }
        }

        // Pairs index with row as follows: 0 Sunday, 1 Saturday, 2 Friday, 3 Thursday, 4
        // Wednesday, 5 Tuesday, 6 Monday.
        if ((dirtyFlags & 0x1bL) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsFriday, modelEditRepeatsInt2);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsMonday, modelEditRepeatsInt6);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsSaturday, modelEditRepeatsInt1);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsSunday, modelEditRepeatsInt0);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsThursday, modelEditRepeatsInt3);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsTuesday, modelEditRepeatsInt5);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsWednesday, modelEditRepeatsInt4);
        }
        // The listeners are final fields, so they are attached only on the initial or
        // invalidateAll pass, and model changes never re-attach them.
        if ((dirtyFlags & 0x10L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsFriday, mCallback11);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsMonday, mCallback7);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsSaturday, mCallback12);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsSunday, mCallback13);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsThursday, mCallback10);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsTuesday, mCallback8);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsWednesday, mCallback9);
        }
    }
    // callback impls: each toggles one repeat day
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case follows the same chain: read the current model, its edit object and repeats,
        // and do nothing if any of them is null; otherwise write the inverted value back with
        // setRepeat.
        switch(sourceId) {
            case 1: {
                // Source id 1 comes from Monday's listener, mCallback7, and toggles index 6. If
                // repeats[6] is false, setRepeat(6, true) runs.
                int callbackArg_0Value = 6;
                com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
                if (model != null) {
                    com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = model.getEdit();
                    if (modelEdit != null) {
                        boolean[] modelEditRepeats = modelEdit.getRepeats();
                        if (modelEditRepeats != null) {
                            // Writes through setRepeat rather than the array, so the edit object
                            // can raise its repeats change. That raises 0x8 and redraws the
                            // checks.
                            modelEdit.setRepeat(callbackArg_0Value, !getFromArray(modelEditRepeats, callbackArg_0Value));
                        }
                    }
                }
                break;
            }
            case 2: {
                int callbackArg_0Value = 5;
                com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
                if (model != null) {
                    com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = model.getEdit();
                    if (modelEdit != null) {
                        boolean[] modelEditRepeats = modelEdit.getRepeats();
                        if (modelEditRepeats != null) {
                            modelEdit.setRepeat(callbackArg_0Value, !getFromArray(modelEditRepeats, callbackArg_0Value));
                        }
                    }
                }
                break;
            }
            case 3: {
                int callbackArg_0Value = 4;
                com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
                if (model != null) {
                    com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = model.getEdit();
                    if (modelEdit != null) {
                        boolean[] modelEditRepeats = modelEdit.getRepeats();
                        if (modelEditRepeats != null) {
                            modelEdit.setRepeat(callbackArg_0Value, !getFromArray(modelEditRepeats, callbackArg_0Value));
                        }
                    }
                }
                break;
            }
            case 4: {
                int callbackArg_0Value = 3;
                com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
                if (model != null) {
                    com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = model.getEdit();
                    if (modelEdit != null) {
                        boolean[] modelEditRepeats = modelEdit.getRepeats();
                        if (modelEditRepeats != null) {
                            modelEdit.setRepeat(callbackArg_0Value, !getFromArray(modelEditRepeats, callbackArg_0Value));
                        }
                    }
                }
                break;
            }
            case 5: {
                int callbackArg_0Value = 2;
                com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
                if (model != null) {
                    com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = model.getEdit();
                    if (modelEdit != null) {
                        boolean[] modelEditRepeats = modelEdit.getRepeats();
                        if (modelEditRepeats != null) {
                            modelEdit.setRepeat(callbackArg_0Value, !getFromArray(modelEditRepeats, callbackArg_0Value));
                        }
                    }
                }
                break;
            }
            case 6: {
                int callbackArg_0Value = 1;
                com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
                if (model != null) {
                    com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = model.getEdit();
                    if (modelEdit != null) {
                        boolean[] modelEditRepeats = modelEdit.getRepeats();
                        if (modelEditRepeats != null) {
                            modelEdit.setRepeat(callbackArg_0Value, !getFromArray(modelEditRepeats, callbackArg_0Value));
                        }
                    }
                }
                break;
            }
            case 7: {
                // Source id 7 comes from Sunday's listener, mCallback13, and toggles index 0.
                int callbackArg_0Value = 0;
                com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
                if (model != null) {
                    com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = model.getEdit();
                    if (modelEdit != null) {
                        boolean[] modelEditRepeats = modelEdit.getRepeats();
                        if (modelEditRepeats != null) {
                            modelEdit.setRepeat(callbackArg_0Value, !getFromArray(modelEditRepeats, callbackArg_0Value));
                        }
                    }
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.edit
        flag 3 (0x8L): model.edit.repeats
        flag 4 (0x10L): all (initial binding)
    flag mapping end*/
}
