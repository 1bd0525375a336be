/*
 * Optional host hooks, stored through setGlobalListener: upgrade-check requests and event reports
 * with a type and extra parameters.
 */
package com.fenlaria.iot.sdk.interfaces;

import android.content.Context;

public interface IOTOptionalListener {
    void onCheckUpgrade();

    void onPointEvent(Context context, String eventType, String extParameters);
}
