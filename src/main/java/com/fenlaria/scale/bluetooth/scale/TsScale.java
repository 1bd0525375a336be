/*
 * Decodes each advertisement into a Message and turns valid ones into a ScaleInfo with lock state,
 * MAC, omega, computed weight and device type. While the session is new, locked readings are
 * skipped. The first accepted reading clears isNew. Each accepted reading goes to onProgress and
 * the LiveData. A locked reading also goes to onFinish and stops the scan.
 */
package com.fenlaria.scale.bluetooth.scale;

import android.content.Context;
import android.util.Log;

import com.fenlaria.scale.bluetooth.bean.ScaleInfo;
import com.fenlaria.scale.bluetooth.protocol.ts.Message;

public class TsScale extends BLEBroadcastScale {

    private static final String TAG = "TsScale";

    private ScaleInfo lastInfo;

    @Override
    public void read(byte[] data) throws Exception {

        Message message = new Message();

        try {
            message.read(data);
            // Invalid messages are dropped without touching isNew, the callback or the LiveData.
            if (!message.isValid()){
                return;
            }

            ScaleInfo info = new ScaleInfo();
            info.setLocked(message.getBody().getProfiles().isLocked());
            info.setMacAddress(message.getBody().getMac());
            info.setOmega(message.getBody().getOmega());
            info.setWeight(message.getBody().getCalcWeight());
            info.setStyle(message.getBody().getProfiles().getMessage_device_type().getType());

            Log.e(TAG, "read: isNew=" + isNew() + ", info="+ info.toString());

            // Example: scanning starts while the scale still shows a locked result, so those
            // packets are skipped. Once an unlocked packet arrives, isNew becomes false, and the
            // next locked packet is accepted and finishes the measurement.
            if (info.isLocked() && isNew()) {
                return;
            }

            setNew(false);

            if (onMeasureCallback != null) {
                onMeasureCallback.onProgress(info);
                if (info.isLocked()){
                    onMeasureCallback.onFinish(info);
                }
            }

            // postValue queues the value for the main thread, so it can be called from any thread.
            scaleInfoMutableLiveData.postValue(info);

            if (info.isLocked()) {
                // stop() sets the LiveData to null at once, while the value posted above is
                // applied afterwards on the main thread. Observers therefore end with the locked
                // reading rather than null.
                this.stop();
            }
        } catch (Exception e) {
            // Exceptions are logged here and never reach the base scan callback.
            Log.e(TAG, "read: failed to handle advertisement", e);
        }

    }

    @Override
    public String getName() {
        return "Ts";
    }

    @Override
    public void init(Context context) {

    }
}
