// Stand-in for the QN scale SDK's callback on starting the phone's enhanced advertisement.
package com.qingniu.scale.decoder;

public interface AdvertiseStatusCallback {
    void onStartFailure();

    void onStartSuccess();
}
