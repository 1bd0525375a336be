/*
 * Binds OtaViewModel's three LiveData values, stage, progress and upgradeFiled, to the OTA upgrade
 * screen. Changes set bits in mDirtyFlags through setModel, invalidateAll or onFieldChange, and
 * each one requests a rebind. The rebind runs executeBindings, which reads the model once and
 * updates only the views whose inputs changed. The title and the visibility of the start button
 * and the failure row depend on stage and upgradeFiled; the two progress bars depend on stage and
 * progress. The LiveData observers use local ids 0 to 2, which must match the cases in
 * onFieldChange and the bits in the flag map at the end.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaria.sport.sdk.BR;

/**
 * The stage (1 download, 2 prepare, 3 upgrade, 4 scan; 0 not started) names the step in the title;
 * seekBar shows the download, seekBar1 the upgrade. The start button shows before the first stage,
 * the retry and Bluetooth buttons after a failure. The buttons call OtaActivity through android:onClick.
 */
public class IotActivityOtaUpgradeBindingImpl extends IotActivityOtaUpgradeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_warning is the only view with an id but no bound expression. Index 6 is its slot in
        // the bindings array handed to the superclass.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenlaria.sport.sdk.R.id.tv_warning, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public IotActivityOtaUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and fills a 7-slot array, indices 0 to 6, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IotActivityOtaUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one for each LiveData registration.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // The tags were layout markers used only by mapBindings to find the views; they are
        // cleared once the views are found.
        this.btnGoUpGrade.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.seekBar.setTag(null);
        this.seekBar1.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets every view even before a model is set.
        // With no model, safeUnbox turns stage into 0 and upgradeFiled into false, so the idle
        // title and the start button show.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit, which lies inside both masks 0x1d and 0x1b, so every
                // view is rebound. It replaces the field's all-ones starting value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id other than model returns false, telling the caller this layout has no
        // such variable.
        if (BR.model == variableId) {
            setModel((com.fenlaria.sport.viewmodel.OtaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.fenlaria.sport.viewmodel.OtaViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 is inside both masks, so a new model refreshes every view and moves the
            // three LiveData observers to the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration: 0 stage, 1 progress, 2
        // upgradeFiled.
        switch (localFieldId) {
            case 0 :
                return onChangeModelStage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelUpgradeFiled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelStage(androidx.lifecycle.LiveData<java.lang.Integer> ModelStage, int fieldId) {
        // A LiveData change is reported as BR._all; only then is the stage bit set, and returning
        // true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(androidx.lifecycle.LiveData<java.lang.Integer> ModelProgress, int fieldId) {
        // Same pattern for progress, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUpgradeFiled(androidx.lifecycle.LiveData<java.lang.Boolean> ModelUpgradeFiled, int fieldId) {
        // Same pattern for upgradeFiled, with bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change that arrives while views are
            // being set sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer modelStageGetValue = null;
        java.lang.Integer modelProgressGetValue = null;
        java.lang.Boolean modelUpgradeFiledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelStage = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelProgress = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelUpgradeFiled = null;
        int stage = 0;
        int progress = 0;
        boolean upgradeFiled = false;
        java.lang.String title = null;
        int seekBarProgress = 0;
        int seekBar1Progress = 0;
        int goUpgradeVisibility = 0;
        int failedVisibility = 0;
        com.fenlaria.sport.viewmodel.OtaViewModel model = mModel;

        // 0x1f covers all five bits. stage is read whenever anything is dirty, because both groups
        // below use it.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (model != null) {
                    // read model.stage
                    modelStage = model.stage;
                }
                // Moves the observer to the current stage LiveData, or drops it when the model is
                // null.
                updateLiveDataRegistration(0, modelStage);


                if (modelStage != null) {
                    // read model.stage.getValue()
                    modelStageGetValue = modelStage.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(model.stage.getValue())
                stage = androidx.databinding.ViewDataBinding.safeUnbox(modelStageGetValue);
            // 0x1b covers stage, progress, model and the catch-all bit, the inputs of the progress
            // bars. For example, stage 1 with progress 40 gives seekBar 40 and seekBar1 0. Stage 3
            // with progress 70 gives seekBar 100 and seekBar1 70. Stage 0 gives 0 for both.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (model != null) {
                        // read model.progress
                        modelProgress = model.progress;
                    }
                    // Observer for progress under local id 1.
                    updateLiveDataRegistration(1, modelProgress);


                    if (modelProgress != null) {
                        // read model.progress.getValue()
                        modelProgressGetValue = modelProgress.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.progress.getValue())
                    progress = androidx.databinding.ViewDataBinding.safeUnbox(modelProgressGetValue);

                    // read model.stage == 1 ? progress : (model.stage > 1 ? 100 : 0)
                    seekBarProgress = ((stage) == (1)) ? (progress) : (((stage) > (1)) ? (100) : (0));
                    // read model.stage >= 2 ? progress : 0
                    seekBar1Progress = ((stage) >= (2)) ? (progress) : (0);
            }
            // 0x1d covers stage, upgradeFiled, model and the catch-all bit, the inputs of the
            // title and both visibilities.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (model != null) {
                        // read model.upgradeFiled
                        modelUpgradeFiled = model.upgradeFiled;
                    }
                    // Observer for upgradeFiled under local id 2.
                    updateLiveDataRegistration(2, modelUpgradeFiled);


                    // A failure outranks the stage: with upgradeFiled true the title is the failed
                    // string, the start button hides and the failure row shows, whatever the
                    // stage. Stage 0 without a failure shows the idle title and the start button.
                    // Stage 2 hides both and shows the prepare title.
                    if (modelUpgradeFiled != null) {
                        // read model.upgradeFiled.getValue()
                        modelUpgradeFiledGetValue = modelUpgradeFiled.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.upgradeFiled.getValue())
                    upgradeFiled = androidx.databinding.ViewDataBinding.safeUnbox(modelUpgradeFiledGetValue);

                    // read upgradeFiled ? @string/iot_ota_failed : the string of the stage
                    title = upgradeFiled ? tvTitle.getResources().getString(com.fenlaria.sport.sdk.R.string.iot_ota_failed)
                        : tvTitle.getResources().getString(((stage) == (1)) ? (com.fenlaria.sport.sdk.R.string.iot_ota_stage_download)
                            : (((stage) == (2)) ? (com.fenlaria.sport.sdk.R.string.iot_ota_stage_prepare)
                            : (((stage) == (3)) ? (com.fenlaria.sport.sdk.R.string.iot_ota_stage_upgrade)
                            : (((stage) == (4)) ? (com.fenlaria.sport.sdk.R.string.iot_ota_stage_scan)
                            : (com.fenlaria.sport.sdk.R.string.iot_ota_stage_idle)))));
                    // read model.stage <= 0 && !upgradeFiled ? View.VISIBLE : View.GONE
                    goUpgradeVisibility = (((stage) <= (0)) && (!upgradeFiled)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // read upgradeFiled ? View.VISIBLE : View.GONE
                    failedVisibility = (upgradeFiled) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1dL) != 0) {

            // These views are set only under the same mask that computed their values, so views
            // whose inputs did not change are not touched.
            this.btnGoUpGrade.setVisibility(goUpgradeVisibility);
            this.mboundView5.setVisibility(failedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // A change to progress alone (bit 0x2) updates only these bars and skips the title
            // block above.
            this.seekBar.setProgress(seekBarProgress);
            this.seekBar1.setProgress(seekBar1Progress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.stage
        flag 1 (0x2L): model.progress
        flag 2 (0x4L): model.upgradeFiled
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
