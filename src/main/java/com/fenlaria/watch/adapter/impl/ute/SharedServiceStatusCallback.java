/*
 * Process-wide receiver for the SDK's service status. Each reported status is posted to one static
 * LiveData for observers, and status 39 sets a static flag that stays true afterwards. Callers
 * read the flag through isSdkInit and observe changes through getLiveStatus.
 */
package com.fenlaria.watch.adapter.impl.ute;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yc.pedometer.sdk.ServiceStatusCallback;

/**
 * Singleton ServiceStatusCallback that publishes the service status through LiveData
 */
public class SharedServiceStatusCallback implements ServiceStatusCallback {
    private static volatile SharedServiceStatusCallback mInstance;
    private static final MutableLiveData<Integer> SERVICE_STATUS = new MutableLiveData<>();
    private static volatile boolean isSdkInit = false;
    
    // Private constructor
    private SharedServiceStatusCallback() {}
    
    /**
     * The volatile field lets the unlocked check see a fully built instance; the second check
     * under the lock stops two racing threads from each creating one.
     */
    public static SharedServiceStatusCallback getInstance() {
        if (mInstance == null) {
            synchronized (SharedServiceStatusCallback.class) {
                if (mInstance == null) {
                    mInstance = new SharedServiceStatusCallback();
                }
            }
        }
        return mInstance;
    }
    
    @Override
    public void OnServiceStatuslt(int status) {
        if (status == 39) {
            // SDK initialized
            isSdkInit = true;
        }
        
        // Update LiveData
        SERVICE_STATUS.postValue(status);
    }
    
    public static LiveData<Integer> getLiveStatus() {
        return SERVICE_STATUS;
    }
    
    public static boolean isSdkInit() {
        return isSdkInit;
    }
}
