/*
 * Concrete binding for the screen-settings layout that turns a ScreenSettings value and a
 * UiConfig.ScreenConfig into row visibility, checked states and a duration remark. setSettings and
 * setConf store their value, set bit 0x1 or 0x2 in mDirtyFlags under the object lock, notify the
 * property and request a rebind, while invalidateAll sets 0x4. executeBindings takes and clears
 * the flags and updates only the views whose inputs changed. Settings drive the checked states and
 * the remark, conf drives which rows and dividers show, and the night detail rows need both.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.SettingsItemComposeView;
import com.fenlaria.watch.adapter.api.UiConfig;
import com.fenlaria.watch.adapter.bean.settings.ScreenSettings;

public class IotFragmentScreenSettingsBindingImpl extends IotFragmentScreenSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two seek bars take fixed slots, 14 and 15. The bound views fill slots 0 to 13,
        // which is why mapBindings is asked for 16 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seek_brightness, 14);
        sViewsWithIds.put(R.id.night_seek_brightness, 15);
    }
    /**
     * The root and the three dividers are bound but not exposed on the base class, so they are
     * held here as private fields.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.view.View raiseAwakeDivider;
    @NonNull
    private final android.view.View brightnessDivider;
    @NonNull
    private final android.view.View nightDivider;

    public IotFragmentScreenSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private IotFragmentScreenSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means neither variable is observed for inner changes, so only
        // the setters and invalidateAll mark anything dirty.
        super(bindingComponent, root, 0
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[12]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[1]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[6]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[4]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[9]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[11]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[10]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[15]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[14]
            );
        // The tags that let mapBindings find these views are cleared now that each view has its
        // field.
        this.devNightSettingsScreenBrightness.setTag(null);
        this.devSettingsRaiseAwakeInner.setTag(null);
        this.devSettingsScreenBrightness.setTag(null);
        this.devSettingsScreenDuration.setTag(null);
        this.devSettingsScreenNight.setTag(null);
        this.devSettingsScreenNightEnd.setTag(null);
        this.devSettingsScreenNightStart.setTag(null);
        this.devSettingsScreenOn.setTag(null);
        this.llBrightnessSeeker.setTag(null);
        this.llNightBrightnessSeeker.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.raiseAwakeDivider = (android.view.View) bindings[2];
        this.raiseAwakeDivider.setTag(null);
        this.brightnessDivider = (android.view.View) bindings[5];
        this.brightnessDivider.setTag(null);
        this.nightDivider = (android.view.View) bindings[8];
        this.nightDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces every block in executeBindings, because masks 0x5, 0x6 and 0x7 each
                // include it.
                mDirtyFlags = 0x4L;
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
        // Two variable ids are accepted, and any other returns false. A value of the wrong type
        // for either fails the cast.
        if (BR.settings == variableId) {
            setSettings((com.fenlaria.watch.adapter.bean.settings.ScreenSettings) variable);
        }
        else if (BR.conf == variableId) {
            setConf((com.fenlaria.watch.adapter.api.UiConfig.ScreenConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(@Nullable com.fenlaria.watch.adapter.bean.settings.ScreenSettings Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            // Bit 0x1 reruns the settings-driven checked states and remark and, through mask 0x7,
            // the night detail rows.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.settings);
        super.requestRebind();
    }
    @Override
    public void setConf(@Nullable com.fenlaria.watch.adapter.api.UiConfig.ScreenConfig Conf) {
        this.mConf = Conf;
        synchronized(this) {
            // Bit 0x2 reruns the config-driven visibility and, through mask 0x7, the night detail
            // rows.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.conf);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setter call during this pass sets a fresh bit
        // for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenSettings settings = mSettings;
        UiConfig.ScreenConfig conf = mConf;
        // These defaults stand when a block is skipped or its variable is null: false for flags
        // and 0, which is View.VISIBLE, for visibilities. Each value is applied only under the
        // same mask that computed it.
        String durationRemark = null;
        boolean settingsOpenNight = false;
        boolean settingsOn = false;
        boolean settingsAlwaysLight = false;
        boolean confNightMode = false;
        int brightnessVisibility = 0;
        int raiseUpWakingVisibility = 0;
        int offscreenTimeVisibility = 0;
        int alwaysOnVisibility = 0;
        int nightModeVisibility = 0;
        int nightDetailVisibility = 0;

        // With settings null every switch reads false and the light time is 0, so the remark is
        // formatted with 0. With a light time of 15, the string resource gets 15 as its argument.
        if ((dirtyFlags & 0x5L) != 0) {
            int settingsLightTime = 0;
            if (settings != null) {
                settingsOpenNight = settings.isOpenNight();
                settingsOn = settings.isOn();
                settingsLightTime = settings.getLightTime();
                settingsAlwaysLight = settings.isAlwaysLight();
            }
            durationRemark = this.devSettingsScreenDuration.getResources().getString(R.string.iot_ds_screen_duration_seconds,
                        Integer.valueOf(settingsLightTime));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each capability becomes VISIBLE when true and GONE when false, and a null conf gives
            // GONE for all of them. The bits OR'd into dirtyFlags only record which branch was
            // taken, and 0x100 is the only one read later.
            if ((dirtyFlags & 0x6L) != 0) {
                boolean confBrightness = false;
                boolean confRaiseUpWaking = false;
                boolean confOffscreenTime = false;
                boolean confAlwaysOn = false;
                if (conf != null) {
                    confBrightness = conf.brightness();
                    confRaiseUpWaking = conf.raiseUpWaking();
                    confOffscreenTime = conf.offscreenTime();
                    confAlwaysOn = conf.alwaysOn();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= confBrightness ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= confRaiseUpWaking ? 0x10L : 0x8L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= confOffscreenTime ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= confAlwaysOn ? 0x4000L : 0x2000L;
                }
                brightnessVisibility = confBrightness ? View.VISIBLE : View.GONE;
                raiseUpWakingVisibility = confRaiseUpWaking ? View.VISIBLE : View.GONE;
                offscreenTimeVisibility = confOffscreenTime ? View.VISIBLE : View.GONE;
                alwaysOnVisibility = confAlwaysOn ? View.VISIBLE : View.GONE;
            }
            // nightMode is read on any change, not only a conf change, because the night detail
            // rows also depend on settings.
            if (conf != null) {
                confNightMode = conf.nightMode();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= confNightMode ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // 0x100 marks that settings.openNight is needed for the night detail rows
                dirtyFlags |= confNightMode ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                nightModeVisibility = confNightMode ? View.VISIBLE : View.GONE;
            }
        }
        // When only conf changed (0x2), the settings block was skipped and settingsOpenNight is
        // still false, so it is read again here. For example, conf.nightMode() true with
        // settings.isOpenNight() true sets 0x100, reads true here and makes the night detail rows
        // visible.
        if ((dirtyFlags & 0x100L) != 0 && settings != null) {
            settingsOpenNight = settings.isOpenNight();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // night start/end and night brightness only show when night mode is supported and switched on
            boolean showNightDetail = confNightMode ? settingsOpenNight : false;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= showNightDetail ? 0x400L : 0x200L;
            }
            nightDetailVisibility = showNightDetail ? View.VISIBLE : View.GONE;
        }

        // Applied on any change, since showNightDetail combines both inputs.
        if ((dirtyFlags & 0x7L) != 0) {
            this.devNightSettingsScreenBrightness.setVisibility(nightDetailVisibility);
            this.devSettingsScreenNightEnd.setVisibility(nightDetailVisibility);
            this.devSettingsScreenNightStart.setVisibility(nightDetailVisibility);
            this.llNightBrightnessSeeker.setVisibility(nightDetailVisibility);
        }
        // devSettingsScreenDuration and devSettingsScreenOn both take their checked value from
        // isAlwaysLight().
        if ((dirtyFlags & 0x5L) != 0) {
            SettingsItemComposeView.setChecked(this.devSettingsRaiseAwakeInner, settingsOn);
            SettingsItemComposeView.setChecked(this.devSettingsScreenDuration, settingsAlwaysLight);
            SettingsItemComposeView.setRemark(this.devSettingsScreenDuration, durationRemark);
            SettingsItemComposeView.setChecked(this.devSettingsScreenNight, settingsOpenNight);
            SettingsItemComposeView.setChecked(this.devSettingsScreenOn, settingsAlwaysLight);
        }
        // conf.brightness() controls three views together: the brightness row, its seeker
        // container and its divider. The raiseUpWaking and nightMode results also hide their
        // dividers along with their rows.
        if ((dirtyFlags & 0x6L) != 0) {
            this.devSettingsRaiseAwakeInner.setVisibility(raiseUpWakingVisibility);
            this.devSettingsScreenBrightness.setVisibility(brightnessVisibility);
            this.devSettingsScreenDuration.setVisibility(offscreenTimeVisibility);
            this.devSettingsScreenNight.setVisibility(nightModeVisibility);
            this.devSettingsScreenOn.setVisibility(alwaysOnVisibility);
            this.llBrightnessSeeker.setVisibility(brightnessVisibility);
            this.raiseAwakeDivider.setVisibility(raiseUpWakingVisibility);
            this.brightnessDivider.setVisibility(brightnessVisibility);
            this.nightDivider.setVisibility(nightModeVisibility);
        }
    }
    /**
     * All bits start set, but the constructor's invalidateAll replaces this with 0x4 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): conf
        flag 2 (0x4L): null
    flag mapping end*/
}
