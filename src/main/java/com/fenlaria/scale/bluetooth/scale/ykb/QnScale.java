/*
 * Scale backed by the vendor's QNBleApi SDK instead of the base class's own BLE scan. init must
 * run first: it obtains the API, initialises the SDK with an id and an asset config file, saves
 * scan settings and installs two listeners. start() and stop() only begin and end SDK device
 * discovery. Each discovered device is posted to the LiveData as a locked ScaleInfo carrying its
 * MAC and the axunge style. The data listener only logs, so no weight reaches consumers.
 * start(filters) and read() do nothing, and onMeasureCallback is never invoked.
 */
package com.fenlaria.scale.bluetooth.scale.ykb;

import android.bluetooth.le.ScanFilter;
import android.content.Context;
import android.util.Log;

import com.qingniu.qnble.utils.QNLogUtils;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.listener.QNResultCallback;
import com.qn.device.listener.QNScaleDataListener;
import com.qn.device.out.QNBleApi;
import com.qn.device.out.QNBleBroadcastDevice;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNBleKitchenDevice;
import com.qn.device.out.QNConfig;
import com.qn.device.out.QNScaleData;
import com.qn.device.out.QNScaleStoreData;
import com.fenlaria.scale.bluetooth.bean.ScaleInfo;
import com.fenlaria.scale.bluetooth.scale.BLEBroadcastScale;

import java.util.List;

public class QnScale extends BLEBroadcastScale {

    private static final String TAG = "QnScale-------";

    /**
     * Null until init runs; start() and stop() do nothing while it is null.
     */
    QNBleApi mQNBleApi = null;
    @Override
    public void setOnMeasureCallback(OnMeasureCallback onMeasureCallback) {
        super.setOnMeasureCallback(onMeasureCallback);
    }

    @Override
    public void start(ScanFilter... filters) {
        // Only logs, so ScaleController.start(filters) starts no scan with this scale.
        Log.d(TAG, "start() called with: filters = [" + filters + "]");
    }

    @Override
    public void start() {
        // Unlike the base start, this does not reset isNew or clear the LiveData, so a value from
        // an earlier discovery stays visible.
        Log.d(TAG, "start: mQNBleApi="+mQNBleApi);
        if (mQNBleApi != null) {
            // Discovered devices arrive through the listener set in init; the result code here is
            // only logged.
            mQNBleApi.startBleDeviceDiscovery(new QNResultCallback() {
                @Override
                public void onResult(int code, String msg) {
                    Log.e("startBleDeviceDiscovery", "结果"+code+",msg:"+msg);
                }
            });
        }
    }

    @Override
    public void stop() {
        // Unlike the base stop, this leaves isNew and the LiveData unchanged.
        if (mQNBleApi != null) {
            mQNBleApi.stopBleDeviceDiscovery(new QNResultCallback() {
                @Override
                public void onResult(int i, String s) {
                    Log.d(TAG, "onResult() called with: i = [" + i + "], s = [" + s + "]");
                }
            });
        }
    }

    @Override
    public void init(Context context) {

        Log.d(TAG, "init: context=" + context);
        // Turns off the SDK's internal logging.
        QNLogUtils.setLogEnable(false);
        mQNBleApi = QNBleApi.getInstance(context);
        // The init result is only logged; configuration and listener setup below continue without
        // waiting for the callback.
        mQNBleApi.initSdk("123456789", "file:///android_asset/123456789.qn", new QNResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                Log.d("BaseApplication", "初始化文件"+msg);
            }
        });

        QNConfig config = mQNBleApi.getConfig();
        // Duplicate reports are turned off, scanning is not limited to screen-on time, and
        // enhanced broadcast handling is enabled; save persists these settings, and its result is
        // only logged.
        config.setAllowDuplicates(false);
        config.setDuration(0);
        config.setOnlyScreenOn(false);
        config.setEnhanceBleBroadcast(true);
        config.save(new QNResultCallback() {

            @Override
            public void onResult(int i, String s) {
                Log.d("ScanActivity", "initData:" + s);
            }
        });

        mQNBleApi.setBleDeviceDiscoveryListener(new QNBleDeviceDiscoveryListener() {
            @Override
            public void onDeviceDiscover(QNBleDevice device) {
                Log.d(TAG, "onDeviceDiscover() called with: device = [" + device + "]");
                // A null device is ignored.
                if (device != null) {
                    Log.d(TAG, "onDeviceDiscover() called with: device.getDeviceType = [" + device.getDeviceType() + "]");

                    Log.d(TAG, "onDeviceDiscover() called with: device = [" + device + "]");
                    ScaleInfo info = new ScaleInfo();
                    // Locked is set at once, so observers treat each discovery as a completed
                    // reading with a MAC and style but no weight.
                    info.setLocked(true);
                    info.setMacAddress(device.getMac());
                    info.setStyle(ScaleInfo.DEVICE_STYLE_AXUNGE);

                    // postValue lets the SDK call this listener from any thread; consumers must
                    // observe the LiveData, since onMeasureCallback is not called.
                    scaleInfoMutableLiveData.postValue(info);
                }
            }

            @Override
            public void onStartScan() {
                Log.d(TAG, "onStartScan: ");
            }

            @Override
            public void onStopScan() {
                Log.d(TAG, "onStopScan: ");
            }

            @Override
            public void onScanFail(int code) {
                Log.e("onScanFail", "反馈码"+code);
            }

            @Override
            public void onBroadcastDeviceDiscover(QNBleBroadcastDevice device) {
                // Broadcast-type devices are only logged and produce no ScaleInfo.
                Log.d(TAG, "onBroadcastDeviceDiscover() called with: device = [" + device + "]");
            }

            @Override
            public void onKitchenDeviceDiscover(QNBleKitchenDevice qnBleKitchenDevice) {

            }
        });
        // Every data callback only logs; weights and stored records never reach ScaleInfo or the
        // LiveData.
        mQNBleApi.setDataListener(new QNScaleDataListener() {
            @Override
            public void onGetUnsteadyWeight(QNBleDevice qnBleDevice, double v) {
                Log.d(TAG, "onGetUnsteadyWeight() called with: qnBleDevice = [" + qnBleDevice + "], v = [" + v + "]");
            }

            @Override
            public void onGetScaleData(QNBleDevice qnBleDevice, QNScaleData qnScaleData) {
                Log.d(TAG, "onGetScaleData() called with: qnBleDevice = [" + qnBleDevice + "], qnScaleData = [" + qnScaleData + "]");
            }

            @Override
            public void onGetStoredScale(QNBleDevice qnBleDevice, List<QNScaleStoreData> list) {
                Log.d(TAG, "onGetStoredScale() called with: qnBleDevice = [" + qnBleDevice + "], list = [" + list + "]");
            }

            @Override
            public void onGetElectric(QNBleDevice qnBleDevice, int i) {
                Log.d(TAG, "onGetElectric() called with: qnBleDevice = [" + qnBleDevice + "], i = [" + i + "]");
            }

            @Override
            public void onScaleStateChange(QNBleDevice qnBleDevice, int i) {
                Log.d(TAG, "onScaleStateChange() called with: qnBleDevice = [" + qnBleDevice + "], i = [" + i + "]");
            }

            @Override
            public void onScaleEventChange(QNBleDevice qnBleDevice, int i) {
                Log.d(TAG, "onScaleEventChange() called with: qnBleDevice = [" + qnBleDevice + "], i = [" + i + "]");
            }
        });




    }



    @Override
    public String getName() {
        return "qn";
    }



    @Override
    public void read(byte[] bytes) throws Exception {

    }
}
