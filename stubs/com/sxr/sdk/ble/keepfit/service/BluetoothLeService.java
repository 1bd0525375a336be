// Stand-in for the SXR watch SDK's Android service (com.sxr.sdk.ble.keepfit.service.BluetoothLeService),
// which no registry serves. Binding it gives the IRemoteService binder of the simulated watch
// (SimulatedWatch.get()).
package com.sxr.sdk.ble.keepfit.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BluetoothLeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        SimulatedWatch.get().attach(this);
        return SimulatedWatch.get();
    }
}
