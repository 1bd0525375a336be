/*
 * Asks the registered location listener for a location and relays its start and success events to
 * the caller's callback, logging each one.
 */
package com.fenlaria.iot.sdk.impl;

import android.util.Log;

import com.fenlaria.iot.sdk.bean.LocationBean;
import com.fenlaria.iot.sdk.interfaces.ILocationListener;

public class LocationHandler {

    private static final String TAG = "LocationHandler";

    /**
     * With no listener registered, the default listener does nothing, so the callback is never
     * called; a null callback is allowed and is only logged.
     */
    public static void request(ILocationListener.LocationCallback callback) {
        CallbackHolder.getInstance().getLocationListener().onRequest(new ILocationListener.LocationCallback() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: " + callback);
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(LocationBean data) {
                Log.d(TAG, "onSuccess: " + callback);
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }
}
