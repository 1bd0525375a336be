/*
 * Keeps an app-wide Bluetooth on/off flag as LiveData. The flag is seeded from the default adapter
 * when the model is built, and after that it changes only through setBluetoothState. getDefault
 * hands out one shared instance fetched through MyViewModelProviders, so every screen observing
 * bluetooth() sees the same value.
 */
package com.fenlaria.sport.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.sport.utils.MyViewModelProviders;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AccessState extends AndroidViewModel {
    /**
     * Only these two are accepted by setBluetoothState.
     */
    @IntDef({BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_OFF})
    @Retention(RetentionPolicy.SOURCE)
    /*
      合并蓝牙状态
     */
    @interface Bluetooth {
    }

    private static volatile AccessState mInstance;
    private final MutableLiveData<Integer> bluetoothState = new MutableLiveData<>();
    private final MutableLiveData<Integer> networkState = new MutableLiveData<>();

    public AccessState(@NonNull Application application) {
        super(application);
        initBluetoothState();
    }

    /**
     * The first call obtains the instance under the class lock and caches it in mInstance; later
     * calls return the cached object directly.
     */
    public static AccessState getDefault() {
        if (mInstance == null) {
            synchronized (AccessState.class) {
                mInstance = MyViewModelProviders.getGlobalViewModel(AccessState.class);
            }
        }
        return mInstance;
    }

    private void initBluetoothState() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, so it is reported as STATE_OFF, just
        // like a disabled radio.
        if (defaultAdapter != null && defaultAdapter.isEnabled()) {
            setBluetoothState(BluetoothAdapter.STATE_ON);
        } else {
            setBluetoothState(BluetoothAdapter.STATE_OFF);
        }
    }

    public LiveData<Integer> bluetooth() {
        return bluetoothState;
    }

    /**
     * LiveData.setValue must run on the main thread, so callers on other threads need to switch to
     * it first.
     */
    public void setBluetoothState(@Bluetooth int state) {
        bluetoothState.setValue(state);
    }

}
