/*
 * Host-supplied location source. The SDK calls onRequest, and the host reports onStart, then
 * onSuccess with a LocationBean. LocationCallbackImpl makes onStart optional.
 */
package com.fenlaria.iot.sdk.interfaces;

import com.fenlaria.iot.sdk.bean.LocationBean;

public interface ILocationListener {
    interface LocationCallback {
        void onStart();
        void onSuccess(LocationBean bean);
    }
    void onRequest(LocationCallback callback);

    abstract class LocationCallbackImpl implements LocationCallback {
        @Override
        public void onStart() {

        }
    }
}
