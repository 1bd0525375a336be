/*
 * Publishes OTA progress as OtaState values through one LiveData that every instance shares,
 * turning each handled listener callback into a fresh state object. Updates go through postValue,
 * which hands them to the main thread, and observers receive the stream from getData() typed as a
 * read-only LiveData.
 */
package com.fenlaria.sport.device.ota;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.watch.adapter.ota.SimpleDfuListener;

public abstract class DfuProgressLiveData extends SimpleDfuListener {

    private static final String TAG = DfuProgressLiveData.class.getSimpleName();
    /**
     * Static, so all instances feed and expose the same stream. It starts at STATUS_NONE, so
     * upgradable() is true before any event arrives.
     */
    private static final MutableLiveData<DfuProgressListenerAdapter.OtaState> state = new MutableLiveData(new DfuProgressListenerAdapter.OtaState(
            DfuProgressListenerAdapter.OtaState.STATUS_NONE));

    public LiveData<DfuProgressListenerAdapter.OtaState> getData() {
        return state;
    }

    /**
     * LiveData.postValue delivers on the main thread. If several posts land before that runs,
     * observers see only the last one, so a fast burst of progress values can skip percentages.
     */
    protected void postValue(DfuProgressListenerAdapter.OtaState otaState) {
        state.postValue(otaState);
    }

    @Override
    public void onReady(String macAddress) {
        postValue(new DfuProgressListenerAdapter.OtaState.Builder().macAddress(macAddress).status(DfuProgressListenerAdapter.OtaState.STATUS_PREPARED)
                .build());
    }

    @Override
    public void onProgress(String macAddress, int progress) {
        postValue(new DfuProgressListenerAdapter.OtaState.Builder().macAddress(macAddress)
                .status(DfuProgressListenerAdapter.OtaState.STATUS_PROGRESS_CHANGED)
                .progress(progress)
                .build());
    }

    @Override
    public void onCompleted(String macAddress) {
        postValue(new DfuProgressListenerAdapter.OtaState.Builder().macAddress(macAddress).status(DfuProgressListenerAdapter.OtaState.STATUS_DFU_COMPLETED)
                .build());
    }

    /**
     * The cancel reason is dropped and no MAC is set, so this state carries a null macAddress.
     */
    @Override
    public void onCanceled(int reason) {
        postValue(new DfuProgressListenerAdapter.OtaState.Builder().status(DfuProgressListenerAdapter.OtaState.STATUS_DFU_ABORTED).build());
    }

    /**
     * The scanned device's MAC is not copied into the state.
     */
    @Override
    public void onScanningDevice(String deviceMacAddress) {
        postValue(new DfuProgressListenerAdapter.OtaState.Builder().status(DfuProgressListenerAdapter.OtaState.STATUS_BLUETOOTH_SCANNING).build());
    }
}
