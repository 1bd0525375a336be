/*
 * Binds a device settings screen of 41 views to four variables (a WatchPrefs, a
 * DeviceSettingsViewModel, a click listener and a checked-change listener) and to an included
 * header binding. Setters and LiveData observers only set bits in two dirty words and ask for a
 * rebind. executeBindings then takes and clears those bits under the lock, reads only the sources
 * whose bits are set, derives visibility, enabled and checked states, and writes them into the
 * views. Observed local fields 0 to 17 map to bits 1<<0 to 1<<17; the four variables and full
 * invalidation own bits 0x40000 to 0x200000, and every mask tested during a pass includes
 * 0x200000.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.iot.sdk.config.WYIotOption;
import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.prefs.WatchPrefs;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.sport.viewmodel.DeviceSettingsViewModel;
import com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings;
import com.fenlaria.watch.adapter.bean.settings.DoNotDisturb;
import com.fenlaria.watch.adapter.bean.settings.DrinkingReminder;
import com.fenlaria.watch.adapter.bean.settings.HeartRateDetector;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;
import com.fenlaria.watch.adapter.bean.settings.SedentaryReminder;
import com.fenlaria.watch.adapter.bean.settings.SleepSettings;
import com.fenlaria.watchsdk.listeners.ConnectState;

import java.util.List;

/**
 * Holds no settings state of its own beyond the dirty words and view references. The variables
 * live in the superclass fields mPrefs, mModel, mOnClick and mCheckListener. Branch bits recorded
 * during one pass fill nearly all 64 bits of the first working word, so further branch bits go
 * into a second word.
 */
public class IotFragmentDeviceSettingsBindingImpl extends IotFragmentDeviceSettingsBinding {

