// Stand-in for the QN scale SDK's receiver of BleScanService's reports: builds the device through
// QNBleApi by its advertised type and tells the discovery listener on the given handler.
package qnsdk.core.internal.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.qingniu.qnble.scanner.BleScanService;
import com.qingniu.qnble.scanner.ScanRecord;
import com.qingniu.qnble.scanner.ScanResult;
import com.qingniu.qnble.utils.QNLogUtils;
import com.qingniu.scale.utils.ScaleBleUtils;
import com.qn.device.listener.QNBleDeviceDiscoveryListener;
import com.qn.device.listener.QNResultCallback;
import com.qn.device.out.QNBleApi;
import com.qn.device.out.QNBleBroadcastDevice;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNBleKitchenDevice;

/**
 * Turns each scan broadcast into a listener call that is posted on the given handler. A device
 * report is dropped unless ScaleBleUtils takes it for a QN scale. Its checked type then picks the
 * QNBleApi builder: 120 or 121 builds a broadcast device, 101 or 123 a kitchen device, and any
 * other type a plain device. A build that returns null posts nothing.
 */
public class DiscoveryReceiver extends BroadcastReceiver {
    private final QNBleDeviceDiscoveryListener listener;
    private final Handler handler;
    private final Context context;

    private final QNResultCallback buildCallback = (code, msg) -> QNLogUtils.log("DiscoveryReceiver", "build device: " + code + " " + msg);

    public DiscoveryReceiver(QNBleDeviceDiscoveryListener listener, Handler handler, Context context) {
        this.listener = listener;
        this.handler = handler;
        this.context = context.getApplicationContext();
    }

    public void stopScan() {
        BleScanService.stopScan(context, QNBleApi.SCAN_ID);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BleScanService.ACTION_START_SCAN.equals(action)) {
            handler.post(listener::onStartScan);
        } else if (BleScanService.ACTION_STOP_SCAN.equals(action)) {
            handler.post(listener::onStopScan);
        } else if (BleScanService.ACTION_SCAN_FAIL.equals(action)) {
            int code = intent.getIntExtra(BleScanService.EXTRA_CODE, 0);
            handler.post(() -> listener.onScanFail(code));
        } else if (BleScanService.ACTION_DEVICE_APPEAR.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BleScanService.EXTRA_DEVICE);
            int rssi = intent.getIntExtra(BleScanService.EXTRA_RSSI, 0);
            byte[] record = intent.getByteArrayExtra(BleScanService.EXTRA_SCAN_RECORD);
            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi);
            if (!ScaleBleUtils.isQNScale(result)) {
                return;
            }
            QNBleApi api = QNBleApi.getInstance(this.context);
            int type = ScaleBleUtils.checkScaleType(result);
            if (type == 120 || type == 121) {
                QNBleBroadcastDevice built = api.buildBroadcastDevice(device, rssi, record, buildCallback);
                if (built != null) {
                    handler.post(() -> listener.onBroadcastDeviceDiscover(built));
                }
            } else if (type == 101 || type == 123) {
                QNBleKitchenDevice built = api.buildKitchenDevice(device, rssi, record, buildCallback);
                if (built != null) {
                    handler.post(() -> listener.onKitchenDeviceDiscover(built));
                }
            } else {
                QNBleDevice built = api.buildDevice(device, rssi, record, buildCallback);
                if (built != null) {
                    handler.post(() -> listener.onDeviceDiscover(built));
                }
            }
        }
    }
}
