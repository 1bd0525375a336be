/*
 * Backs a watch settings screen with LiveData for the connection label, firmware (OTA) update
 * availability and progress, a reconnect hint, the supported preference list and a
 * first-connection permission request. The constructor registers with OtaManager and subscribes
 * with observeForever to the shared watch record from DeviceViewModel and to the SDK connection
 * state. onCleared undoes all three. Most work happens in the connection observer: a successful
 * connection loads preferences, checks for an update if none is known yet, and can trigger the
 * permission request. OTA callbacks and the watch record's upgrading flag both write isOta.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;
import com.fenlaria.sport.persistence.prefs.SharedPreferencesUtils;
import com.fenlaria.sport.sdk.R;
import com.fenlaria.sport.utils.SingleLiveEvent;
import com.fenlaria.sport.viewmodel.base.ObservableAndroidViewModel;
import com.fenlaria.watch.adapter.ota.OtaBean;
import com.fenlaria.watch.adapter.ota.OtaListener;
import com.fenlaria.watchsdk.WatchSDK;
import com.fenlaria.watchsdk.listeners.ConnectState;
import com.fenlaria.watchsdk.ota.OtaManager;

import java.util.Collections;
import java.util.List;

public class DeviceSettingsViewModel extends ObservableAndroidViewModel implements OtaListener {

    private static final String TAG = "DeviceSettingsViewModel";

    public final MutableLiveData<OtaBean> otaBean = new MutableLiveData<>();
    public final MutableLiveData<Integer> otaProgress = new MutableLiveData<>(0);
    public final MutableLiveData<Boolean> isOta = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> otaAvailable = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> retryTips = new MutableLiveData<>(false);

    /**
     * 连接状态
     */
    public final MutableLiveData<String> devState = new MutableLiveData<>(getString(R.string.iot_device_disconnect));

    public final MutableLiveData<List<String>> prefs = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<Boolean> resetting = new MutableLiveData<>(false);

    public final SingleLiveEvent<Boolean> reqPermission = new SingleLiveEvent<>();

    private boolean permissionCallInit = false;

    /**
     * setValue asserts the main thread, so this must be built there. observeForever has no
     * lifecycle owner, so the registrations made here stay active until onCleared removes them.
     */
    public DeviceSettingsViewModel(@NonNull Application application) {
        super(application);
        reqPermission.setValue(false);
        OtaManager.getInstance().registerListener(this);
        getDeviceInfo().observeForever(deviceObserver);
        WatchSDK.get().getLiveState().observeForever(connectStateObserver);
    }

    /**
     * Without these removals, OtaManager and the SDK LiveData would keep calling into this
     * ViewModel after it is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        OtaManager.getInstance().unregisterListener(this);
        getDeviceInfo().removeObserver(deviceObserver);
        WatchSDK.get().getLiveState().removeObserver(connectStateObserver);
    }

    /**
     * The result callback may run off the main thread, so both values are sent with postValue.
     */
    public void checkOta() {
        OtaManager.getInstance().queryNewVersion((hasAvailable, bean) -> {
            Log.d(TAG, "ota check : " + hasAvailable + ", " + bean);
            otaAvailable.postValue(hasAvailable);
            otaBean.postValue(bean);
        });
    }

    public LiveData<Integer> getBattery() {
        return WatchSDK.get().getLiveBattery();
    }

    public LiveData<Boolean> getEnable() {
        return WatchSDK.get().getLiveEnable();
    }

    public LiveData<DeviceInfoBean> getDeviceInfo() {
        return DeviceViewModel.getDefault().watchLiveData;
    }

    public LiveData<ConnectState> getState() {
        return WatchSDK.get().getLiveState();
    }

    @Override
    public void onProgress(int type, int progress) {
        // Only upgrade progress is tracked. At 0 isOta is left alone, and from 1 to 99 it is
        // posted true. At 100 true and then false are posted, and postValue delivers only the last
        // pending value, so observers see false.
        if (type == TYPE_UPGRADE) {
            otaProgress.postValue(progress);
            if (progress >= 1) isOta.postValue(true);
            if (progress == 100) {
                isOta.postValue(false);
            }
        }
    }

    @Override
    public void onError(int error) {
        isOta.postValue(false);
    }

    /**
     * otaAvailable starts false, so the server is queried until an update has been reported.
     */
    public void checkOtaIfNeed() {
        if (!otaAvailable.getValue()) {
            checkOta();
        }
    }

    /**
     * Counts CONNECTING states since the last successful connection. Example: connecting and then
     * disconnected three times gives a count of 3 at the third disconnect, which posts the retry
     * hint and resets the count.
     */
    private int failedCount = 0;

    /**
     * Null states are ignored. Any state other than the three handled leaves everything unchanged.
     */
    private final Observer<ConnectState> connectStateObserver = state -> {
        if (state == null) return;
        switch (state.getState()) {
            case BluetoothProfile.STATE_DISCONNECTED:
                devState.postValue(getString(R.string.iot_device_disconnect));
                if (failedCount >= 3) {
                    failedCount = 0;
                    retryTips.postValue(true);
                }
                break;
            case BluetoothProfile.STATE_CONNECTING:
                devState.postValue(getString(R.string.iot_device_connecting));
                failedCount++;
                break;
            case BluetoothProfile.STATE_CONNECTED:
                devState.postValue(getString(R.string.iot_device_connected));
                failedCount = 0;
                retryTips.postValue(false);
                prefs.postValue(WatchSDK.get().getUiConfig().supportPreferences());
                resetting.postValue(false);
                checkOtaIfNeed();

                // The flag lives in shared preferences and is written as soon as the request is
                // posted. That means only the first successful connection of the installation asks
                // for the permission.
                boolean permissionInit = SharedPreferencesUtils.getBoolean("PERMISSION_CALL_INIT", false);

                if (!permissionInit) {
                    reqPermission.postValue(true);
                    SharedPreferencesUtils.putBoolean("PERMISSION_CALL_INIT", true);
                }

                break;
        }
    };

    /**
     * Keeps isOta in line with the upgrading flag of the shared watch record; a null record leaves
     * isOta unchanged.
     */
    private final Observer<? super DeviceInfoBean> deviceObserver = bean -> {
        if (bean == null) return;
        isOta.postValue(bean.isUpgrading());
    };
}
