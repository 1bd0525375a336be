/*
 * Do-nothing listener used as the default when no global listener is registered; both callbacks
 * ignore their arguments.
 */
package com.fenlaria.iot.sdk.impl;

import android.content.Context;

import com.fenlaria.iot.sdk.interfaces.IOTOptionalListener;

public class IOTOptionalListenerImpl implements IOTOptionalListener {
    @Override
    public void onPointEvent(Context context, String id, String name) {

    }

    @Override
    public void onCheckUpgrade() {

    }
}
