// Stand-in for the QN scale SDK's enhanced advertisement, by which the phone tells broadcast
// scales the unit to show. Advertises through the phone's BluetoothLeAdvertiser: manufacturer
// data under company id 0xFFFF with the unit byte, then the model and the MAC as text.
package com.qingniu.scale.measure.broadcast;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import com.qingniu.qnble.utils.BleUtils;
import com.qingniu.scale.decoder.AdvertiseStatusCallback;
import com.qingniu.scale.utils.ScaleBleUtils;

import java.nio.charset.StandardCharsets;

public class QNAdvertiseManager {
    private static final QNAdvertiseManager INSTANCE = new QNAdvertiseManager();

    private AdvertiseStatusCallback statusCallback;
    private BluetoothLeAdvertiser advertiser;

    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            if (statusCallback != null) {
                statusCallback.onStartSuccess();
            }
        }

        @Override
        public void onStartFailure(int errorCode) {
            if (statusCallback != null) {
                statusCallback.onStartFailure();
            }
        }
    };

    public static QNAdvertiseManager getInstance(AdvertiseStatusCallback callback) {
        INSTANCE.statusCallback = callback;
        return INSTANCE;
    }

    public void advertise(Context context, String mac, String model, int unit) {
        BluetoothAdapter adapter = BleUtils.getBluetoothAdapter(context);
        advertiser = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeAdvertiser() : null;
        if (advertiser == null) {
            advertiseCallback.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_FEATURE_UNSUPPORTED);
            return;
        }
        byte[] text = (model + mac.replace(":", "")).getBytes(StandardCharsets.US_ASCII);
        byte[] payload = new byte[1 + text.length];
        payload[0] = (byte) unit;
        System.arraycopy(text, 0, payload, 1, text.length);
        AdvertiseSettings settings = new AdvertiseSettings.Builder().setConnectable(false).build();
        AdvertiseData data = new AdvertiseData.Builder().addManufacturerData(ScaleBleUtils.MANUFACTURER_ID, payload).build();
        advertiser.startAdvertising(settings, data, advertiseCallback);
    }

    public void stop(Context context) {
        if (advertiser != null) {
            advertiser.stopAdvertising(advertiseCallback);
            advertiser = null;
        }
    }
}
