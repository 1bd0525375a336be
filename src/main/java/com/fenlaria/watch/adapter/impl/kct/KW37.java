/*
 * KCT watch model that reports its own name and sends its own reset command packet.
 */
package com.fenlaria.watch.adapter.impl.kct;

import android.content.Context;

import com.kct.command.BLEBluetoothManager;
import com.fenlaria.watch.adapter.callback.IResultCallback;
import com.fenlaria.watch.adapter.scheduler.Priority;

public class KW37 extends KCTWatch {

    public static final String NAME = "IOT_K37_C1";

    public KW37(Context context) {
        super(context);
    }


    @Override
    public void reset(IResultCallback<Void> callback) {
        // The reset packet is queued at medium priority, and the outcome is passed to the caller's
        // callback.
        queueCmd(10, Priority.MEDIUM,
                BLEBluetoothManager.BLE_COMMAND_a2d_sendReset_pack(), null, callback);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
