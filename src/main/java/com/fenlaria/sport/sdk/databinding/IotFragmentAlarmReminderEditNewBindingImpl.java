/*
 * Binds the alarm and reminder edit screen's views to an AlarmRemindersViewModel, the model's
 * current AlarmRemind edit object, a click listener and an AlarmRemindConfig. Setters and observed
 * property changes each set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and pushes only the affected values into the views. The title EditText is
 * two-way: typed text is written back into the edit object through an inverse listener, and the
 * clear icon goes through _internalCallbackOnClick to empty the title. Two fields are observed:
 * slot 0 holds the model and slot 1 holds its edit object, and slot 1 is re-registered on every
 * model-related pass.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the shared click callback, created with source id 1,
 * calls back into _internalCallbackOnClick.
 */
public class IotFragmentAlarmReminderEditNewBindingImpl extends IotFragmentAlarmReminderEditNewBinding implements OnClickListener.Listener {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views found by id rather than by tag; the navigation bar
     * at slot 11 is the only view found this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener alarmReminderTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the title text changes and writes the current text into model.edit; the text
        // is dropped if the model or the edit object is null.
        @Override
        public void onChange() {
            // Inverse of model.edit.title
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(alarmReminderTitle);
            com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
            if (model != null) {
                com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = model.getEdit();
                if (modelEdit != null) {
                    modelEdit.setTitle(callbackArg_0);
                }
            }
        }
    };

    /**
     * Bit set of pending changes: 0x1 model, 0x2 model.edit, 0x4 onClick, 0x8 conf, 0x10 to 0x800
     * the edit's remindType, title, date, hour, min, schedule, repeats and vibType, and 0x1000 a
     * full rebind. The all-ones start value is overwritten by 0x1000 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IotFragmentAlarmReminderEditNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 12 view slots, indices 0 to 11, from the root and then hands them to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IotFragmentAlarmReminderEditNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields (model and model.edit). The casts fix which
        // slot each named view comes from; for example slot 3 is the title EditText and slot 1 is
        // the save text.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[3]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[5]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[7]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[9]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[8]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.fenlaria.sport.view.widget.NavigationBar) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only needed by mapBindings to locate the views, so they are reset to null
        // once the slots are filled.
        this.alarmReminderTitle.setTag(null);
        this.alarmSettingsDate.setTag(null);
        this.alarmSettingsRepeatSchedule.setTag(null);
        this.alarmSettingsRepeatVib.setTag(null);
        this.alarmSettingsRepeatWeek.setTag(null);
        this.alarmSettingsTime.setTag(null);
        this.ivClearEmail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.tvDelete.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings pass fills every view and
        // also installs the text watcher and the clear-icon listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps flag writes consistent with executeBindings, which reads and
        // resets the flags under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means the views have not yet caught up
            // with the variables.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.conf == variableId) {
            setConf((com.fenlaria.watch.adapter.api.UiConfig.AlarmRemindConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model) {
        // Observes the model's properties in slot 0, so their changes reach onChangeModel through
        // onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
        // The listener is not observed; bit 0x4 alone marks it, and executeBindings then attaches
        // it to the five settings rows and the delete and save texts.
        this.mOnClick = onClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    public void setConf(@Nullable com.fenlaria.watch.adapter.api.UiConfig.AlarmRemindConfig Conf) {
        // The config is not registered for observation, so changes inside an existing config
        // object only show after setConf or invalidateAll.
        this.mConf = Conf;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.conf);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model and slot 1 its edit object; returning true tells the base class that
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) object, fieldId);
            case 1 :
                return onChangeModelEdit((com.fenlaria.sport.viewmodel.bean.AlarmRemind) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model, int fieldId) {
        // BR._all means any property may have changed, so the model bit is set. A change of edit
        // sets 0x2 so that the new edit object is read and re-registered.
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
    private boolean onChangeModelEdit(com.fenlaria.sport.viewmodel.bean.AlarmRemind ModelEdit, int fieldId) {
        // Each edit property maps to its own bit so that executeBindings refreshes only the rows
        // that depend on it; for example a title change sets 0x20, which feeds both the title text
        // and the clear icon.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.remindType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.hour) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.min) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.schedule) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.repeats) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.vibType) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
        android.view.View.OnClickListener onClick = mOnClick;
        com.fenlaria.watch.adapter.api.UiConfig.AlarmRemindConfig conf = mConf;
        // The defaults of null, 0 and false mean a missing model, edit or config still yields
        // values to push: null remarks, hour and minute 0, and GONE for the optional rows.
        com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = null;
        int modelEditSchedule = 0;
        java.lang.String modelGetIntervalModelEditSchedule = null;
        int modelEditHour = 0;
        int modelEditMin = 0;
        java.lang.String alarmSettingsTimeResourcesStringIotHhMm = null;
        java.lang.String modelEditTitle = null;
        java.util.Date modelEditDate = null;
        java.lang.String modelFormatDateModelEditDate = null;
        int modelEditVibType = 0;
        java.lang.String modelGetVibTypesStrModelEditVibType = null;
        boolean[] modelEditRepeats = null;
        java.lang.String modelGetRepeatStringModelEditRepeats = null;
        boolean modelEditRemindTypeInt7 = false;
        int confRepeatType = 0;
        boolean confMultiType = false;
        boolean confSupportDate = false;
        boolean confRepeatTypeInt1 = false;
        boolean confRepeatTypeInt2 = false;
        boolean confRepeatTypeInt3 = false;
        boolean modelEditTitleLengthInt0 = false;
        boolean showClearButton = false;
        boolean showRepeatSchedule = false;
        boolean showRepeatWeek = false;
        int confMultiTypeViewVISIBLEViewGONE = 0;
        int confSupportDateViewVISIBLEViewGONE = 0;
        int repeatScheduleVisibility = 0;
        int repeatWeekVisibility = 0;
        int ivClearEmailVisibility = 0;

        // 0x1ff3 covers every model and edit bit plus the full-rebind bit, but not onClick (0x4)
        // or conf (0x8), so a change to either of those skips reading the model.
        if ((dirtyFlags & 0x1ff3L) != 0) {

                if (model != null) {
                    // read model.edit
                    modelEdit = model.getEdit();
                }
                // Re-registers slot 1 on whatever edit object the model now holds, so property
                // changes of a swapped-in edit object reach onChangeModelEdit.
                updateRegistration(1, modelEdit);

            // Each sub-block's mask is the full-rebind, model and edit bits plus the one property
            // it reads; here 0x1203 adds schedule (0x200).
            if ((dirtyFlags & 0x1203L) != 0) {

                    if (modelEdit != null) {
                        // read model.edit.schedule
                        modelEditSchedule = modelEdit.getSchedule();
                    }


                    // The model turns the schedule value into the schedule row's remark; with no
                    // edit object the value passed is 0.
                    if (model != null) {
                        // read model.getInterval(model.edit.schedule)
                        modelGetIntervalModelEditSchedule = model.getInterval(modelEditSchedule);
                    }
            }
            // 0x1183 includes both hour (0x80) and min (0x100) because one formatted string uses
            // both of them.
            if ((dirtyFlags & 0x1183L) != 0) {

                    if (modelEdit != null) {
                        // read model.edit.hour
                        modelEditHour = modelEdit.getHour();
                        // read model.edit.min
                        modelEditMin = modelEdit.getMin();
                    }


                    // read @string/iot_hh_mm
                    alarmSettingsTimeResourcesStringIotHhMm = alarmSettingsTime.getResources().getString(R.string.iot_hh_mm, modelEditHour, modelEditMin);
            }
            if ((dirtyFlags & 0x1023L) != 0) {

                    if (modelEdit != null) {
                        // read model.edit.title
                        modelEditTitle = modelEdit.getTitle();
                    }
            }
            if ((dirtyFlags & 0x1043L) != 0) {

                    if (modelEdit != null) {
                        // read model.edit.date
                        modelEditDate = modelEdit.getDate();
                    }


                    // With a null edit, formatDate receives null, so the model's formatDate
                    // decides what a missing date shows.
                    if (model != null) {
                        // read model.formatDate(model.edit.date)
                        modelFormatDateModelEditDate = model.formatDate(modelEditDate);
                    }
            }
            if ((dirtyFlags & 0x1803L) != 0) {

                    if (modelEdit != null) {
                        // read model.edit.vibType
                        modelEditVibType = modelEdit.getVibType();
                    }


                    if (model != null) {
                        // read model.getVibTypesStr(model.edit.vibType)
                        modelGetVibTypesStrModelEditVibType = model.getVibTypesStr(modelEditVibType);
                    }
            }
            if ((dirtyFlags & 0x1403L) != 0) {

                    if (modelEdit != null) {
                        // read model.edit.repeats
                        modelEditRepeats = modelEdit.getRepeats();
                    }


                    if (model != null) {
                        // read model.getRepeatString(model.edit.repeats)
                        modelGetRepeatStringModelEditRepeats = model.getRepeatString(modelEditRepeats);
                    }
            }
            // 0x1033 includes remindType (0x10) and title (0x20), since both decide whether the
            // clear icon shows.
            if ((dirtyFlags & 0x1033L) != 0) {

                    // read model.edit.remindType == 7
                    modelEditRemindTypeInt7 = (modelEdit != null ? modelEdit.getRemindType() : 0) == 7;
                if((dirtyFlags & 0x1033L) != 0) {
                    if(modelEditRemindTypeInt7) {
                            // Bits above 0x1000 only steer the rest of this pass: 0x4000 requests
                            // the title length check below, and 0x2000 skips it.
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // Only a conf change (0x8) or a full rebind recomputes visibility. If conf is null,
        // multiType, supportDate and repeatType stay false or 0, which hides the date row, the
        // list and both repeat rows.
        if ((dirtyFlags & 0x1008L) != 0) {

                if (conf != null) {
                    // read conf.multiType()
                    confMultiType = conf.multiType();
                    // read conf.supportDate()
                    confSupportDate = conf.supportDate();
                    // read conf.repeatType()
                    confRepeatType = conf.repeatType();
                }
            if((dirtyFlags & 0x1008L) != 0) {
                if(confMultiType) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x1008L) != 0) {
                if(confSupportDate) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read conf.multiType() ? View.VISIBLE : View.GONE
                confMultiTypeViewVISIBLEViewGONE = (confMultiType) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read conf.supportDate() ? View.VISIBLE : View.GONE
                confSupportDateViewVISIBLEViewGONE = (confSupportDate) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read conf.repeatType() == 1
                confRepeatTypeInt1 = (confRepeatType) == (1);
                // read conf.repeatType() == 2
                confRepeatTypeInt2 = (confRepeatType) == (2);
            // Bits 0x1000000 and 0x800000 record whether repeatType is 1; the "not 1" bit 0x800000
            // is one of the two that enable the repeatType == 3 test below.
            if((dirtyFlags & 0x1008L) != 0) {
                if(confRepeatTypeInt1) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if((dirtyFlags & 0x1008L) != 0) {
                if(confRepeatTypeInt2) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // The title length matters only when remindType is 7, since for any other type the clear
        // icon is hidden whatever the title holds.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (modelEdit != null) {
                    // read model.edit.title
                    modelEditTitle = modelEdit.getTitle();
                }


                // read model.edit.title.length() > 0
                modelEditTitleLengthInt0 = (modelEditTitle != null ? modelEditTitle.length() : 0) > 0;
        }
        // repeatType == 3 is evaluated only when repeatType is not 2 (0x8000) or not 1 (0x800000);
        // those are the cases where one of the ORs below falls through to it.
        if ((dirtyFlags & 0x808000L) != 0) {

                // read conf.repeatType() == 3
                confRepeatTypeInt3 = (confRepeatType) == (3);
        }
        if ((dirtyFlags & 0x1033L) != 0) {

                // read model.edit.remindType == 7 ? model.edit.title.length() > 0 : false
                showClearButton = ((modelEditRemindTypeInt7) ? (modelEditTitleLengthInt0) : (false));
            if((dirtyFlags & 0x1033L) != 0) {
                if(showClearButton) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                ivClearEmailVisibility = (showClearButton) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x1008L) != 0) {

                // read conf.repeatType() == 2 || conf.repeatType() == 3
                showRepeatSchedule = ((confRepeatTypeInt2) ? (true) : (confRepeatTypeInt3));
                // read conf.repeatType() == 1 || conf.repeatType() == 3
                showRepeatWeek = ((confRepeatTypeInt1) ? (true) : (confRepeatTypeInt3));
            if((dirtyFlags & 0x1008L) != 0) {
                if(showRepeatSchedule) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if((dirtyFlags & 0x1008L) != 0) {
                if(showRepeatWeek) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }


                repeatScheduleVisibility = (showRepeatSchedule) ? android.view.View.VISIBLE : android.view.View.GONE;
                repeatWeekVisibility = (showRepeatWeek) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x1013L) != 0) {

                // The title can be edited only when remindType is 7; MyBindingAdapter.inputEnable
                // receives the same flag that is passed to setEnabled.
                com.fenlaria.sport.view.widget.MyBindingAdapter.inputEnable(this.alarmReminderTitle, modelEditRemindTypeInt7);
                this.alarmReminderTitle.setEnabled(modelEditRemindTypeInt7);
        }
        if ((dirtyFlags & 0x1023L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alarmReminderTitle, modelEditTitle);
        }
        // The text watcher and the clear-icon listener depend on no variable, so they are
        // installed only on a full rebind.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.alarmReminderTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, alarmReminderTitleandroidTextAttrChanged);
            this.ivClearEmail.setOnClickListener(mCallback14);
        }
        // The single listener given to setOnClick receives clicks from all seven views bound here.
        if ((dirtyFlags & 0x1004L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.alarmSettingsDate, onClick);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.alarmSettingsRepeatSchedule, onClick);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.alarmSettingsRepeatVib, onClick);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.alarmSettingsRepeatWeek, onClick);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.alarmSettingsTime, onClick);
            this.tvDelete.setOnClickListener(onClick);
            this.tvSave.setOnClickListener(onClick);
        }
        // The date row follows supportDate, the list follows multiType, and the two repeat rows
        // follow the repeatType results worked out above.
        if ((dirtyFlags & 0x1008L) != 0) {

            this.alarmSettingsDate.setVisibility(confSupportDateViewVISIBLEViewGONE);
            this.alarmSettingsRepeatSchedule.setVisibility(repeatScheduleVisibility);
            this.alarmSettingsRepeatWeek.setVisibility(repeatWeekVisibility);
            this.recyclerView.setVisibility(confMultiTypeViewVISIBLEViewGONE);
        }
        // Each remark is pushed only when its own property bit, the edit, the model or the
        // full-rebind bit is dirty.
        if ((dirtyFlags & 0x1043L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.alarmSettingsDate, modelFormatDateModelEditDate);
        }
        if ((dirtyFlags & 0x1203L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.alarmSettingsRepeatSchedule, modelGetIntervalModelEditSchedule);
        }
        if ((dirtyFlags & 0x1803L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.alarmSettingsRepeatVib, modelGetVibTypesStrModelEditVibType);
        }
        if ((dirtyFlags & 0x1403L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.alarmSettingsRepeatWeek, modelGetRepeatStringModelEditRepeats);
        }
        if ((dirtyFlags & 0x1183L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.alarmSettingsTime, alarmSettingsTimeResourcesStringIotHhMm);
        }
        if ((dirtyFlags & 0x1033L) != 0) {

            this.ivClearEmail.setVisibility(ivClearEmailVisibility);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // model
            com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.edit
            com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = null;
            // model.edit != null
            boolean modelEditJavaLangObjectNull = false;



            // Does nothing if the model or its edit object is null. Otherwise the empty title goes
            // to the edit object, and if that object notifies BR.title, the text is rebound and
            // the clear icon is hidden.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelEdit = model.getEdit();

                modelEditJavaLangObjectNull = (modelEdit) != (null);
                if (modelEditJavaLangObjectNull) {


                    // clear the title
                    modelEdit.setTitle("");
                }
            }
    }
}