    /**
     * Describes the included layouts for the 41 view slots. Slot 1 hosts the
     * iot_layout_device_header layout, and mapBindings places that child binding at slot 40, which
     * the constructor later casts to IotLayoutDeviceHeaderBinding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(41);
        sIncludes.setIncludes(1, 
            new String[] {"iot_layout_device_header"},
            new int[] {40},
            new int[] {com.fenlaria.sport.sdk.R.layout.iot_layout_device_header});
        // No view is located through an id table. Every view reference comes from its fixed index
        // in the bindings array that mapBindings fills.
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    /**
     * Both words start with every bit set. The constructor's final invalidateAll replaces them
     * with the single full-refresh bit before any pass runs.
     */
    private long mDirtyFlags_1 = -1L;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * LinearLayout at slot 1, the parent that receives the included header layout according to
     * sIncludes.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * ConstraintLayout at slot 4. Its visibility follows the device-info checks in
     * executeBindings, written under mask 0x209000.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    /**
     * Walks the view tree under root once, collecting 41 views plus the included header binding
     * into an array indexed as the layout defines. It then hands that array to the private
     * constructor.
     */
    public IotFragmentDeviceSettingsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to its view type and passes them to the superclass in the order its
     * fields expect. A slot holding an unexpected type would fail here with ClassCastException.
     */
    private IotFragmentDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 18 is the number of observable local fields, matching onFieldChange cases 0 to
        // 17 and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 18
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.fenlaria.sport.sdk.databinding.IotLayoutDeviceHeaderBinding) bindings[40]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[13]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[17]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[29]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[25]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[16]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[34]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[35]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[27]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[18]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[12]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[36]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[28]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[26]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[37]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[14]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[38]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[21]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[15]
            , (com.fenlaria.sport.view.widget.TextSwitchItemView) bindings[19]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[33]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[30]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[32]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[22]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[24]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[23]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that marked each mapped view during lookup, once the view is held in a
        // field.
        this.btnReconnection.setTag(null);
        this.clNotcennect.setTag(null);
        // Attaches the included header binding to this binding as its container, so the later
        // calls to invalidateAll, setLifecycleOwner and executeBindingsOn reach it.
        setContainedBinding(this.cslHeader);
        this.devSettingsAlarmReminder.setTag(null);
        this.devSettingsBodyTemperature.setTag(null);
        this.devSettingsCustomCrown.setTag(null);
        this.devSettingsDndReminder.setTag(null);
        this.devSettingsDrinkingReminder.setTag(null);
        this.devSettingsFindDevice.setTag(null);
        this.devSettingsFirmwareUpgrade.setTag(null);
        this.devSettingsGoals.setTag(null);
        this.devSettingsHeartRate.setTag(null);
        this.devSettingsMsgReminder.setTag(null);
        this.devSettingsOtaBuiltIn.setTag(null);
        this.devSettingsPointerTiming.setTag(null);
        this.devSettingsRaiseAwake.setTag(null);
        this.devSettingsReboot.setTag(null);
        this.devSettingsReminders.setTag(null);
        this.devSettingsResetDevice.setTag(null);
        this.devSettingsScreen.setTag(null);
        this.devSettingsSedentaryReminder.setTag(null);
        this.devSettingsSleep.setTag(null);
        this.devSettingsSportPermission.setTag(null);
        this.devSettingsTakePhoto.setTag(null);
        this.devSettingsUnbindDevice.setTag(null);
        this.devSettingsUnbindDevice1.setTag(null);
        this.devSettingsUnbindDevice2.setTag(null);
        this.devSettingsVibration.setTag(null);
        this.devSettingsWatchDialManage.setTag(null);
        this.devSettingsWatchFaceL42a.setTag(null);
        this.devSettingsWatchFaceP03a.setTag(null);
        this.devSettingsWatchFaceS22.setTag(null);
        this.devSettingsWeather.setTag(null);
        this.llGoUpdate.setTag(null);
        this.llSettings.setTag(null);
        // The root ScrollView at slot 0 is kept only to clear its tag, since no binding expression
        // writes to it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tipsOtaInProgress.setTag(null);
        this.tvGoUpdate.setTag(null);
        this.txDeviceHelp.setTag(null);
        // Tags the root view with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind. Until executeBindings runs, every view keeps its inflated
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Also marks the header binding for a full refresh, so both layouts rebuild in the same
        // pass triggered by requestRebind.
        cslHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The two dirty words are read together under the lock, so a concurrent setter cannot be
        // half-observed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        // The header is checked outside this object's lock, because it manages its own pending
        // state.
        if (cslHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.prefs == variableId) {
            setPrefs((com.fenlaria.sport.persistence.prefs.WatchPrefs) variable);
        }
        else if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.DeviceSettingsViewModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (BR.checkListener == variableId) {
            setCheckListener((com.fenlaria.sport.view.widget.SettingsItemComposeView.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrefs(@Nullable com.fenlaria.sport.persistence.prefs.WatchPrefs Prefs) {
        this.mPrefs = Prefs;
        synchronized(this) {
            // A null prefs is accepted: the next pass registers null LiveData on fields 3, 5, 8,
            // 10, 13, 14 and 17, which clears old observers and leaves every switch unchecked.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.prefs);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.fenlaria.sport.viewmodel.DeviceSettingsViewModel Model) {
        // Moves the field-15 observer from the previous model to this one before storing it.
        // Passing null only removes the observer.
        updateRegistration(15, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public void setCheckListener(@Nullable com.fenlaria.sport.view.widget.SettingsItemComposeView.OnCheckedChangeListener CheckListener) {
        this.mCheckListener = CheckListener;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BR.checkListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cslHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelRetryTips((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelPrefs((androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangePrefsLiveScreen((androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.ScreenSettings>) object, fieldId);
            case 4 :
                return onChangeModelResetting((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangePrefsLiveDrink((androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.DrinkingReminder>) object, fieldId);
            case 6 :
                return onChangeCslHeader((com.fenlaria.sport.sdk.databinding.IotLayoutDeviceHeaderBinding) object, fieldId);
            case 7 :
                return onChangeModelBattery((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangePrefsLiveDnd((androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.DoNotDisturb>) object, fieldId);
            case 9 :
                return onChangeModelState((androidx.lifecycle.LiveData<com.fenlaria.watchsdk.listeners.ConnectState>) object, fieldId);
            case 10 :
                return onChangePrefsLiveBodyTemperature((androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings>) object, fieldId);
            case 11 :
                return onChangeModelIsOta((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeModelDeviceInfo((androidx.lifecycle.LiveData<com.fenlaria.sport.persistence.bean.DeviceInfoBean>) object, fieldId);
            case 13 :
                return onChangePrefsLiveSleep((androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.SleepSettings>) object, fieldId);
            case 14 :
                return onChangePrefsLiveSedentary((androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.SedentaryReminder>) object, fieldId);
            case 15 :
                return onChangeModel((com.fenlaria.sport.viewmodel.DeviceSettingsViewModel) object, fieldId);
            case 16 :
                return onChangeModelOtaAvailable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangePrefsLiveRate((androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.HeartRateDetector>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for whole-object notifications (BR._all), the id under which
     * LiveData value changes arrive. Any other property id returns false and leaves the flags
     * alone. Bit 0x1 here feeds masks 0x219a97 and 0x208001, which control the visibility of
     * txDeviceHelp.
     */
    private boolean onChangeModelRetryTips(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelRetryTips, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds mask 0x208802, which enables most rows, and mask 0x208002, which enables the
     * firmware upgrade and built-in OTA rows.
     */
    private boolean onChangeModelEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ModelEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds mask 0x208004, which recomputes the visibility of every listed settings row
     * from the supported-key list.
     */
    private boolean onChangeModelPrefs(androidx.lifecycle.MutableLiveData<java.util.List<java.lang.String>> ModelPrefs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds mask 0x240008, which re-reads ScreenSettings for the raise-awake and screen
     * switches.
     */
    private boolean onChangePrefsLiveScreen(androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.ScreenSettings> PrefsLiveScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 lies inside mask 0x209210, so a resetting change reruns the device-info and
     * reconnection-button logic.
     */
    private boolean onChangeModelResetting(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelResetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds mask 0x240020, which re-reads the drinking reminder switch.
     */
    private boolean onChangePrefsLiveDrink(androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.DrinkingReminder> PrefsLiveDrink, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 is set for a whole-object change of the included header binding.
     */
    private boolean onChangeCslHeader(com.fenlaria.sport.sdk.databinding.IotLayoutDeviceHeaderBinding CslHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds mask 0x218080 (OTA dot) and mask 0x208080 (remark on the firmware and OTA
     * rows).
     */
    private boolean onChangeModelBattery(androidx.lifecycle.LiveData<java.lang.Integer> ModelBattery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds mask 0x240100, which re-reads the do-not-disturb switch.
     */
    private boolean onChangePrefsLiveDnd(androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.DoNotDisturb> PrefsLiveDnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds masks 0x209210 and 0x209200, which cover the reconnection button, the
     * not-connected panel and the settings list.
     */
    private boolean onChangeModelState(androidx.lifecycle.LiveData<com.fenlaria.watchsdk.listeners.ConnectState> ModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds mask 0x240400, which re-reads the body temperature switch.
     */
    private boolean onChangePrefsLiveBodyTemperature(androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings> PrefsLiveBodyTemperature, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 feeds mask 0x208800 (OTA tip and unbind enabling) and mask 0x208802 (row
     * enabling).
     */
    private boolean onChangeModelIsOta(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsOta, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds masks 0x209000, 0x209200 and 0x209210, which cover container 4 and all the
     * connection-dependent views.
     */
    private boolean onChangeModelDeviceInfo(androidx.lifecycle.LiveData<com.fenlaria.sport.persistence.bean.DeviceInfoBean> ModelDeviceInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 feeds mask 0x242000, which re-reads the sleep switch.
     */
    private boolean onChangePrefsLiveSleep(androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.SleepSettings> PrefsLiveSleep, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 feeds mask 0x244000, which re-reads the sedentary reminder switch.
     */
    private boolean onChangePrefsLiveSedentary(androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.SedentaryReminder> PrefsLiveSedentary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Uses the same bit as setModel, so any whole-model notification forces every model-derived
     * value to be recomputed.
     */
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.DeviceSettingsViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 lies in mask 0x218080, so a change reruns the battery and OTA-dot logic. The
     * value itself is read only while the battery level is known.
     */
    private boolean onChangeModelOtaAvailable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelOtaAvailable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 feeds mask 0x260000, which re-reads the heart-rate switch.
     */
    private boolean onChangePrefsLiveRate(androidx.lifecycle.LiveData<com.fenlaria.watch.adapter.bean.settings.HeartRateDetector> PrefsLiveRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // Both dirty words are copied and zeroed inside the lock, so a change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The variables are read once into locals, so every stage of this pass sees the same
        // objects even if a setter runs concurrently.
        WatchPrefs prefs = mPrefs;
        DeviceSettingsViewModel model = mModel;
        View.OnClickListener onClick = mOnClick;
        SettingsItemComposeView.OnCheckedChangeListener checkListener = mCheckListener;
        boolean sleepOn;
        boolean sedentaryOn;
        boolean screenEnable;
        boolean screenOn;
        boolean heartRateOn;
        boolean bodyTemperatureOn;
        boolean dndEnable;
        boolean drinkOn;

        // switch states read from the watch prefs
        if ((dirtyFlags & 0x266528L) != 0) {
            // The screen block runs when the full-refresh bit, the prefs variable or the screen
            // LiveData (0x8) is dirty. Registration on field 3 happens even with null, which drops
            // any observer on the previous prefs' LiveData.
            if ((dirtyFlags & 0x240008L) != 0) {
                // read prefs.getLiveScreen()
                LiveData<ScreenSettings> prefsLiveScreen = null;
                if (prefs != null) {
                    prefsLiveScreen = prefs.getLiveScreen();
                }
                updateLiveDataRegistration(3, prefsLiveScreen);
                ScreenSettings screenSettings = null;
                if (prefsLiveScreen != null) {
                    screenSettings = prefsLiveScreen.getValue();
                }
                // A null prefs, LiveData or value leaves both screen flags false, so both switches
                // render unchecked.
                if (screenSettings != null) {
                    screenEnable = screenSettings.isEnable();
                    screenOn = screenSettings.isOn();
                } else {
                    screenOn = false;
                    screenEnable = false;
                }
            } else {
                screenOn = false;
                screenEnable = false;
            }
            // The drinking reminder is re-read for full refresh, a new prefs or its own LiveData
            // (0x20), and is registered as field 5.
            if ((dirtyFlags & 0x240020L) != 0) {
                // read prefs.getLiveDrink()
                LiveData<DrinkingReminder> prefsLiveDrink = null;
                if (prefs != null) {
                    prefsLiveDrink = prefs.getLiveDrink();
                }
                updateLiveDataRegistration(5, prefsLiveDrink);
                DrinkingReminder drinkingReminder = null;
                if (prefsLiveDrink != null) {
                    drinkingReminder = prefsLiveDrink.getValue();
                }
                if (drinkingReminder != null) {
                    drinkOn = drinkingReminder.isOn();
                } else {
                    drinkOn = false;
                }
            } else {
                drinkOn = false;
            }
            // Do-not-disturb exposes its switch through isEnable, while the other reminders use
            // isOn. The value is registered as field 8.
            if ((dirtyFlags & 0x240100L) != 0) {
                // read prefs.getLiveDnd()
                LiveData<DoNotDisturb> prefsLiveDnd = null;
                if (prefs != null) {
                    prefsLiveDnd = prefs.getLiveDnd();
                }
                updateLiveDataRegistration(8, prefsLiveDnd);
                DoNotDisturb doNotDisturb = null;
                if (prefsLiveDnd != null) {
                    doNotDisturb = prefsLiveDnd.getValue();
                }
                if (doNotDisturb != null) {
                    dndEnable = doNotDisturb.isEnable();
                } else {
                    dndEnable = false;
                }
            } else {
                dndEnable = false;
            }
            // The body temperature setting is registered as field 10. A null value leaves its
            // switch unchecked.
            if ((dirtyFlags & 0x240400L) != 0) {
                // read prefs.getLiveBodyTemperature()
                LiveData<BodyTemperatureSettings> prefsLiveBodyTemperature = null;
                if (prefs != null) {
                    prefsLiveBodyTemperature = prefs.getLiveBodyTemperature();
                }
                updateLiveDataRegistration(10, prefsLiveBodyTemperature);
                BodyTemperatureSettings bodyTemperatureSettings = null;
                if (prefsLiveBodyTemperature != null) {
                    bodyTemperatureSettings = prefsLiveBodyTemperature.getValue();
                }
                if (bodyTemperatureSettings != null) {
                    bodyTemperatureOn = bodyTemperatureSettings.isOn();
                } else {
                    bodyTemperatureOn = false;
                }
            } else {
                bodyTemperatureOn = false;
            }
            // The sleep setting is registered as field 13 and re-read under mask 0x242000.
            if ((dirtyFlags & 0x242000L) != 0) {
                // read prefs.getLiveSleep()
                LiveData<SleepSettings> prefsLiveSleep = null;
                if (prefs != null) {
                    prefsLiveSleep = prefs.getLiveSleep();
                }
                updateLiveDataRegistration(13, prefsLiveSleep);
                SleepSettings sleepSettings = null;
                if (prefsLiveSleep != null) {
                    sleepSettings = prefsLiveSleep.getValue();
                }
                if (sleepSettings != null) {
                    sleepOn = sleepSettings.isOn();
                } else {
                    sleepOn = false;
                }
            } else {
                sleepOn = false;
            }
            // The sedentary reminder is registered as field 14 and re-read under mask 0x244000.
            if ((dirtyFlags & 0x244000L) != 0) {
                // read prefs.getLiveSedentary()
                LiveData<SedentaryReminder> prefsLiveSedentary = null;
                if (prefs != null) {
                    prefsLiveSedentary = prefs.getLiveSedentary();
                }
                updateLiveDataRegistration(14, prefsLiveSedentary);
                SedentaryReminder sedentaryReminder = null;
                if (prefsLiveSedentary != null) {
                    sedentaryReminder = prefsLiveSedentary.getValue();
                }
                if (sedentaryReminder != null) {
                    sedentaryOn = sedentaryReminder.isOn();
                } else {
                    sedentaryOn = false;
                }
            } else {
                sedentaryOn = false;
            }
            // The heart-rate detector is registered as field 17 and re-read under mask 0x260000.
            if ((dirtyFlags & 0x260000L) != 0) {
                // read prefs.getLiveRate()
                LiveData<HeartRateDetector> prefsLiveRate = null;
                if (prefs != null) {
                    prefsLiveRate = prefs.getLiveRate();
                }
                updateLiveDataRegistration(17, prefsLiveRate);
                HeartRateDetector heartRateDetector = null;
                if (prefsLiveRate != null) {
                    heartRateDetector = prefsLiveRate.getValue();
                }
                if (heartRateDetector != null) {
                    heartRateOn = heartRateDetector.isOn();
                } else {
                    heartRateOn = false;
                }
            } else {
                heartRateOn = false;
            }
        } else {
            // With no prefs-related bit set, these defaults are never written, because each
            // setChecked call below uses the same mask as its read.
            heartRateOn = false;
            bodyTemperatureOn = false;
            sedentaryOn = false;
            sleepOn = false;
            screenOn = false;
            screenEnable = false;
            drinkOn = false;
            dndEnable = false;
        }

        // WYIotOption.showUpgradeTips is a static value, not an observable. It is read only when
        // the full-refresh bit is set, so a later change to it reaches llGoUpdate only after
        // invalidateAll.
        long upgradeTipsDirty = dirtyFlags & 0x200000L;
        int goUpdateVisibility;
        if (upgradeTipsDirty != 0) {
            // read WYIotOption.showUpgradeTips
            boolean showUpgradeTips = WYIotOption.showUpgradeTips;
            if (upgradeTipsDirty != 0) {
                // Records which branch was taken in high bits of the local copy. These bits are
                // not tested anywhere in this pass.
                dirtyFlags |= showUpgradeTips ? 576460752303423488L : 288230376151711744L;
            }
            goUpdateVisibility = showUpgradeTips ? View.VISIBLE : View.GONE;
        } else {
            // Here 0 equals View.VISIBLE, but the value is never applied, because llGoUpdate is
            // written only under the same bit 0x200000.
            goUpdateVisibility = 0;
        }

        boolean notEnabled;
        boolean deviceInfoMissing;
        int otaTipsVisibility;
        int retryTipsVisibility;
        int alarmReminderVisibility;
        int takePhotoVisibility;
        int sedentaryReminderVisibility;
        int watchFaceS22Visibility;
        int watchDialManageVisibility;
        int vibrationVisibility;
        int raiseAwakeVisibility;
        int watchFaceL42aVisibility;
        int heartRateVisibility;
        int weatherVisibility;
        int remindersVisibility;
        int watchFaceP03aVisibility;
        boolean notOta;
        int findDeviceVisibility;
        int otaBuiltInVisibility;
        int resetDeviceVisibility;
        int rebootVisibility;
        int screenVisibility;
        int drinkingReminderVisibility;
        int msgReminderVisibility;
        int customCrownVisibility;
        int bodyTemperatureVisibility;
        Boolean modelIsOtaGetValue;
        boolean versionSupport;
        boolean notUpgrading;
        int dndReminderVisibility;
        int pointerTimingVisibility;
        int sleepVisibility;
        int firmwareUpgradeVisibility;
        int goalsVisibility;
        MutableLiveData<Boolean> modelIsOta;
        boolean isOta;
        boolean firmwareEnabled;
        boolean batteryKnown;
        // Mask 0x219a97 is full refresh plus the model and every observed model LiveData:
        // otaAvailable, device info, isOta, state, battery, resetting, prefs list, enable and
        // retry tips. When it is clear, every model-derived value keeps its default, and the view
        // writes that depend on them are skipped by their own masks.
        if ((dirtyFlags & 0x219a97L) != 0) {
            // Retry tips are re-read for full refresh, a new model or a change on field 0 (mask
            // 0x208001).
            long retryTipsDirty = dirtyFlags & 0x208001L;
            if (retryTipsDirty != 0) {
                // read model.retryTips
                MutableLiveData<Boolean> modelRetryTips = null;
                if (model != null) {
                    modelRetryTips = model.retryTips;
                }
                updateLiveDataRegistration(0, modelRetryTips);
                // safeUnbox turns a null Boolean into false, so a missing model or value hides
                // txDeviceHelp.
                boolean retryTips = ViewDataBinding.safeUnbox(modelRetryTips != null ? modelRetryTips.getValue() : null);
                if (retryTipsDirty != 0) {
                    dirtyFlags_1 |= retryTips ? 134217728L : 67108864L;
                }
                if (!retryTips) {
                    retryTipsVisibility = View.GONE;
                } else {
                    retryTipsVisibility = View.VISIBLE;
                }
            } else {
                retryTipsVisibility = 0;
            }
            // The enable block runs under mask 0x208802, which includes the isOta bit, so an OTA
            // change also recomputes notEnabled for itemsEnabled.
            long enableDirty = dirtyFlags & 0x208802L;
            if (enableDirty != 0) {
                // read model.getEnable()
                LiveData<Boolean> modelEnable = null;
                if (model != null) {
                    modelEnable = model.getEnable();
                }
                updateLiveDataRegistration(1, modelEnable);
                // notEnabled is true when getEnable() holds false or null.
                notEnabled = !ViewDataBinding.safeUnbox(modelEnable != null ? modelEnable.getValue() : null);
                if (enableDirty != 0) {
                    if (notEnabled) {
                        // Bit 0x1000000000 in the second word marks the enabled branch. Further
                        // down it forces a read of isOta, which itemsEnabled needs only in that
                        // branch.
                        dirtyFlags_1 |= 0x2000000000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000000L;
                    }
                }
                // firmwareEnabled equals notEnabled. The firmware upgrade and built-in OTA rows
                // are therefore enabled exactly when getEnable() is false or null, and disabled
                // when it is true.
                if ((dirtyFlags & 0x208002L) != 0) {
                    firmwareEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(notEnabled));
                } else {
                    firmwareEnabled = false;
                }
            } else {
                notEnabled = false;
                firmwareEnabled = false;
            }
            // The supported-key list is re-read for full refresh, a new model or a change on field
            // 2 (mask 0x208004).
            long modelPrefsDirty = dirtyFlags & 0x208004L;
            if (modelPrefsDirty != 0) {
                // read model.prefs
                MutableLiveData<List<String>> modelPrefs = null;
                if (model != null) {
                    modelPrefs = model.prefs;
                }
                updateLiveDataRegistration(2, modelPrefs);
                List<String> supportedItems = null;
                if (modelPrefs != null) {
                    supportedItems = modelPrefs.getValue();
                }
                boolean hasMsgReminder;
                boolean hasFindDevice;
                boolean hasCustomCrown;
                boolean hasFirmwareUpgrade;
                boolean hasOtaBuiltIn;
                boolean hasScreen;
                boolean hasResetDevice;
                boolean hasAlarmReminder;
                boolean hasTiming;
                boolean hasReboot;
                boolean hasTakePhoto;
                boolean hasSedentaryReminder;
                boolean hasDndReminder;
                boolean hasWatchFaceS22;
                boolean hasDrinkingReminder;
                boolean hasWatchDialManage;
                boolean hasVibration;
                boolean hasRaiseAwake;
                boolean hasWatchFaceL42a;
                boolean hasHeartRate;
                boolean hasWeather;
                boolean hasReminders;
                boolean hasGoals;
                boolean hasBodyTemperature;
                boolean hasSleep;
                boolean hasWatchFaceP03a;
                // an item is shown only when the device lists it as supported
                if (supportedItems != null) {
                    // Each key is matched by exact string equality through List.contains. A
                    // duplicate entry has no extra effect, and a key absent from the list hides
                    // its row.
                    hasWatchFaceP03a = supportedItems.contains("dev_settings_watch_face_p03a");
                    hasMsgReminder = supportedItems.contains("dev_settings_msg_reminder");
                    hasFindDevice = supportedItems.contains("dev_settings_find_device");
                    hasCustomCrown = supportedItems.contains("dev_settings_custom_crown");
                    hasFirmwareUpgrade = supportedItems.contains("dev_settings_firmware_upgrade");
                    hasOtaBuiltIn = supportedItems.contains("dev_settings_ota_built_in");
                    hasScreen = supportedItems.contains("dev_settings_screen");
                    hasResetDevice = supportedItems.contains("dev_settings_reset_device");
                    hasAlarmReminder = supportedItems.contains("dev_settings_alarm_reminder");
                    hasTiming = supportedItems.contains("dev_settings_timing");
                    hasReboot = supportedItems.contains("dev_settings_reboot");
                    hasTakePhoto = supportedItems.contains("dev_settings_take_photo");
                    hasSedentaryReminder = supportedItems.contains("dev_settings_sedentary_reminder");
                    hasDndReminder = supportedItems.contains("dev_settings_dnd_reminder");
                    hasWatchFaceS22 = supportedItems.contains("dev_settings_watch_face_s22");
                    hasDrinkingReminder = supportedItems.contains("dev_settings_drinking_reminder");
                    hasWatchDialManage = supportedItems.contains("dev_settings_watch_dial_manage");
                    hasVibration = supportedItems.contains("dev_settings_vibration");
                    hasRaiseAwake = supportedItems.contains("dev_settings_raise_awake");
                    hasWatchFaceL42a = supportedItems.contains("dev_settings_watch_face_l42a");
                    hasHeartRate = supportedItems.contains("dev_settings_heart_rate");
                    hasWeather = supportedItems.contains("dev_settings_weather");
                    hasReminders = supportedItems.contains("dev_settings_reminders");
                    hasGoals = supportedItems.contains("dev_settings_goals");
                    hasBodyTemperature = supportedItems.contains("dev_settings_body_temperature");
                    hasSleep = supportedItems.contains("dev_settings_sleep");
                } else {
                    hasSleep = false;
                    hasWatchFaceP03a = false;
                    hasMsgReminder = false;
                    hasFindDevice = false;
                    hasCustomCrown = false;
                    hasFirmwareUpgrade = false;
                    hasOtaBuiltIn = false;
                    hasScreen = false;
                    hasResetDevice = false;
                    hasAlarmReminder = false;
                    hasTiming = false;
                    hasReboot = false;
                    hasTakePhoto = false;
                    hasSedentaryReminder = false;
                    hasDndReminder = false;
                    hasWatchFaceS22 = false;
                    hasDrinkingReminder = false;
                    hasWatchDialManage = false;
                    hasVibration = false;
                    hasRaiseAwake = false;
                    hasWatchFaceL42a = false;
                    hasHeartRate = false;
                    hasWeather = false;
                    hasReminders = false;
                    hasGoals = false;
                    hasBodyTemperature = false;
                }
                // These steps record each row's outcome as branch bits in the local copies.
                // Recomputing prefsDirty between groups never changes its value, because none of
                // the added bits falls inside 0x208004 (bits 2, 15 and 21).
                if (modelPrefsDirty != 0) {
                    if (hasWatchFaceP03a) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x208004L) != 0) {
                    dirtyFlags |= hasMsgReminder ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0x208004L) != 0) {
                    dirtyFlags |= hasFindDevice ? 2305843009213693952L : 1152921504606846976L;
                }
                if ((dirtyFlags & 0x208004L) != 0) {
                    dirtyFlags |= hasCustomCrown ? 8388608L : 4194304L;
                }
                long prefsDirty = dirtyFlags & 0x208004L;
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasFirmwareUpgrade ? 8388608L : 4194304L;
                }
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasOtaBuiltIn ? 8L : 4L;
                }
                if (prefsDirty != 0) {
                    dirtyFlags |= hasScreen ? 140737488355328L : 70368744177664L;
                }
                prefsDirty = dirtyFlags & 0x208004L;
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasResetDevice ? 131072L : 65536L;
                }
                if (prefsDirty != 0) {
                    dirtyFlags |= hasAlarmReminder ? 134217728L : 67108864L;
                }
                prefsDirty = dirtyFlags & 0x208004L;
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasTiming ? 2048L : 1024L;
                }
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasReboot ? 32768L : 16384L;
                }
                if (prefsDirty != 0) {
                    if (hasTakePhoto) {
                        dirtyFlags_1 |= 0x8000000000L;
                    } else {
                        dirtyFlags_1 |= 0x4000000000L;
                    }
                }
                if (prefsDirty != 0) {
                    if (hasSedentaryReminder) {
                        dirtyFlags_1 |= 0x200000000L;
                    } else {
                        dirtyFlags_1 |= 0x100000000L;
                    }
                }
                if (prefsDirty != 0) {
                    dirtyFlags |= hasDndReminder ? 2147483648L : 1073741824L;
                }
                if ((dirtyFlags & 0x208004L) != 0) {
                    dirtyFlags |= hasWatchFaceS22 ? 562949953421312L : 281474976710656L;
                }
                if ((dirtyFlags & 0x208004L) != 0) {
                    dirtyFlags |= hasDrinkingReminder ? 34359738368L : 17179869184L;
                }
                if ((dirtyFlags & 0x208004L) != 0) {
                    if (hasWatchDialManage) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                prefsDirty = dirtyFlags & 0x208004L;
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasVibration ? 8192L : 4096L;
                }
                if (prefsDirty != 0) {
                    if (hasRaiseAwake) {
                        dirtyFlags_1 |= 0x200000L;
                    } else {
                        dirtyFlags_1 |= 0x100000L;
                    }
                }
                if (prefsDirty != 0) {
                    dirtyFlags |= hasWatchFaceL42a ? 2199023255552L : 1099511627776L;
                }
                prefsDirty = dirtyFlags & 0x208004L;
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasHeartRate ? 2L : 1L;
                }
                if (prefsDirty != 0) {
                    dirtyFlags |= hasWeather ? 8796093022208L : 4398046511104L;
                }
                prefsDirty = dirtyFlags & 0x208004L;
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasReminders ? 32L : 16L;
                }
                if (prefsDirty != 0) {
                    dirtyFlags |= hasGoals ? 144115188075855872L : 72057594037927936L;
                }
                prefsDirty = dirtyFlags & 0x208004L;
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasBodyTemperature ? 34359738368L : 17179869184L;
                }
                if (prefsDirty != 0) {
                    dirtyFlags_1 |= hasSleep ? 536870912L : 268435456L;
                }
                // GONE removes a row from layout entirely, so the surrounding list closes up
                // around unsupported rows.
                watchFaceP03aVisibility = hasWatchFaceP03a ? View.VISIBLE : View.GONE;
                msgReminderVisibility = hasMsgReminder ? View.VISIBLE : View.GONE;
                findDeviceVisibility = hasFindDevice ? View.VISIBLE : View.GONE;
                customCrownVisibility = hasCustomCrown ? View.VISIBLE : View.GONE;
                firmwareUpgradeVisibility = hasFirmwareUpgrade ? View.VISIBLE : View.GONE;
                otaBuiltInVisibility = hasOtaBuiltIn ? View.VISIBLE : View.GONE;
                screenVisibility = hasScreen ? View.VISIBLE : View.GONE;
                resetDeviceVisibility = hasResetDevice ? View.VISIBLE : View.GONE;
                alarmReminderVisibility = hasAlarmReminder ? View.VISIBLE : View.GONE;
                pointerTimingVisibility = hasTiming ? View.VISIBLE : View.GONE;
                rebootVisibility = hasReboot ? View.VISIBLE : View.GONE;
                takePhotoVisibility = hasTakePhoto ? View.VISIBLE : View.GONE;
                sedentaryReminderVisibility = hasSedentaryReminder ? View.VISIBLE : View.GONE;
                dndReminderVisibility = hasDndReminder ? View.VISIBLE : View.GONE;
                watchFaceS22Visibility = hasWatchFaceS22 ? View.VISIBLE : View.GONE;
                drinkingReminderVisibility = hasDrinkingReminder ? View.VISIBLE : View.GONE;
                watchDialManageVisibility = hasWatchDialManage ? View.VISIBLE : View.GONE;
                vibrationVisibility = hasVibration ? View.VISIBLE : View.GONE;
                raiseAwakeVisibility = hasRaiseAwake ? View.VISIBLE : View.GONE;
                watchFaceL42aVisibility = hasWatchFaceL42a ? View.VISIBLE : View.GONE;
                heartRateVisibility = hasHeartRate ? View.VISIBLE : View.GONE;
                weatherVisibility = hasWeather ? View.VISIBLE : View.GONE;
                remindersVisibility = hasReminders ? View.VISIBLE : View.GONE;
                goalsVisibility = hasGoals ? View.VISIBLE : View.GONE;
                bodyTemperatureVisibility = hasBodyTemperature ? View.VISIBLE : View.GONE;
                sleepVisibility = hasSleep ? View.VISIBLE : View.GONE;
            } else {
                // These zeros are never applied, because the visibility writes run only under the
                // same mask 0x208004.
                sleepVisibility = 0;
                watchFaceP03aVisibility = 0;
                msgReminderVisibility = 0;
                findDeviceVisibility = 0;
                customCrownVisibility = 0;
                firmwareUpgradeVisibility = 0;
                otaBuiltInVisibility = 0;
                screenVisibility = 0;
                resetDeviceVisibility = 0;
                alarmReminderVisibility = 0;
                pointerTimingVisibility = 0;
                rebootVisibility = 0;
                takePhotoVisibility = 0;
                sedentaryReminderVisibility = 0;
                dndReminderVisibility = 0;
                watchFaceS22Visibility = 0;
                drinkingReminderVisibility = 0;
                watchDialManageVisibility = 0;
                vibrationVisibility = 0;
                raiseAwakeVisibility = 0;
                watchFaceL42aVisibility = 0;
                heartRateVisibility = 0;
                weatherVisibility = 0;
                remindersVisibility = 0;
                goalsVisibility = 0;
                bodyTemperatureVisibility = 0;
            }
            // The battery level is re-read under mask 0x218080: full refresh, otaAvailable, model
            // or battery.
            long batteryDirty = dirtyFlags & 0x218080L;
            if (batteryDirty != 0) {
                // read model.getBattery()
                LiveData<Integer> modelBattery = null;
                if (model != null) {
                    modelBattery = model.getBattery();
                }
                updateLiveDataRegistration(7, modelBattery);
                // A null battery value unboxes to 0 and counts as known. Only a negative level
                // makes it unknown: -1 gives false and 0 gives true.
                if (ViewDataBinding.safeUnbox(modelBattery != null ? modelBattery.getValue() : null) >= 0) {
                    batteryKnown = true;
                } else {
                    batteryKnown = false;
                }
                if (batteryDirty != 0) {
                    if (batteryKnown) {
                        // This second-word bit gates the otaAvailable read further down, so that
                        // LiveData is read and registered only in passes where the battery level
                        // is known.
                        dirtyFlags_1 |= 0x2000000L;
                    } else {
                        dirtyFlags_1 |= 0x1000000L;
                    }
                }
            } else {
                batteryKnown = false;
            }
            // isOta is re-read for full refresh, a new model or a change on field 11 (mask
            // 0x208800).
            long isOtaDirty = dirtyFlags & 0x208800L;
            if (isOtaDirty != 0) {
                // read model.isOta
                if (model != null) {
                    modelIsOta = model.isOta;
                } else {
                    modelIsOta = null;
                }
                updateLiveDataRegistration(11, modelIsOta);
                if (modelIsOta != null) {
                    modelIsOtaGetValue = modelIsOta.getValue();
                } else {
                    modelIsOtaGetValue = null;
                }
                // A null LiveData or null value unboxes to false, which hides the OTA-in-progress
                // tip and leaves the unbind row enabled.
                isOta = ViewDataBinding.safeUnbox(modelIsOtaGetValue);
                if (isOtaDirty != 0) {
                    dirtyFlags_1 |= isOta ? 512L : 256L;
                }
                if (isOta) {
                    otaTipsVisibility = View.VISIBLE;
                } else {
                    otaTipsVisibility = View.GONE;
                }
                // notOta decides whether devSettingsUnbindDevice is enabled, so that view is
                // disabled while an OTA runs.
                notOta = ViewDataBinding.safeUnbox(Boolean.valueOf(!isOta));
            } else {
                modelIsOta = null;
                modelIsOtaGetValue = null;
                otaTipsVisibility = 0;
                isOta = false;
                notOta = false;
            }
            // Device info is re-read when it, the model, the state or the resetting flag changes,
            // because notUpgrading, computed here, feeds the connection and reconnection logic
            // below.
            if ((dirtyFlags & 0x209210L) != 0) {
                // read model.getDeviceInfo()
                LiveData<DeviceInfoBean> modelDeviceInfo = null;
                if (model != null) {
                    modelDeviceInfo = model.getDeviceInfo();
                }
                updateLiveDataRegistration(12, modelDeviceInfo);
                DeviceInfoBean deviceInfo = null;
                if (modelDeviceInfo != null) {
                    deviceInfo = modelDeviceInfo.getValue();
                }
                long versionDirty = dirtyFlags & 0x209200L;
                if (versionDirty != 0) {
                    // A null device info counts as lacking version support.
                    if (deviceInfo != null) {
                        versionSupport = deviceInfo.isVersionSupport();
                    } else {
                        versionSupport = false;
                    }
                    if (versionDirty != 0) {
                        // Like the other branch bits recorded on the local words, this one is not
                        // tested later in the pass.
                        dirtyFlags |= versionSupport ? 2251799813685248L : 1125899906842624L;
                    }
                } else {
                    versionSupport = false;
                }
                long deviceInfoDirty = dirtyFlags & 0x209000L;
                if (deviceInfoDirty != 0) {
                    // deviceInfoMissing is computed only under mask 0x209000, the same mask that
                    // writes container 4.
                    deviceInfoMissing = deviceInfo == null;
                    if (deviceInfoDirty != 0) {
                        dirtyFlags |= deviceInfoMissing ? 536870912L : 268435456L;
                    }
                } else {
                    deviceInfoMissing = false;
                }
                // A null device info counts as not upgrading, so the connection state is still
                // consulted for it.
                notUpgrading = !(deviceInfo != null ? deviceInfo.isUpgrading() : false);
                if ((dirtyFlags & 0x209210L) != 0) {
                    // Long.MIN_VALUE is the top bit. When it is set (not upgrading), the pass
                    // reads the connection state next. While upgrading, the state is neither read
                    // nor registered in this pass.
                    dirtyFlags |= notUpgrading ? Long.MIN_VALUE : 4611686018427387904L;
                }
            } else {
                notUpgrading = false;
                deviceInfoMissing = false;
                versionSupport = false;
            }
        } else {
            // When no model-related bit is set, every derived value gets a default, and each later
            // write is skipped by its own mask.
            modelIsOta = null;
            modelIsOtaGetValue = null;
            goalsVisibility = 0;
            drinkingReminderVisibility = 0;
            dndReminderVisibility = 0;
            notUpgrading = false;
            batteryKnown = false;
            bodyTemperatureVisibility = 0;
            alarmReminderVisibility = 0;
            findDeviceVisibility = 0;
            versionSupport = false;
            customCrownVisibility = 0;
            firmwareUpgradeVisibility = 0;
            notEnabled = false;
            firmwareEnabled = false;
            watchFaceP03aVisibility = 0;
            sleepVisibility = 0;
            screenVisibility = 0;
            resetDeviceVisibility = 0;
            rebootVisibility = 0;
            pointerTimingVisibility = 0;
            otaBuiltInVisibility = 0;
            msgReminderVisibility = 0;
            heartRateVisibility = 0;
            isOta = false;
            deviceInfoMissing = false;
            otaTipsVisibility = 0;
            retryTipsVisibility = 0;
            takePhotoVisibility = 0;
            sedentaryReminderVisibility = 0;
            watchFaceS22Visibility = 0;
            watchDialManageVisibility = 0;
            vibrationVisibility = 0;
            raiseAwakeVisibility = 0;
            watchFaceL42aVisibility = 0;
            weatherVisibility = 0;
            remindersVisibility = 0;
            notOta = false;
        }

        long deviceInfoDirty = dirtyFlags & 0x209000L;
        int deviceHeaderVisibility;
        // Container 4 is hidden when device info is missing or reports version support. For
        // example, null info gives GONE, info with isVersionSupport true gives GONE, and info with
        // isVersionSupport false gives VISIBLE.
        if (deviceInfoDirty != 0) {
            boolean hideDeviceHeader;
            if (deviceInfoMissing) {
                hideDeviceHeader = true;
            } else {
                hideDeviceHeader = versionSupport;
            }
            if (deviceInfoDirty != 0) {
                dirtyFlags |= hideDeviceHeader ? 36028797018963968L : 18014398509481984L;
            }
            deviceHeaderVisibility = hideDeviceHeader ? View.GONE : View.VISIBLE;
        } else {
            deviceHeaderVisibility = 0;
        }

        boolean disconnected;
        LiveData<ConnectState> modelState;
        ConnectState connectState;
        // The state LiveData is observed as field 9 only in passes where notUpgrading was found
        // true.
        if ((dirtyFlags & 0x8000000000000000L) != 0) {
            // read model.getState()
            if (model != null) {
                modelState = model.getState();
            } else {
                modelState = null;
            }
            updateLiveDataRegistration(9, modelState);
            if (modelState != null) {
                connectState = modelState.getValue();
            } else {
                connectState = null;
            }
            if (connectState != null) {
                // A null state gives disconnected false, which keeps the reconnection button
                // hidden.
                disconnected = connectState.isDisconnected();
            } else {
                disconnected = false;
            }
        } else {
            modelState = null;
            connectState = null;
            disconnected = false;
        }

        // In the enabled branch, itemsEnabled depends on isOta. If only the enable bit was dirty,
        // the isOta block above did not run and isOta is still its default false, so it is read
        // and registered here. modelIsOtaGetValue serves as the fallback when the LiveData is
        // null.
        if ((dirtyFlags_1 & 0x1000000000L) != 0) {
            if (model != null) {
                modelIsOta = model.isOta;
            }
            updateLiveDataRegistration(11, modelIsOta);
            isOta = ViewDataBinding.safeUnbox(modelIsOta != null ? modelIsOta.getValue() : modelIsOtaGetValue);
            // The branch bits for isOta are recorded only when the isOta mask was dirty, matching
            // the earlier block.
            if ((dirtyFlags & 0x208800L) != 0) {
                dirtyFlags_1 |= isOta ? 512L : 256L;
            }
        }

        long versionDirty = dirtyFlags & 0x209200L;
        boolean supportedAndIdle;
        // supportedAndIdle is true only when the device reports version support and is not
        // upgrading. For example, support true with upgrading true gives false.
        if (versionDirty != 0) {
            if (versionSupport) {
                supportedAndIdle = notUpgrading;
            } else {
                supportedAndIdle = false;
            }
            if (versionDirty != 0) {
                // On true, both branch bits are set. 0x8000000000 gates the not-connected check
                // and 0x80 in the second word gates the connected check, so the raw state is read
                // only for a supported, idle device.
                if (supportedAndIdle) {
                    dirtyFlags |= 0x8000000000L;
                    dirtyFlags_1 |= 0x80L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags_1 |= 0x40L;
                }
            }
        } else {
            supportedAndIdle = false;
        }

        boolean otaAvailable;
        // otaAvailable (field 16) is read only when the battery level is known, as marked by the
        // second-word bit set in the battery block.
        if ((dirtyFlags_1 & 0x2000000L) != 0) {
            // read model.otaAvailable
            MutableLiveData<Boolean> modelOtaAvailable = null;
            if (model != null) {
                modelOtaAvailable = model.otaAvailable;
            }
            updateLiveDataRegistration(16, modelOtaAvailable);
            otaAvailable = ViewDataBinding.safeUnbox(modelOtaAvailable != null ? modelOtaAvailable.getValue() : null);
        } else {
            otaAvailable = false;
        }

        long upgradingDirty = dirtyFlags & 0x209210L;
        // While the device is upgrading, disconnected is forced false, so the reconnection button
        // stays hidden. Bit 0x200000000 then records whether the resetting flag must be read.
        if (upgradingDirty != 0) {
            if (!notUpgrading) {
                disconnected = false;
            }
            if (upgradingDirty != 0) {
                if (disconnected) {
                    dirtyFlags |= 0x200000000L;
                } else {
                    dirtyFlags |= 0x100000000L;
                }
            }
        } else {
            disconnected = false;
        }
        // the upgrade dot is shown only when the battery level is known
        if ((dirtyFlags & 0x218080L) == 0 || !batteryKnown) {
            // This also clears the dot value when no battery-related bit is dirty, but in that
            // case showDot is not called anyway.
            otaAvailable = false;
        }

        boolean itemsEnabled;
        if ((dirtyFlags & 0x208802L) != 0) {
            // Example: enable false gives enabled rows. Enable true with isOta true gives enabled
            // rows. Enable true with isOta false gives disabled rows.
            itemsEnabled = notEnabled ? true : isOta;
        } else {
            itemsEnabled = false;
        }

        boolean notResetting;
        // The resetting flag (field 4) is read only when the device was found disconnected, since
        // it only matters for the reconnection button.
        if ((dirtyFlags & 0x200000000L) != 0) {
            // read model.resetting
            MutableLiveData<Boolean> modelResetting = null;
            if (model != null) {
                modelResetting = model.resetting;
            }
            updateLiveDataRegistration(4, modelResetting);
            // A null resetting value counts as not resetting.
            notResetting = !ViewDataBinding.safeUnbox(modelResetting != null ? modelResetting.getValue() : null);
        } else {
            notResetting = false;
        }

        long notConnectedDirty = dirtyFlags & 0x8000000000L;
        boolean notConnected;
        boolean connected;
        // The raw state is read when either connection branch bit is set. Both bits are set only
        // for a supported, idle device, so otherwise both flags stay false.
        if (notConnectedDirty == 0 && (dirtyFlags_1 & 0x80L) == 0) {
            notConnected = false;
            connected = false;
        } else {
            if (model != null) {
                modelState = model.getState();
            }
            updateLiveDataRegistration(9, modelState);
            if (modelState != null) {
                connectState = modelState.getValue();
            }
            int state;
            if (connectState != null) {
                state = connectState.getState();
            } else {
                // A null state is treated as 0, which is not 2, so it counts as not connected.
                state = 0;
            }
            // With both branch bits set, exactly one of the two flags is true: state 2 selects
            // connected, and any other value selects not connected.
            notConnected = notConnectedDirty != 0 && state != 2;
            connected = (dirtyFlags_1 & 0x80L) != 0 && state == 2;
        }

        // The reconnection button is VISIBLE only when the device is disconnected, not upgrading
        // and not resetting. For example, disconnected with resetting true gives GONE. Outside
        // mask 0x209210 the computed VISIBLE is not written.
        int reconnectionVisibility = (dirtyFlags & 0x209210L) != 0 && (!disconnected ? true : !notResetting) ? View.GONE : View.VISIBLE;

        long connectionDirty = dirtyFlags & 0x209200L;
        int notConnectedVisibility;
        int settingsVisibility;
        if (connectionDirty != 0) {
            // If the device is unsupported or upgrading, both flags are cleared, so clNotcennect
            // and llSettings are both GONE.
            if (!supportedAndIdle) {
                notConnected = false;
            }
            if (!supportedAndIdle) {
                connected = false;
            }
            if (connectionDirty != 0) {
                dirtyFlags |= connected ? 9007199254740992L : 4503599627370496L;
            }
            // notConnected shows clNotcennect. connected alone shows llSettings, so the settings
            // list and the not-connected panel never show together.
            notConnectedVisibility = notConnected ? View.VISIBLE : View.GONE;
            if (!connected) {
                settingsVisibility = View.GONE;
            } else {
                settingsVisibility = View.VISIBLE;
            }
        } else {
            notConnectedVisibility = 0;
            settingsVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x280000L) != 0) {
            // Click wiring reruns only when onClick changes or on full refresh. One listener
            // serves every row and button and receives the clicked view.
            this.btnReconnection.setOnClickListener(onClick);
            // Rows use the static SettingsItemComposeView.bindOnClick helper, while the
            // reconnection button, unbind views, OTA tip, update link and help text take
            // setOnClickListener directly.
            SettingsItemComposeView.bindOnClick(this.devSettingsAlarmReminder, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsBodyTemperature, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsCustomCrown, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsDndReminder, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsDrinkingReminder, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsFindDevice, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsFirmwareUpgrade, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsGoals, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsHeartRate, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsMsgReminder, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsOtaBuiltIn, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsPointerTiming, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsRaiseAwake, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsReboot, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsReminders, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsResetDevice, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsScreen, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsSedentaryReminder, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsSleep, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsSportPermission, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsTakePhoto, onClick);
            this.devSettingsUnbindDevice.setOnClickListener(onClick);
            this.devSettingsUnbindDevice1.setOnClickListener(onClick);
            this.devSettingsUnbindDevice2.setOnClickListener(onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsVibration, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsWatchDialManage, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsWatchFaceL42a, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsWatchFaceP03a, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsWatchFaceS22, onClick);
            SettingsItemComposeView.bindOnClick(this.devSettingsWeather, onClick);
            this.tipsOtaInProgress.setOnClickListener(onClick);
            this.tvGoUpdate.setOnClickListener(onClick);
            this.txDeviceHelp.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x209210L) != 0) {
            // Written under mask 0x209210, which covers device info, state, resetting, model and
            // full refresh.
            this.btnReconnection.setVisibility(reconnectionVisibility);
        }
        if ((dirtyFlags & 0x209200L) != 0) {
            // Both views are written together, so a change in state or device info updates the
            // panel and the list in the same pass.
            this.clNotcennect.setVisibility(notConnectedVisibility);
            this.llSettings.setVisibility(settingsVisibility);
        }
        if ((dirtyFlags & 0x208004L) != 0) {
            // Every supported-key row is written together whenever the key list, the model or full
            // refresh is dirty.
            this.devSettingsAlarmReminder.setVisibility(alarmReminderVisibility);
            this.devSettingsBodyTemperature.setVisibility(bodyTemperatureVisibility);
            this.devSettingsCustomCrown.setVisibility(customCrownVisibility);
            this.devSettingsDndReminder.setVisibility(dndReminderVisibility);
            this.devSettingsDrinkingReminder.setVisibility(drinkingReminderVisibility);
            this.devSettingsFindDevice.setVisibility(findDeviceVisibility);
            this.devSettingsFirmwareUpgrade.setVisibility(firmwareUpgradeVisibility);
            this.devSettingsGoals.setVisibility(goalsVisibility);
            this.devSettingsHeartRate.setVisibility(heartRateVisibility);
            this.devSettingsMsgReminder.setVisibility(msgReminderVisibility);
            this.devSettingsOtaBuiltIn.setVisibility(otaBuiltInVisibility);
            this.devSettingsPointerTiming.setVisibility(pointerTimingVisibility);
            this.devSettingsRaiseAwake.setVisibility(raiseAwakeVisibility);
            this.devSettingsReboot.setVisibility(rebootVisibility);
            this.devSettingsReminders.setVisibility(remindersVisibility);
            this.devSettingsResetDevice.setVisibility(resetDeviceVisibility);
            this.devSettingsScreen.setVisibility(screenVisibility);
            this.devSettingsSedentaryReminder.setVisibility(sedentaryReminderVisibility);
            this.devSettingsSleep.setVisibility(sleepVisibility);
            this.devSettingsTakePhoto.setVisibility(takePhotoVisibility);
            this.devSettingsVibration.setVisibility(vibrationVisibility);
            this.devSettingsWatchDialManage.setVisibility(watchDialManageVisibility);
            this.devSettingsWatchFaceL42a.setVisibility(watchFaceL42aVisibility);
            this.devSettingsWatchFaceP03a.setVisibility(watchFaceP03aVisibility);
            this.devSettingsWatchFaceS22.setVisibility(watchFaceS22Visibility);
            this.devSettingsWeather.setVisibility(weatherVisibility);
        }
        if ((dirtyFlags & 0x208802L) != 0) {
            // Most rows share itemsEnabled. Firmware upgrade and built-in OTA are left out here
            // and set from firmwareEnabled below, so the two writes never conflict.
            SettingsItemComposeView.enable(this.devSettingsAlarmReminder, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsBodyTemperature, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsCustomCrown, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsDndReminder, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsDrinkingReminder, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsFindDevice, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsGoals, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsHeartRate, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsPointerTiming, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsRaiseAwake, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsReboot, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsReminders, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsResetDevice, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsScreen, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsSedentaryReminder, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsSleep, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsTakePhoto, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsVibration, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsWatchDialManage, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsWatchFaceL42a, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsWatchFaceP03a, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsWatchFaceS22, itemsEnabled);
            SettingsItemComposeView.enable(this.devSettingsWeather, itemsEnabled);
        }
        if ((dirtyFlags & 0x240400L) != 0) {
            // Switch states are pushed only when their own prefs LiveData, the prefs variable or
            // full refresh is dirty.
            SettingsItemComposeView.setChecked(this.devSettingsBodyTemperature, bodyTemperatureOn);
        }
        if ((dirtyFlags & 0x300000L) != 0) {
            // Only the rows listed here get the checked-change listener. The sleep, heart-rate,
            // sedentary, drinking, do-not-disturb, body temperature and screen rows get only click
            // wiring and checked state.
            SettingsItemComposeView.checkedChangeListener(this.devSettingsCustomCrown, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsFindDevice, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsFirmwareUpgrade, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsGoals, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsOtaBuiltIn, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsPointerTiming, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsRaiseAwake, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsReboot, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsResetDevice, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsSportPermission, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsTakePhoto, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsVibration, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsWatchDialManage, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsWatchFaceL42a, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsWatchFaceP03a, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsWatchFaceS22, checkListener);
            SettingsItemComposeView.checkedChangeListener(this.devSettingsWeather, checkListener);
        }
        if ((dirtyFlags & 0x240100L) != 0) {
            // The do-not-disturb row mirrors isEnable of its setting.
            SettingsItemComposeView.setChecked(this.devSettingsDndReminder, dndEnable);
        }
        if ((dirtyFlags & 0x240020L) != 0) {
            SettingsItemComposeView.setChecked(this.devSettingsDrinkingReminder, drinkOn);
        }
        if ((dirtyFlags & 0x208002L) != 0) {
            // These two rows are enabled exactly when getEnable() is false or null, the inverse of
            // the first branch of itemsEnabled.
            SettingsItemComposeView.enable(this.devSettingsFirmwareUpgrade, firmwareEnabled);
            SettingsItemComposeView.enable(this.devSettingsOtaBuiltIn, firmwareEnabled);
        }
        if ((dirtyFlags & 0x218080L) != 0) {
            // The dot appears only when the battery level is known and otaAvailable holds true.
            SettingsItemComposeView.showDot(this.devSettingsFirmwareUpgrade, otaAvailable);
            SettingsItemComposeView.showDot(this.devSettingsOtaBuiltIn, otaAvailable);
        }
        if ((dirtyFlags & 0x208080L) != 0) {
            // Mask 0x208080 leaves out otaAvailable, since the remark depends only on whether the
            // battery level is known.
            SettingsItemComposeView.showRemark(this.devSettingsFirmwareUpgrade, batteryKnown);
            SettingsItemComposeView.showRemark(this.devSettingsOtaBuiltIn, batteryKnown);
        }
        if ((dirtyFlags & 0x260000L) != 0) {
            SettingsItemComposeView.setChecked(this.devSettingsHeartRate, heartRateOn);
        }
        if ((dirtyFlags & 0x240008L) != 0) {
            // Raise-awake mirrors isOn and the screen row mirrors isEnable, both from the same
            // ScreenSettings value.
            SettingsItemComposeView.setChecked(this.devSettingsRaiseAwake, screenOn);
            SettingsItemComposeView.setChecked(this.devSettingsScreen, screenEnable);
        }
        if ((dirtyFlags & 0x244000L) != 0) {
            SettingsItemComposeView.setChecked(this.devSettingsSedentaryReminder, sedentaryOn);
        }
        if ((dirtyFlags & 0x242000L) != 0) {
            SettingsItemComposeView.setChecked(this.devSettingsSleep, sleepOn);
        }
        if ((dirtyFlags & 0x208800L) != 0) {
            // The unbind view is disabled and the OTA tip shown together while isOta is true.
            this.devSettingsUnbindDevice.setEnabled(notOta);
            this.tipsOtaInProgress.setVisibility(otaTipsVisibility);
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // Applied only on full refresh, matching the single read of showUpgradeTips.
            this.llGoUpdate.setVisibility(goUpdateVisibility);
        }
        if ((dirtyFlags & 0x209000L) != 0) {
            // Container 4 is hidden when device info is missing or reports version support.
            this.mboundView4.setVisibility(deviceHeaderVisibility);
        }
        if ((dirtyFlags & 0x208001L) != 0) {
            // txDeviceHelp is shown only while retryTips holds true.
            this.txDeviceHelp.setVisibility(retryTipsVisibility);
        }
        // The header's own pending bindings run last, inside the same pass, so both layouts
        // reflect the same moment.
        executeBindingsOn(cslHeader);
    }
}
