// Stand-in for the QN scale SDK's receiver of connection events for the device being connected;
// it also keeps the Wi-Fi settings handed over for that connection.
package qnsdk.core.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qingniu.scale.measure.ScaleSession;
import com.qn.device.listener.QNBleConnectionChangeListener;
import com.qn.device.out.QNBleDevice;
import com.qn.device.out.QNWiFiConfig;

/**
 * Passes each connection-state broadcast to the listener only when a listener and a device are set
 * and the broadcast's MAC matches the device; any state other than connecting or connected is
 * reported as a disconnect.
 */
public class ConnectionReceiver extends BroadcastReceiver {
    private QNBleConnectionChangeListener listener;
    private QNBleDevice device;
    private QNWiFiConfig wiFiConfig;

    public void setListener(QNBleConnectionChangeListener listener) {
        this.listener = listener;
    }

    public void setDevice(QNBleDevice device) {
        this.device = device;
    }

    public QNWiFiConfig getWiFiConfig() {
        return wiFiConfig;
    }

    public void setWiFiConfig(QNWiFiConfig wiFiConfig) {
        this.wiFiConfig = wiFiConfig;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        QNBleDevice device = this.device;
        if (listener == null || device == null || !ScaleSession.ACTION_CONNECTION_STATE.equals(intent.getAction())
                || !device.getMac().equals(intent.getStringExtra(ScaleSession.EXTRA_MAC))) {
            return;
        }
        switch (intent.getIntExtra(ScaleSession.EXTRA_STATE, ScaleSession.STATE_DISCONNECTED)) {
            case ScaleSession.STATE_CONNECTING:
                listener.onConnecting(device);
                break;
            case ScaleSession.STATE_CONNECTED:
                listener.onConnected(device);
                break;
            default:
                listener.onDisconnected(device);
        }
    }
}
