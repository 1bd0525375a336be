/*
 * Runs one GATT connection as a serialized command channel and as a dispatcher for notifications
 * the app did not request. add queues a Command; curCommand is the one in flight, and sendNext
 * writes its packets one at a time to the write characteristic without response. A command with
 * response code 0 finishes through onCharacteristicWrite. Any other command finishes when
 * onCharacteristicChanged has collected its last response packet. Notifications whose first byte
 * is not the current response code go to handleOtherCommands, which parses them and notifies the
 * listeners registered by name in the static maps.
 */
package com.obrerio.skbluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.obrerio.skbluetooth.bean.CardiovascularData;
import com.obrerio.skbluetooth.bean.RemoteControlType;
import com.obrerio.skbluetooth.protocol.Command;
import com.obrerio.skbluetooth.protocol.RemoteControlCommand;
import com.obrerio.skbluetooth.util.ParseUtil;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SKBleDevice {
    private static final String TAG = "SKBleDevice";

    /**
     * 主服务
     */
    private static final String UUID_SERVICE = "6e40fc00-b5a3-f393-e0a9-e50e24dcca9e";
    /**
     * sendNext writes every outgoing packet to this characteristic in UUID_SERVICE.
     */
    private static final String UUID_WRITE_CHARACTER = "6e40fc20-b5a3-f393-e0a9-e50e24dcca9e";
    public static final String UUID_READ_CHARACTER = "6e40fc21-b5a3-f393-e0a9-e50e24dcca9e";


    /**
     * Pending commands; add appends, and sendNext polls the next one only after curCommand is
     * cleared.
     */
    private final BluetoothCommands commands;
    /**
     * Null means idle; add and sendNext start the next queued command only in that state.
     */
    Command<?> curCommand;
    boolean isConnected = false;
    private final BluetoothGatt gatt;

    private String macAddress;

    public interface RealTimeDataListener {
        void onData(int step, int calories, int distance);
    }

    /**
     * 实时数据监听器集合
     */
    private static final Map<String, RealTimeDataListener> realTimeDataMap = new ConcurrentHashMap<>();

    public interface CardiovascularDataListener {
        void onData(CardiovascularData data);
    }

    /**
     * 心血管数据监听器集合
     */
    private static final Map<String, CardiovascularDataListener> cardiovascularDataMap = new ConcurrentHashMap<>();

    public interface RemoteControlListener {
        void control(RemoteControlType type);
    }

    /**
     * 远程控制指令监听器集合
     */
    private static final Map<String, RemoteControlListener> remoteControlMap = new ConcurrentHashMap<>();

    /**
     * One instance decodes every remote-control notification this device receives.
     */
    RemoteControlCommand remoteControlCommand = new RemoteControlCommand();


    public SKBleDevice(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.commands = new BluetoothCommands();
    }

    /**
     * The queue and the in-flight command are cleared before disconnecting, so a later sendNext
     * finds nothing to send.
     */
    public void disconnect() {
        commands.clear();
        curCommand = null;
        if (gatt != null) {
            gatt.disconnect();
        }
    }


    /**
     * Example with a two-packet command and response code 0: the first call writes packet 1; its
     * write callback calls sendNext, which writes packet 2; the next write callback calls
     * onSuccess and sendNext, which sees no packets left, clears the command and recurses to poll
     * the queue. When a command needs a reply and has no packets left, this method returns and
     * waits for onCharacteristicChanged.
     */
    public void sendNext() {
        if (curCommand != null) {
            if (curCommand.hasNext()) { // 有下一个要发的指令，发送之
                BluetoothGattService service = gatt.getService(UUID.fromString(UUID_SERVICE));
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(UUID_WRITE_CHARACTER));
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                characteristic.setValue(curCommand.next());
                gatt.writeCharacteristic(characteristic);
            } else { // 没有要发的指令了
                if (curCommand.getResponseCode() == 0) { // 且没有要求返回，执行完成，取下一条
                    curCommand = null;

                    // Blocks the calling thread for 20 ms before the next queued command is polled
                    // and written.
                    SystemClock.sleep(20);

                    sendNext();
                }
            }
        } else {
            curCommand = commands.poll();
            if (curCommand != null) {
                sendNext();
            }
        }
    }

    public void add(Command<?> command) {
        commands.add(command);
        // The timeout is only checked here, when a new command arrives: a command in flight more
        // than 5000 ms is dropped without onSuccess. With timeStamp 0, an add at 6000 drops it,
        // and an add at exactly 5000 keeps it.
        if (curCommand != null && System.currentTimeMillis() - curCommand.timeStamp > 5000) {
            Log.d(TAG, "add: 当前Command超时五秒未有回复,抛弃..");
            curCommand = null;
        }

        // While a command is in flight the new one only waits in the queue; it is sent when the
        // current one completes.
        if (curCommand == null) {
            sendNext();
        }
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.d(TAG, "onCharacteristicChanged() called with: gatt = [" + gatt + "], characteristic = [" + ParseUtil.byteArrayToHexString(characteristic.getValue()) + "]");
        byte[] value = characteristic.getValue();

        if (value == null || value.length <= 0) {
            return;
        }

        byte code = value[0];

        // Only the first byte is compared; a response spread over several notifications is
        // gathered through addResponse until isLastPack reports the end.
        if (curCommand != null && curCommand.getResponseCode() == code) { // 是主动发送的指令的回复
            curCommand.addResponse(value);
            if (curCommand.isLastPack()) {
                Log.d(TAG, "onCharacteristicChanged: isLastPack next");
                curCommand.onSuccess();
                Log.d(TAG, "result: " + curCommand.getResult());
                curCommand = null;
                sendNext();
            }
        } else { // 非主动发送的指令回复
            handleOtherCommands(gatt, characteristic);
        }

    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        if (value == null || value.length <= 0) {
            return;
        }
        // Only a write whose first byte equals the current command code is handled, and only for
        // commands that expect no reply; status is not checked.
        if (curCommand != null && curCommand.getCommandCode() == value[0]) {
            if (curCommand.getResponseCode() == 0) { // 不要求回复，直接来下一条吧~
                Log.d(TAG, "onCharacteristicWrite: no resp，next");
                // onSuccess fires when the final packet's write completes; sendNext then finds no
                // packets and a zero response code, so it moves on to the queue.
                if (!curCommand.hasNext()) {
                    Log.d(TAG, "no next");
                    curCommand.onSuccess();
                } else {
                    Log.d(TAG, "next!!!!");
                }
                sendNext();
            }
        }
    }

    // 非主动发送的指令，按指令码分发给远程控制、心血管数据或实时数据处理
    private void handleOtherCommands(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        Log.d(TAG, "handleOthers: 非主动发送指令：" + Integer.toHexString(value[0] & 0xff));

        // The mask compares the byte as unsigned: 0xB2 is -78 as a Java byte and 178 after & 0xff,
        // so it matches case 0xB2. Codes that match no case are ignored.
        switch (value[0] & 0xff) {
            case 0x06:
            case 0x53:
            case 0x55:
            case 0x72:
            case 0x99:
            case 0xA2:
                callBackRemoteControl(remoteControlCommand.onCommand(value));
                break;
            case 0x97:
            case 0xE1:
                parseCardiovascularData(value);
                break;
            case 0xB2:
            case 0xB3:
                Log.d(TAG, "设备发送实时数据..");
                parseRealTimeData(value);
                break;
            default:
        }
    }

    /**
     * 解析实时数据
     */
    private void parseRealTimeData(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return;
        }
        // ByteBuffer reads big-endian by default. Bytes 2 to 5 give step, the signed short at 6
        // and 7 gives calories (range -32768 to 32767), and bytes 8 to 11 give distance, so the
        // packet needs at least 12 bytes. Example: 00 00 03 E8 at bytes 2 to 5 gives step 1000.
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        int step = byteBuffer.getInt(2);
        int calories = byteBuffer.getShort(6);
        int distance = byteBuffer.getInt(8);

        callBackRealTimeData(step, calories, distance);
    }

    /**
     * 回调实时数据
     *
     * @param steps     步数
     * @param calories  卡路里
     * @param distances 距离
     */
    private void callBackRealTimeData(int steps, int calories, int distances) {
        // Listener maps are static and shared by every device instance, so registrations outlive
        // reconnects. The map calls them in no fixed order.
        Set<Map.Entry<String, RealTimeDataListener>> entries = realTimeDataMap.entrySet();
        for (Map.Entry<String, RealTimeDataListener> entry : entries) {
            RealTimeDataListener listener = entry.getValue();
            if (listener != null) {
                listener.onData(steps, calories, distances);
            }
        }
    }

    /**
     * A null or empty name or a null listener is ignored, and reusing a name replaces the earlier
     * listener.
     */
    public static void addRealTimeDataListener(String listenerName, RealTimeDataListener listener) {
        if (TextUtils.isEmpty(listenerName) || listener == null) {
            return;
        }
        realTimeDataMap.put(listenerName, listener);
    }

    public static void removeRealTimeDataListener(String listenerName) {
        if (TextUtils.isEmpty(listenerName)) {
            return;
        }
        realTimeDataMap.remove(listenerName);
    }

    public static void addCardiovascularDataListener(String listenerName, CardiovascularDataListener listener) {
        if (TextUtils.isEmpty(listenerName) || listener == null) {
            return;
        }
        cardiovascularDataMap.put(listenerName, listener);
    }

    public static void removeCardiovascularDataListener(String listenerName) {
        if (TextUtils.isEmpty(listenerName)) {
            return;
        }
        cardiovascularDataMap.remove(listenerName);
    }

    /**
     * 解析心血管数据
     *
     * @param bytes 心血管数据
     */
    private void parseCardiovascularData(byte[] bytes) {
        // Bytes 1 to 4 are always read as unsigned values from 0 to 255, so the packet needs at
        // least 5 bytes. The three heart-rate summaries need at least 8 bytes and otherwise stay
        // 0. Example: byte 1 equal to 0x48 gives heartRate 72.
        if (bytes == null || bytes.length == 0) {
            return;
        }
        CardiovascularData data = new CardiovascularData();
        data.heartRate = (bytes[1] & 0xFF);
        data.bloodPressureHigh = (bytes[2] & 0xFF);
        data.bloodPressureLow = (bytes[3] & 0xFF);
        data.bloodOxygen = (bytes[4] & 0xFF);
        if (bytes.length > 7) {
            data.heartRateAverageValue = (bytes[5] & 0xFF);
            data.heartRateMaxValue = (bytes[6] & 0xFF);
            data.heartRateMinValue = (bytes[7] & 0xFF);
        }

        callBackCardiovascularData(data);

    }

    /**
     * Every listener receives the same CardiovascularData instance.
     */
    private void callBackCardiovascularData(CardiovascularData data) {
        Set<Map.Entry<String, CardiovascularDataListener>> entries = cardiovascularDataMap.entrySet();
        for (Map.Entry<String, CardiovascularDataListener> entry : entries) {
            CardiovascularDataListener listener = entry.getValue();
            if (listener != null) {
                listener.onData(data);
            }
        }
    }

    public static void addRemoteControlListener(String listenerName, RemoteControlListener listener) {
        if (TextUtils.isEmpty(listenerName) || listener == null) {
            return;
        }
        remoteControlMap.put(listenerName, listener);
    }

    public static void removeRemoteControlListener(String listenerName) {
        if (TextUtils.isEmpty(listenerName)) {
            return;
        }
        remoteControlMap.remove(listenerName);
    }

    private void callBackRemoteControl(RemoteControlType type) {
        Set<Map.Entry<String, RemoteControlListener>> entries = remoteControlMap.entrySet();
        for (Map.Entry<String, RemoteControlListener> entry : entries) {
            RemoteControlListener listener = entry.getValue();
            if (listener != null) {
                listener.control(type);
            }
        }
    }

}
