// Stand-in for the UTE watch SDK's Bluetooth service (com.yc.pedometer.sdk.BluetoothLeService), which no
// registry serves. Here it only holds the app's callbacks; BLEServiceOperate owns the link.
package com.yc.pedometer.sdk;

import com.yc.pedometer.listener.OnlineDialListener;

public class BluetoothLeService {

    private volatile ICallback callback;
    private volatile OnlineDialListener onlineDialListener;

    BluetoothLeService() {
    }

    public void setICallback(ICallback callback) {
        this.callback = callback;
    }

    public void setOnlineDialListener(OnlineDialListener listener) {
        this.onlineDialListener = listener;
    }

    ICallback getICallback() {
        return callback;
    }

    OnlineDialListener getOnlineDialListener() {
        return onlineDialListener;
    }
}
