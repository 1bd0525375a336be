/*
 * Binds a heart-rate detector settings screen from two variables, a detector state and a watch
 * capability config, onto eight views found in the layout. Each setter stores its value, sets a
 * dirty bit and asks for a rebind. executeBindings later takes the bits and, if any is set,
 * recomputes every checked state, visibility and remark text from both objects at once. The
 * binding does not observe the objects themselves, so edits made inside a detector or config show
 * only after its setter or invalidateAll runs again.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

/**
 * Shows the interval, start and end rows while the detector is on and the watch supports them,
 * and the alarm rows only where the watch supports heart-rate alarms.
 */
public class IotFragmentHeartrateDetectorBindingImpl extends IotFragmentHeartrateDetectorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so every bound view is reached
        // through the binding tags that mapBindings reads.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;

    public IotFragmentHeartrateDetectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an eight-slot array by binding tag, with slot
        // 0 holding the root LinearLayout; the private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IotFragmentHeartrateDetectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[5]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[6]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[7]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[1]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[3]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[4]
            );
        // Each bound view's tag held only the marker that mapBindings matched, so it is reset to
        // null once the view is in its field.
        this.endTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.settingsAlarmOnOff.setTag(null);
        this.settingsAlarmRange.setTag(null);
        this.settingsDetectorOnOff.setTag(null);
        this.settingsInterval.setTag(null);
        this.startTime.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before the first pass; it sets only the 0x4
        // bit, which still makes executeBindings write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them. 0x4 alone passes the 0x7 test in
                // executeBindings, so the next pass rebinds every view from the current detector
                // and config.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell that this layout has no such variable; a
        // value of the wrong type fails at the cast with a ClassCastException.
        if (BR.detector == variableId) {
            setDetector((com.fenlaria.watch.adapter.bean.settings.HeartRateDetector) variable);
        }
        else if (BR.conf == variableId) {
            setConf((com.fenlaria.watch.adapter.api.UiConfig.HeartRateConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetector(@Nullable com.fenlaria.watch.adapter.bean.settings.HeartRateDetector Detector) {
        // The field is written before the dirty bit is set, so a pass triggered by the bit reads
        // the new detector. A null detector is accepted and binds as if every detector value were
        // false or zero.
        this.mDetector = Detector;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detector);
        super.requestRebind();
    }
    public void setConf(@Nullable com.fenlaria.watch.adapter.api.UiConfig.HeartRateConfig Conf) {
        // A null config counts as supporting nothing. That hides the interval, start and end rows
        // and both alarm rows, whatever the detector holds.
        this.mConf = Conf;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.conf);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 local fields and nothing here registers an observable, so there
        // is no case to handle and the method reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the same lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of having them wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenlaria.watch.adapter.bean.settings.HeartRateDetector detector = mDetector;
        com.fenlaria.watch.adapter.api.UiConfig.HeartRateConfig conf = mConf;
        boolean detectorOn = false;
        boolean detectorWarning = false;
        int detectorInterval = 0;
        int detectorStartHour = 0;
        int detectorStartMin = 0;
        int detectorEndHour = 0;
        int detectorEndMin = 0;
        int detectorMinRate = 0;
        int detectorMaxRate = 0;
        boolean confIntervalSupport = false;
        boolean confTimeRangeSupport = false;
        boolean confAlarmSupport = false;
        int detectorOnViewVISIBLEViewGONE = 0;
        int intervalVisibility = 0;
        int timeRangeVisibility = 0;
        int alarmVisibility = 0;
        int alarmRangeVisibility = 0;
        java.lang.String intervalRemark = null;
        java.lang.String startRemark = null;
        java.lang.String endRemark = null;
        java.lang.String rangeRemark = null;

        // Any of the three bits leads to the same full recomputation, with no split by variable,
        // so changing only conf still reformats every remark string.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null detector every value keeps its default of false or 0. The remarks
                // are then formatted from zeros, and every row that depends on detector.on or
                // detector.warning ends up GONE.
                if (detector != null) {
                    // read detector.on
                    detectorOn = detector.isOn();
                    // read detector.warning
                    detectorWarning = detector.isWarning();
                    // read detector.interval
                    detectorInterval = detector.getInterval();
                    // read detector.startHour
                    detectorStartHour = detector.getStartHour();
                    // read detector.startMin
                    detectorStartMin = detector.getStartMin();
                    // read detector.endHour
                    detectorEndHour = detector.getEndHour();
                    // read detector.endMin
                    detectorEndMin = detector.getEndMin();
                    // read detector.minRate
                    detectorMinRate = detector.getMinRate();
                    // read detector.maxRate
                    detectorMaxRate = detector.getMaxRate();
                }
                // Worked case: the detector is on, and conf supports intervals but not time
                // ranges. That gives the interval row VISIBLE, start and end GONE, and the view in
                // slot 2 VISIBLE. The alarm rows ignore detector.on, so with alarm support and
                // warning off the alarm switch shows unchecked and the range row is GONE.
                if (conf != null) {
                    // read conf.intervalSupport
                    confIntervalSupport = conf.isIntervalSupport();
                    // read conf.timeRangeSupport
                    confTimeRangeSupport = conf.isTimeRangeSupport();
                    // read conf.alarmSupport
                    confAlarmSupport = conf.isAlarmSupport();
                }

                // read detector.on ? View.VISIBLE : View.GONE
                detectorOnViewVISIBLEViewGONE = (detectorOn) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read detector.on && conf.intervalSupport ? View.VISIBLE : View.GONE
                intervalVisibility = (detectorOn && confIntervalSupport) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read detector.on && conf.timeRangeSupport ? View.VISIBLE : View.GONE
                timeRangeVisibility = (detectorOn && confTimeRangeSupport) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read conf.alarmSupport ? View.VISIBLE : View.GONE
                alarmVisibility = (confAlarmSupport) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read conf.alarmSupport && detector.warning ? View.VISIBLE : View.GONE
                alarmRangeVisibility = (confAlarmSupport && detectorWarning) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read context.getString(R.string.iot_interval_min, detector.interval)
                intervalRemark = settingsInterval.getResources().getString(com.fenlaria.sport.sdk.R.string.iot_interval_min, detectorInterval);
                // read context.getString(R.string.iot_hh_mm, detector.startHour, detector.startMin)
                startRemark = startTime.getResources().getString(com.fenlaria.sport.sdk.R.string.iot_hh_mm, detectorStartHour, detectorStartMin);
                // read context.getString(R.string.iot_hh_mm, detector.endHour, detector.endMin)
                endRemark = endTime.getResources().getString(com.fenlaria.sport.sdk.R.string.iot_hh_mm, detectorEndHour, detectorEndMin);
                // read context.getString(R.string.iot_heart_rate_range_value, detector.minRate, detector.maxRate)
                rangeRemark = settingsAlarmRange.getResources().getString(com.fenlaria.sport.sdk.R.string.iot_heart_rate_range_value, detectorMinRate, detectorMaxRate);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The detector on/off switch has no visibility binding and stays as the layout places
            // it; only its checked state follows detector.on.
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsDetectorOnOff, detectorOn);
            this.mboundView2.setVisibility(detectorOnViewVISIBLEViewGONE);
            this.settingsInterval.setVisibility(intervalVisibility);
            // Remarks are written even to hidden rows, so a row that becomes visible in a later
            // pass already carries text from this detector.
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.settingsInterval, intervalRemark);
            this.startTime.setVisibility(timeRangeVisibility);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.startTime, startRemark);
            // Start and end share one computed visibility, so the time range is always shown or
            // hidden as a pair.
            this.endTime.setVisibility(timeRangeVisibility);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.endTime, endRemark);
            this.settingsAlarmOnOff.setVisibility(alarmVisibility);
            // detector.warning drives both this switch's checked state and whether the range row
            // below it is shown.
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsAlarmOnOff, detectorWarning);
            this.settingsAlarmRange.setVisibility(alarmRangeVisibility);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.settingsAlarmRange, rangeRemark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detector
        flag 1 (0x2L): conf
        flag 2 (0x4L): null
    flag mapping end*/
}
