/*
 * Shows a detector's schedule settings: an on/off switch, plus start-time, end-time and interval
 * rows and a divider that are visible only while the detector is on. setDetector stores the
 * settings object, sets bit 0x1 and requests a rebind. executeBindings then reads every field,
 * formats the three remarks from string resources and writes all the views in one block. The
 * settings object is not observed, so edits to its fields appear only after setDetector is called
 * again or the binding is invalidated.
 */
package com.fenlaria.sport.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;

public class IotFragmentBodyTemperatureDetectorBindingImpl extends IotFragmentBodyTemperatureDetectorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No separate id table is used: slot 0 is the root, and slots 1 to 5 are each written in
        // executeBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;

    public IotFragmentBodyTemperatureDetectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 6: 0 is the root layout, 1 the on/off switch, 2 the divider view, 3 the
        // interval row, 4 the start time and 5 the end time, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IotFragmentBodyTemperatureDetectorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable variable is registered, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[5]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[1]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[3]
            , (com.fenlaria.sport.view.widget.SettingsItemComposeView) bindings[4]
            );
        this.endTime.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.settingsDetectorOnOff.setTag(null);
        this.settingsInterval.setTag(null);
        this.startTime.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass runs the 0x3 block and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; with the detector bit 0x1 it forms the 0x3 mask
                // that guards all the work in executeBindings.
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
        // Returns false for any id other than detector; a value that is not a settings object
        // throws at the cast.
        boolean variableSet = true;
        if (BR.detector == variableId) {
            setDetector((com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetector(@Nullable com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings Detector) {
        this.mDetector = Detector;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.detector);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes to fields never mark this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a setDetector call during the pass queues
            // another rebind instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int detectorStartMin = 0;
        int detectorEndHour = 0;
        boolean detectorOn = false;
        int detectorInterval = 0;
        java.lang.String detectorIntervalStringIotIntervalMinDetectorInterval1 = null;
        int detectorStartHour = 0;
        java.lang.String detectorEndHourStringIotHhMmDetectorEndHourDetectorEndMin6 = null;
        java.lang.String detectorStartHourStringIotHhMmDetectorStartHourDetectorStartMin4 = null;
        int detectorEndMin = 0;
        com.fenlaria.watch.adapter.bean.settings.BodyTemperatureSettings detector = mDetector;
        int detectorOnViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null detector leaves every number at 0 and on false, so the switch is
                // unchecked, the dependent rows are hidden and the remarks are formatted with
                // zeros.
                if (detector != null) {
                    // read detector.startMin
                    detectorStartMin = detector.getStartMin();
                    // read detector.endHour
                    detectorEndHour = detector.getEndHour();
                    // read detector.interval
                    detectorInterval = detector.getInterval();
                    // read detector.startHour
                    detectorStartHour = detector.getStartHour();
                    // read detector.on
                    detectorOn = detector.isOn();
                    // read detector.endMin
                    detectorEndMin = detector.getEndMin();
                }
            // Bits 0x8 and 0x4 record which branch of detector.on was taken; none of the view
            // writes below tests them.
            if((dirtyFlags & 0x3L) != 0) {
                if(detectorOn) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read context.getString(R.string.iot_interval_min, detector.interval)
            detectorIntervalStringIotIntervalMinDetectorInterval1 = settingsInterval.getResources().getString(R.string.iot_interval_min, detectorInterval);
            // read context.getString(R.string.iot_hh_mm, detector.startHour, detector.startMin)
            detectorStartHourStringIotHhMmDetectorStartHourDetectorStartMin4 = startTime.getResources().getString(R.string.iot_hh_mm, detectorStartHour, detectorStartMin);


            // read detector.on ? View.VISIBLE : View.GONE
            detectorOnViewVISIBLEViewGONE = ((detectorOn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read context.getString(R.string.iot_hh_mm, detector.endHour, detector.endMin)
            detectorEndHourStringIotHhMmDetectorEndHourDetectorEndMin6 = endTime.getResources().getString(R.string.iot_hh_mm, detectorEndHour, detectorEndMin);
        }
        // All views are written together because the only inputs are the single detector and a
        // full invalidate; the divider and the three rows share one visibility value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.endTime.setVisibility(detectorOnViewVISIBLEViewGONE);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.endTime, detectorEndHourStringIotHhMmDetectorEndHourDetectorEndMin6);
            this.mboundView2.setVisibility(detectorOnViewVISIBLEViewGONE);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setChecked(this.settingsDetectorOnOff, detectorOn);
            this.settingsInterval.setVisibility(detectorOnViewVISIBLEViewGONE);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.settingsInterval, detectorIntervalStringIotIntervalMinDetectorInterval1);
            this.startTime.setVisibility(detectorOnViewVISIBLEViewGONE);
            com.fenlaria.sport.view.widget.SettingsItemComposeView.setRemark(this.startTime, detectorStartHourStringIotHhMmDetectorStartHourDetectorStartMin4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detector
        flag 1 (0x2L): null
        flag 2 (0x4L): detector.on ? View.VISIBLE : View.GONE
        flag 3 (0x8L): detector.on ? View.VISIBLE : View.GONE
    flag mapping end*/
}
