/*
 * Drives a device header from a view model: the device name, a connection dot, a loading spinner,
 * a firmware-upgrade label, a battery gauge with text, and two view groups. setModel observes the
 * model as local field 0. During each rebind, its connect-state, device-info and battery LiveData
 * and its stateStr LiveData are registered as fields 1 to 4, so that changes mark bits 0x2 to
 * 0x10. executeBindings takes the bits, reads the values those bits ask for, and derives booleans.
 * It adds high "branch" bits to its local copy so that later blocks re-read a value only when the
 * branch taken needs it. Finally it writes the views whose masks match.
 */
package com.fenlaria.sport.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.sdk.BR;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.view.widget.BatteryView;
import com.fenlaria.sport.view.widget.MyBindingAdapter;
import com.fenlaria.sport.viewmodel.DeviceHeaderViewModel;
import com.fenlaria.watchsdk.listeners.ConnectState;

public class IotLayoutDeviceHeaderBindingImpl extends IotLayoutDeviceHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // iv_watch is the only view found by id instead of by binding tag. It goes in slot 10 and
        // has no expression, so it is never written during binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_watch, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.Group stateGroup;
    @NonNull
    private final androidx.constraintlayout.widget.Group batteryGroup;

    public IotLayoutDeviceHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root, 1 to 9 are tagged views (including the two groups in slots
        // 4 and 5), and 10 is iv_watch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IotLayoutDeviceHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields: the model itself plus the four LiveData values read from it.
        super(bindingComponent, root, 5
            , (com.fenlaria.sport.view.widget.BatteryView) bindings[8]
            , (com.fenlaria.widgets.RoundDot) bindings[2]
            , (com.fenlaria.sport.view.widget.RotateLoadingView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.bvBattery.setTag(null);
        this.dot.setTag(null);
        this.ivLoading.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateGroup = (androidx.constraintlayout.widget.Group) bindings[4];
        this.stateGroup.setTag(null);
        this.batteryGroup = (androidx.constraintlayout.widget.Group) bindings[5];
        this.batteryGroup.setTag(null);
        this.tvBattery.setTag(null);
        this.tvName.setTag(null);
        this.tvOtaState.setTag(null);
        this.tvState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is needed: it is part of every read and write mask below, so it forces
                // a full recomputation.
                mDirtyFlags = 0x20L;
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
            setModel((com.fenlaria.sport.viewmodel.DeviceHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeviceHeaderViewModel Model) {
        // Moves the observation for local field 0 to the new model. The LiveData fields are
        // registered again in executeBindings, not here.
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
        // Each local id matches a registration call: 0 in setModel, and 1 to 4 in the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.fenlaria.sport.viewmodel.DeviceHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeModelConnectState((androidx.lifecycle.LiveData<com.fenlaria.watchsdk.listeners.ConnectState>) object, fieldId);
            case 2 :
                return onChangeModelDeviceInfo((androidx.lifecycle.LiveData<com.fenlaria.sport.persistence.bean.DeviceInfoBean>) object, fieldId);
            case 3 :
                return onChangeModelBattery((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeModelStateStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.fenlaria.sport.viewmodel.DeviceHeaderViewModel Model, int fieldId) {
        // Only whole-object changes are acted on. Any other property id returns false and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnectState(androidx.lifecycle.LiveData<com.fenlaria.watchsdk.listeners.ConnectState> ModelConnectState, int fieldId) {
        // A new value in the observed LiveData arrives as BR._all, and it marks the bit for that
        // one source.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDeviceInfo(androidx.lifecycle.LiveData<com.fenlaria.sport.persistence.bean.DeviceInfoBean> ModelDeviceInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBattery(androidx.lifecycle.LiveData<java.lang.Integer> ModelBattery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStateStr(androidx.lifecycle.MutableLiveData<java.lang.String> ModelStateStr, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults decide the output when data is missing. State 0 means neither connecting
        // nor connected, battery 0 means no battery, and upgrading false hides the upgrade label.
        DeviceHeaderViewModel model = mModel;
        LiveData<ConnectState> modelConnectState = null;
        LiveData<Integer> modelBattery = null;
        LiveData<DeviceInfoBean> modelDeviceInfo = null;
        MutableLiveData<String> modelStateStr = null;
        ConnectState connectStateValue = null;
        Integer batteryValue = null;
        DeviceInfoBean deviceInfoValue = null;
        int state = 0;
        int batteryLevel = 0;
        boolean connecting = false;
        boolean hasBattery = false;
        boolean connected = false;
        boolean upgrading = false;
        boolean dotActive = false;
        boolean dotHidden = false;
        boolean connectedWithBattery = false;
        String batteryText = null;
        String deviceName = null;
        String stateText = null;
        int loadingVisibility = 0;
        int otaStateVisibility = 0;
        int dotVisibility = 0;
        int batteryGroupVisibility = 0;
        int stateGroupVisibility = 0;

        // bits above 0x20 record which branch each derived condition took
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x2b is model, connect state, battery or invalidate all: the inputs behind the dot,
            // the battery group, the spinner and the battery text.
            if ((dirtyFlags & 0x2bL) != 0) {
                if (model != null) {
                    // read model.connectState
                    modelConnectState = model.getConnectState();
                    // read model.battery
                    modelBattery = model.getBattery();
                }
                // Registering again on each pass keeps the observation on the LiveData objects the
                // current model returns. After a model swap, updates come from the new sources.
                updateLiveDataRegistration(1, modelConnectState);
                updateLiveDataRegistration(3, modelBattery);
                if (modelConnectState != null) {
                    connectStateValue = modelConnectState.getValue();
                }
                if (modelBattery != null) {
                    batteryValue = modelBattery.getValue();
                }
                if (connectStateValue != null) {
                    state = connectStateValue.getState();
                }
                // safeUnbox turns a null battery into 0, so an unknown level counts as no battery.
                batteryLevel = ViewDataBinding.safeUnbox(batteryValue);
                // Only state 1 means connecting, and later only state 2 means connected. A null
                // state stays 0 and matches neither.
                connecting = state == 1;
                hasBattery = batteryLevel > 0;
                if ((dirtyFlags & 0x2bL) != 0) {
                    if (connecting) {
                        // Branch bits: 0x100 marks "not connecting", which later makes the code
                        // read connected. 0x200 marks "connecting".
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (connecting) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x42bL) != 0) {
                    if (hasBattery) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                loadingVisibility = ((dirtyFlags & 0x23L) != 0) ? (connecting ? View.VISIBLE : View.GONE) : 0;
                // The %d gets the boxed value, so a null battery prints "null" in place of a
                // number. For example, 75 prints 75 followed by a percent sign.
                batteryText = ((dirtyFlags & 0x29L) != 0) ? String.format("剩余电量%d%%", batteryValue) : null;
            }
            // 0x2f adds device info to the 0x2b inputs, because the state group depends on
            // upgrading as well as on connection and battery.
            if ((dirtyFlags & 0x2fL) != 0) {
                if (model != null) {
                    // read model.deviceInfo
                    modelDeviceInfo = model.getDeviceInfo();
                }
                updateLiveDataRegistration(2, modelDeviceInfo);
                if (modelDeviceInfo != null) {
                    deviceInfoValue = modelDeviceInfo.getValue();
                }
                if (deviceInfoValue != null) {
                    // With no device info, upgrading stays false, so the label stays hidden and
                    // the dot falls back to the connected state.
                    upgrading = deviceInfoValue.isUpgrading();
                }
                if ((dirtyFlags & 0x2fL) != 0) {
                    if (upgrading) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    if (upgrading) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x27L) != 0) {
                    if (upgrading) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                otaStateVisibility = ((dirtyFlags & 0x25L) != 0) ? (upgrading ? View.VISIBLE : View.GONE) : 0;
                // The name is null when device info is null, and the TextView adapter then
                // receives null.
                deviceName = ((dirtyFlags & 0x25L) != 0) ? ((deviceInfoValue != null) ? deviceInfoValue.styleName : null) : null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.stateStr
                    modelStateStr = model.stateStr;
                }
                updateLiveDataRegistration(4, modelStateStr);
                if (modelStateStr != null) {
                    stateText = modelStateStr.getValue();
                }
            }
        }

        // Second phase: reads connected and the battery again, but only when a branch bit from the
        // first phase shows that the value is needed.
        if ((dirtyFlags & 0x100500L) != 0) {
            if ((dirtyFlags & 0x100100L) != 0) {
                if (model != null) {
                    modelConnectState = model.getConnectState();
                }
                updateLiveDataRegistration(1, modelConnectState);
                if (modelConnectState != null) {
                    connectStateValue = modelConnectState.getValue();
                }
                if (connectStateValue != null) {
                    state = connectStateValue.getState();
                }
                // Computed here so that the dot colour, the dot visibility and
                // connectedWithBattery can use it.
                connected = state == 2;
                if ((dirtyFlags & 0x100L) != 0) {
                    if (connected) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0x400L) != 0) {
                if (model != null) {
                    modelBattery = model.getBattery();
                }
                updateLiveDataRegistration(3, modelBattery);
                if (modelBattery != null) {
                    batteryValue = modelBattery.getValue();
                }
                batteryLevel = ViewDataBinding.safeUnbox(batteryValue);
                hasBattery = batteryLevel > 0;
                if ((dirtyFlags & 0x42bL) != 0) {
                    if (hasBattery) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x27L) != 0) {
            // Upgrading forces the dot active. Otherwise the dot follows connected. For example,
            // while upgrading with state 0 the dot is still active.
            dotActive = upgrading ? true : connected;
        }

        // When a battery is present, connected must be known, because the battery group depends on
        // both values.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (model != null) {
                modelConnectState = model.getConnectState();
            }
            updateLiveDataRegistration(1, modelConnectState);
            if (modelConnectState != null) {
                connectStateValue = modelConnectState.getValue();
            }
            if (connectStateValue != null) {
                state = connectStateValue.getState();
            }
            connected = state == 2;
            if ((dirtyFlags & 0x100L) != 0) {
                if (connected) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }

        if ((dirtyFlags & 0x2000L) != 0) {
            if (model != null) {
                modelBattery = model.getBattery();
            }
            updateLiveDataRegistration(3, modelBattery);
            if (modelBattery != null) {
                batteryValue = modelBattery.getValue();
            }
            batteryLevel = ViewDataBinding.safeUnbox(batteryValue);
            hasBattery = batteryLevel > 0;
            if ((dirtyFlags & 0x42bL) != 0) {
                if (hasBattery) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        if ((dirtyFlags & 0x100L) != 0 && connected) {
            // When connected and not connecting, the dot is hidden only if a battery level is
            // shown.
            dotHidden = hasBattery;
        }

        if ((dirtyFlags & 0x42bL) != 0) {
            // True only when both a battery level above 0 and state 2 are present, and this alone
            // shows the battery group.
            connectedWithBattery = hasBattery ? connected : false;
            if ((dirtyFlags & 0x2bL) != 0) {
                if (connectedWithBattery) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
                batteryGroupVisibility = connectedWithBattery ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0x2bL) != 0) {
            // Connecting always hides the dot, whatever the battery. The spinner is shown in its
            // place.
            if (connecting) {
                dotHidden = true;
            }
            if (dotHidden) {
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x4000L;
            }
            // INVISIBLE keeps the dot's space in the layout. Example: state 2 with battery 80
            // hides the dot and shows the battery group, while state 2 with battery 0 shows the
            // dot and hides the group.
            dotVisibility = dotHidden ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x2fL) != 0) {
            // The state group hides while upgrading or while the battery group is shown. It uses
            // INVISIBLE, so it keeps its space.
            boolean stateGroupHidden = upgrading ? true : connectedWithBattery;
            if (stateGroupHidden) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
            stateGroupVisibility = stateGroupHidden ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x29L) != 0) {
            // The gauge receives the unboxed level, 0 for null, while the text uses the boxed
            // value formatted above.
            BatteryView.setValue(this.bvBattery, batteryLevel);
            TextViewBindingAdapter.setText(this.tvBattery, batteryText);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            this.dot.setVisibility(dotVisibility);
            this.batteryGroup.setVisibility(batteryGroupVisibility);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // The dot's active look and its visibility are set apart: one dot can be active yet
            // invisible, such as when connected with a battery.
            MyBindingAdapter.setValue(this.dot, dotActive);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.ivLoading.setVisibility(loadingVisibility);
            // The spinner gets both its visibility and its state from connecting, so it is shown
            // and running only while state is 1.
            this.ivLoading.setState(connecting);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            this.stateGroup.setVisibility(stateGroupVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, deviceName);
            // The upgrade label is VISIBLE only while the device info reports upgrading, and GONE
            // otherwise.
            this.tvOtaState.setVisibility(otaStateVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Written only under the 0x31 mask, so connect-state, battery and device-info updates
            // leave the state text as it is.
            TextViewBindingAdapter.setText(this.tvState, stateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.connectState
        flag 2 (0x4L): model.deviceInfo
        flag 3 (0x8L): model.battery
        flag 4 (0x10L): model.stateStr
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
