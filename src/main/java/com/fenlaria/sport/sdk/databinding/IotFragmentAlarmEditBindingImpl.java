/*
 * Binds the alarm-edit screen's views to an AlarmRemindersViewModel, an AlarmRemindConfig and one
 * shared click listener. Setters and observed property changes only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, reads
 * model.edit's title, repeats and remindLater and config.snooze(), and pushes into the views only
 * the values whose bits are set. Text typed into etContent flows back into model.edit's title
 * through etContentTextListener, and the clear icon's click empties that title. Both write-backs
 * do nothing when model or model.edit is null. The model and its edit object are observed in
 * listener slots 0 and 1, and slot 1 is re-registered whenever the edit is re-read.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.contrarywind.view.WheelView;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.sdk.generated.callback.OnClickListener;
import com.fenlaria.sport.view.widget.NavigationBar;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.AlarmRemindersViewModel;
import com.fenlaria.watch.adapter.api.UiConfig;

public class IotFragmentAlarmEditBindingImpl extends IotFragmentAlarmEditBinding implements com.fenlaria.sport.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Null means mapBindings resolves no included layouts for this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that carry no binding expression to their index in the bindings array,
        // so the nav bar and the hour and minute wheels land at 7, 8 and 9, matching the casts in
        // the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav_bar, 7);
        sViewsWithIds.put(R.id.hour_wheel, 8);
        sViewsWithIds.put(R.id.min_wheel, 9);
    }
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    /**
     * Click listener with source id 1, routed to _internalCallbackOnClick; it is attached to the
     * clear icon only during a full-invalidation bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContentTextListener = new androidx.databinding.InverseBindingListener() {
        // Reads the EditText's current text and stores it as the edit's title, re-reading
        // model.getEdit() each time so the text goes to whichever edit object is current; the
        // change is dropped when model or model.edit is null.
        @Override
        public void onChange() {
            // Inverse of model.edit.title
            //         is model.edit.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // model.edit
            com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = null;
            // model
            com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.edit != null
            boolean modelEditJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                modelEdit = model.getEdit();

                modelEditJavaLangObjectNull = (modelEdit) != (null);
                if (modelEditJavaLangObjectNull) {




                    modelEdit.setTitle(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Multi-purpose Listener
    private static final int LISTENER_IDX_MODEL = 0;
    /**
     * Slot indexes passed to updateRegistration and matched in onFieldChange; the constructor
     * declares two such slots to the base class.
     */
    private static final int LISTENER_IDX_MODEL_EDIT = 1;

    /**
     * Index layout of bindings: 0 root LinearLayout, 1 tvSave, 2 etContent, 3 ivClearEmail, 4
     * settingsRepeats, 5 settingsSnooze, 6 tvDelete, 7 to 9 from sViewsWithIds; the 2 after root
     * is the observed-field count.
     */
    private IotFragmentAlarmEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (EditText) bindings[2], (WheelView) bindings[8], (ImageView) bindings[3],
                (WheelView) bindings[9], (NavigationBar) bindings[7], (SettingsItemComposeView) bindings[4],
                (SettingsItemComposeView) bindings[5], (TextView) bindings[6], (TextView) bindings[1]);
        // Clears the tags mapBindings used to find these views so those markers do not stay on the
        // views.
        this.etContent.setTag(null);
        this.ivClearEmail.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsRepeats.setTag(null);
        this.settingsSnooze.setTag(null);
        this.tvDelete.setTag(null);
        this.tvSave.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Sets the invalidate-all bit so the first executeBindings runs every block, including the
        // one-time EditText setup.
        invalidateAll();
    }

    public IotFragmentAlarmEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings scans the root for 10 views, filling bindings indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because 0x80 alone is enough: every mask tested in
            // executeBindings (0xf3, 0xc3, 0x93, 0xa3, 0x84, 0x88, 0x80) contains it, and 0x2000
            // is derived during the pass.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or observed change has set bits that executeBindings has not
            // yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so callers know the variable was not
        // applied.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((AlarmRemindersViewModel) variable);
        }
        else if (BR.config == variableId) {
            setConfig((UiConfig.AlarmRemindConfig) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Property setters
    public void setModel(@Nullable com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model) {
        // Moves the slot-0 observer from the old model to the new one, so later edit changes reach
        // onChangeModel; config and onClick get no such registration and are applied only when
        // their setters are called again.
        updateRegistration(LISTENER_IDX_MODEL, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every model-dependent mask (0xf3, 0xc3, 0x93, 0xa3), so a new
            // model refreshes title, repeats and snooze remark.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    public void setConfig(@Nullable com.fenlaria.watch.adapter.api.UiConfig.AlarmRemindConfig Config) {
        this.mConfig = Config;
        synchronized(this) {
            // Bit 0x4 matches only the 0x84 mask, so a new config refreshes just the snooze row's
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.config);
        super.requestRebind();
    }
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x8 matches only the 0x88 mask, which re-attaches the listener to the four
            // clickable views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false for an unknown slot or property tells the base class no rebind is
        // needed.
        switch (localFieldId) {
            case LISTENER_IDX_MODEL :
                return onChangeModel((com.fenlaria.sport.viewmodel.AlarmRemindersViewModel) object, fieldId);
            case LISTENER_IDX_MODEL_EDIT :
                return onChangeModelEdit((com.fenlaria.sport.viewmodel.bean.AlarmRemind) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.AlarmRemindersViewModel Model, int fieldId) {
        // Any model property other than all or edit is ignored; an edit change sets 0x2 so the
        // edit is re-read and re-registered in slot 1.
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
        // A whole-edit change (0x2) refreshes every edit-derived view, while title, repeats and
        // remindLater set 0x10, 0x20 and 0x40 so only their own views are rebound.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.repeats) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.remindLater) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means changes arriving during this pass set
        // fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelEditRemindLater = 0;
        com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = null;
        java.lang.String modelEditTitle = null;
        int settingsSnoozeVisibleConfigSnooze = 0;
        int modelEditTitleLength = 0;
        boolean modelEditTitleLengthGreaterThan0 = false;
        int ivClearEmailVisibleModelEditTitleLengthGreaterThan0 = 0;
        boolean modelEditRemindLaterGreaterThan0 = false;
        boolean configSnooze = false;
        com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
        java.lang.String settingsSnoozeGetResourcesGetStringIotIntervalMin = null;
        java.lang.String settingsSnoozeRemarkModelEditRemindLaterGreaterThan0 = null;
        boolean[] modelEditRepeats = null;
        java.lang.String modelGetRepeatString = null;
        com.fenlaria.watch.adapter.api.UiConfig.AlarmRemindConfig config = mConfig;
        android.view.View.OnClickListener onClick = mOnClick;

        // Mask 0xf3 covers model, edit, title, repeats, remindLater and invalidate-all, that is,
        // any reason to re-read model.edit.
        if ((dirtyFlags & 0xf3L) != 0) {

                if (model != null) {
                    // read model.edit
                    modelEdit = model.getEdit();
                }
                // Re-registering here keeps slot 1 observing the current edit; a null edit leaves
                // the slot with nothing to observe.
                updateRegistration(LISTENER_IDX_MODEL_EDIT, modelEdit);

                // For remindLater 5 the test is true and 0x2000 is set so the interval text is
                // formatted below; for 0 (also the value when edit is null) 0x1000 is set and the
                // remark becomes empty.
                if ((dirtyFlags & 0xc3L) != 0) {
                    if (modelEdit != null) {
                        // read model.edit.remindLater
                        modelEditRemindLater = modelEdit.getRemindLater();
                    }


                    // read model.edit.remindLater > 0
                    modelEditRemindLaterGreaterThan0 = (modelEditRemindLater) > (0);
                    if(modelEditRemindLaterGreaterThan0) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A null title counts as length 0, so the clear icon is GONE; a title of "Wake"
                // has length 4 and makes it VISIBLE.
                if ((dirtyFlags & 0x93L) != 0) {


                    if (modelEdit != null) {
                        // read model.edit.title
                        modelEditTitle = modelEdit.getTitle();
                    }


                    // read (model.edit.title).length()
                    modelEditTitleLength = ((modelEditTitle) != null) ? (modelEditTitle.length()) : (0);


                    // read (model.edit.title.length()) > (0)
                    modelEditTitleLengthGreaterThan0 = (modelEditTitleLength) > (0);
                    if(modelEditTitleLengthGreaterThan0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }

                    // read model.edit.title.length() > 0 ? View.VISIBLE : View.GONE
                    ivClearEmailVisibleModelEditTitleLengthGreaterThan0 = (modelEditTitleLengthGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
                // With a null edit, getRepeatString still receives null repeats; with a null model
                // the repeat text stays null.
                if ((dirtyFlags & 0xa3L) != 0) {
                        if (modelEdit != null) {
                            // read model.edit.repeats
                            modelEditRepeats = modelEdit.getRepeats();
                        }
                        if (model != null) {
                            // read model.getRepeatString(model.edit.repeats)
                            modelGetRepeatString = model.getRepeatString(modelEditRepeats);
                        }
                }
        }
        // A null config is treated as snooze false, which hides the snooze row.
        if ((dirtyFlags & 0x84L) != 0) {


            if (config != null) {
                // read config.snooze()
                configSnooze = config.snooze();
            }
            if(configSnooze) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }

            // read config.snooze() ? View.VISIBLE : View.GONE
            settingsSnoozeVisibleConfigSnooze = (configSnooze) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Formats the interval string with the minute count only when the greater-than-zero branch
        // was chosen, using the snooze row's resources.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read @string/iot_interval_min(model.edit.remindLater)
            settingsSnoozeGetResourcesGetStringIotIntervalMin = settingsSnooze.getResources().getString(R.string.iot_interval_min, Integer.valueOf(modelEditRemindLater));
        }
        // Picks the formatted interval when remindLater is positive, otherwise an empty remark, so
        // zero or negative values show no interval.
        if ((dirtyFlags & 0xc3L) != 0) {

                // read model.edit.remindLater > 0 ? @string/iot_interval_min(model.edit.remindLater) : ""
                settingsSnoozeRemarkModelEditRemindLaterGreaterThan0 = (modelEditRemindLaterGreaterThan0) ? (settingsSnoozeGetResourcesGetStringIotIntervalMin) : ("");
        }
        // batch finished
        if ((dirtyFlags & 0x88L) != 0) {

            // One listener receives clicks from repeats, snooze, delete and save, so telling them
            // apart falls to that listener.
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsRepeats, onClick);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.bindOnClick(this.settingsSnooze, onClick);
            this.tvDelete.setOnClickListener(onClick);
            this.tvSave.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.settingsSnooze.setVisibility(settingsSnoozeVisibleConfigSnooze);
        }
        // Runs only on full invalidation because none of this depends on a variable: a
        // 15-character limit, the inverse text listener and the clear-icon callback.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etContent, 15);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etContentTextListener);
            this.ivClearEmail.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x93L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, modelEditTitle);
            // Visibility and text come from the same title read, so the icon hides exactly when
            // the text is empty or null.
            this.ivClearEmail.setVisibility(ivClearEmailVisibleModelEditTitleLengthGreaterThan0);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.settingsRepeats, modelGetRepeatString);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.settingsSnooze, settingsSnoozeRemarkModelEditRemindLaterGreaterThan0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.fenlaria.sport.viewmodel.AlarmRemindersViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // model.edit
        com.fenlaria.sport.viewmodel.bean.AlarmRemind modelEdit = null;
        // model.edit != null
        boolean modelEditJavaLangObjectNull = false;



        // The sourceId is not checked because mCallback1 is the only callback; emptying the title
        // hides the clear icon on the next bind if the edit reports BR.title, which
        // onChangeModelEdit maps to 0x10.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            modelEdit = model.getEdit();

            modelEditJavaLangObjectNull = (modelEdit) != (null);
            if (modelEditJavaLangObjectNull) {




                modelEdit.setTitle("");
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model
        0x2L: model.edit
        0x4L: config
        0x8L: onClick
        0x10L: model.edit.title
        0x20L: model.edit.repeats
        0x40L: model.edit.remindLater
        0x80L: invalidate all
        0x100L / 0x200L: config.snooze() false / true
        0x400L / 0x800L: model.edit.title.length() > 0 false / true
        0x1000L / 0x2000L: model.edit.remindLater > 0 false / true
    flag mapping end*/
}
