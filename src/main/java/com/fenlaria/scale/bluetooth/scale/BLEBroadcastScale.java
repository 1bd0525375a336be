/*
 * Base class for scales that report readings inside BLE advertisements. start() clears the shared
 * LiveData, marks the session as new and begins a low-latency scan. The scan callback passes each
 * advertisement's raw bytes to the subclass's read(). stop() resets the same state and ends that
 * scan. Subclasses use isNew to recognise the first reading of a session, and send results to
 * onMeasureCallback and scaleInfoMutableLiveData.
 */
package com.fenlaria.scale.bluetooth.scale;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.fenlaria.scale.bluetooth.bean.ScaleInfo;
import com.fenlaria.scale.bluetooth.protocol.Readable;

import java.util.Arrays;

public abstract class BLEBroadcastScale implements Scale, Readable {

    private static final String TAG = "BLEBroadcastScale";

    public final MutableLiveData<ScaleInfo> scaleInfoMutableLiveData = new MutableLiveData<>();

    protected OnMeasureCallback onMeasureCallback;

    public void setOnMeasureCallback(OnMeasureCallback onMeasureCallback) {
        this.onMeasureCallback = onMeasureCallback;
    }

    @Override
    public void start(ScanFilter... filters) {
        Log.d(TAG, "start: 开始称重");
        // Resetting isNew lets a subclass tell which readings are the first of this session, and
        // clearing the LiveData drops the previous session's value; setValue requires the main
        // thread.
        setNew(true);
        this.scaleInfoMutableLiveData.setValue(null);
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        // CALLBACK_TYPE_ALL_MATCHES needs API 23, so older devices keep the builder's default
        // callback type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //匹配模式:
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or scanner the method returns silently, but isNew and the LiveData have
        // already been reset.
        if (adapter == null || adapter.getBluetoothLeScanner() == null) {
            Log.e(TAG, "start: BLE scanner unavailable");
            return;
        }
        // A null list means no filtering; the no-argument start() passes a single empty filter
        // instead.
        adapter.getBluetoothLeScanner()
                .startScan(filters != null ? Arrays.asList(filters) : null, builder.build(), scanCallback);
    }


    @Override
    public void start() {
        // An empty ScanFilter matches every advertisement, so this scans all nearby devices.
        start(new ScanFilter.Builder().build());
    }

    @Override
    public void stop() {
        setNew(true);
        this.scaleInfoMutableLiveData.setValue(null);
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            if (BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner() != null) {
                BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner().stopScan(scanCallback);
            }
        }

    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            Log.e(TAG, "onScanResult: " + result.toString());
            // Any exception from read is caught and dropped here, so later advertisements are
            // still delivered to read.
            byte[] bytes = result.getScanRecord().getBytes();
            try {
                Log.d(TAG, "onScanResult: read data");
                read(bytes);
            } catch (Exception e) {
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.e(TAG, "onScanFailed: errCode=" + errorCode);
            //扫描错误码：
            int ALREADY_STARTED = 1;//已经开启,需要停止重新开启
            // Code 1 is ScanCallback.SCAN_FAILED_ALREADY_STARTED; the restart calls the unfiltered
            // start(), so filters given to the first start are not reapplied.
            if (errorCode == ALREADY_STARTED) {
                Log.d(TAG, "onScanFailed: 已经开启，重启");
                BLEBroadcastScale.this.stop();
                BLEBroadcastScale.this.start();
            }

        }


    };

    /**
     * True from each start/stop until a subclass calls setNew(false) on an accepted reading.
     */
    private boolean isNew = false;

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
