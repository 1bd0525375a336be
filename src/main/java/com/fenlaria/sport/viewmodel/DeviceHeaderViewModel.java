/*
 * Feeds a device header with connection text, an upgrade flag and the battery level. The
 * constructor attaches observers to DeviceViewModel's shared device LiveData and WatchSDK's
 * connection LiveData, and onCleared detaches them. isOta is written from three places: the device
 * bean's isUpgrading, OTA progress and OTA errors, with the latest post winning.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothProfile;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.viewmodel.base.ObservableAndroidViewModel;
import com.fenlaria.watch.adapter.ota.OtaListener;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;

public class DeviceHeaderViewModel extends ObservableAndroidViewModel implements OtaListener {

    public final MutableLiveData<String> stateStr = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isOta = new MutableLiveData<>(false);
    private final Observer<ConnectState> connectStateObserver = connectState -> {
        // A null state is ignored, which leaves the last text in place. Any state other than
        // connecting or connected shows the disconnected text.
        if (connectState == null) {
            return;
        }
        switch (connectState.getState()) {
            case BluetoothProfile.STATE_DISCONNECTED:
                stateStr.postValue(getString(R.string.iot_device_disconnect));
                break;
            case BluetoothProfile.STATE_CONNECTING:
                stateStr.postValue(getString(R.string.iot_device_connecting));
                break;
            case BluetoothProfile.STATE_CONNECTED:
                stateStr.postValue(getString(R.string.iot_device_connected));
                break;
            default:
                stateStr.postValue(getString(R.string.iot_device_disconnect));
        }
    };

    private final Observer<? super DeviceInfoBean> deviceObserver = deviceInfoBean -> {
        // A null device leaves isOta unchanged.
        if (deviceInfoBean == null) return;
        isOta.postValue(deviceInfoBean.isUpgrading());
    };

    public DeviceHeaderViewModel(@NonNull Application application) {
        super(application);

        // observeForever has no lifecycle owner, so these observers stay attached until onCleared
        // removes them from the same shared LiveData objects.
        getDeviceInfo().observeForever(deviceObserver);
        getConnectState().observeForever(connectStateObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        getDeviceInfo().removeObserver(deviceObserver);
        getConnectState().removeObserver(connectStateObserver);
    }


    public LiveData<Integer> getBattery() {
        return WatchSDK.get().getLiveBattery();
    }

    public LiveData<DeviceInfoBean> getDeviceInfo() {
        return DeviceViewModel.getDefault().watchLiveData;
    }

    public LiveData<ConnectState> getConnectState() {
        return WatchSDK.get().getLiveState();
    }

    @Override
    public void onProgress(int otaType, int progress) {
        // For TYPE_UPGRADE, any progress of 1 or more marks an upgrade in progress. At 100 both posts
        // run and the final value is false.
        if (otaType == TYPE_UPGRADE && progress >= 1) {
            isOta.postValue(true);
        }
        if (otaType == TYPE_UPGRADE && progress == 100) {
            isOta.postValue(false);
        }
    }

    @Override
    public void onError(int errCode) {
        // Any OTA error clears the flag, whatever OTA type was running.
        isOta.postValue(false);
    }

}
