package com.qingniu.scale.decoder;

/**
 * Stand-in for the QN scale SDK's callback on starting the phone's enhanced advertisement.
 */
public interface AdvertiseStatusCallback {
    void onStartFailure();

    void onStartSuccess();
}
