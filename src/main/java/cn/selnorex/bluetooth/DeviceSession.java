/*
 * Owns one watch's GATT link from connection until it is lost. Setup is a chain of callbacks:
 * connected, then services discovered, then notifications enabled and CCC descriptors written
 * (main first, then extended), then the MTU request, then ready. At ready the service is told and
 * the Dispatcher may send. Outgoing frames are cut into MTU-sized chunks and written one at a
 * time. Incoming notification bytes build up until whole frames can be cut out. OTA uses the same
 * write path, adds a timeout to each packet, and on finishing hands control back to the Dispatcher
 * queue.
 */
package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import cn.selnorex.bluetooth.bean.BluetoothRequest;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.update.FirmwareUpdater;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

/**
 * 一台手表的 GATT 连接：连接后发现服务、打开通知、协商 MTU；命令帧写到写特征，
 * 通知特征收到的字节拼成完整帧后交给 Dispatcher（或升级中的 FirmwareUpdater）。
 * 所有状态只在 handler（主线程）上改动
 */
public class DeviceSession {

    private static final String TAG = "DeviceSession";
    /** OTA 控制包所用的命令码，数据包不加帧直接分包写出 */
    public static final byte CMD_OTA = (byte) 0xF0;
    /**
     * Each OTA packet must be answered within this many ms; otherwise onOtaTimeout asks
     * FirmwareUpdater what to do.
     */
    private static final long OTA_TIMEOUT_MS = 10000;

    public final String mac;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CommandQueue requestManager = new CommandQueue();
    public final BluetoothVar bluetoothVar = new BluetoothVar();

    /** 已写出、等待回应的命令 */
    BluetoothRequest inFlight;
    int sendSequence;

    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean notifyEx;
    private boolean ready;
    /**
     * 20 bytes is the payload of the default 23-byte ATT MTU, which is 23 minus the 3-byte header.
     * onMtuChanged raises it.
     */
    private int chunkSize = 20;
    /**
     * Delay in ms before the next chunk is written after each write callback. It is 0 unless set,
     * and resetOta puts it back to 0.
     */
    private int packetInterval;
    private final LinkedList<byte[]> outgoing = new LinkedList<>();
    /**
     * True while a chunk has been handed to the stack and its write callback has not come yet; it
     * stops write() from starting a second chain.
     */
    private boolean writing;
    /**
     * Bytes from notifications that do not yet make a whole frame, kept between calls to
     * onReceived.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private IUpdateProgressCallBack otaCallback;
    private boolean otaRunning;
    /**
     * Goes up on every OTA send and on resetOta. A timeout acts only if the counter still equals
     * the value taken when its packet was sent, so any newer send cancels older timeouts.
     */
    private int otaSequence;

    DeviceSession(String mac) {
        this.mac = mac;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isOtaRunning() {
        return otaRunning;
    }

    void attach(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    boolean hasGatt() {
        return gatt != null;
    }

    void disconnect() {
        // This only asks for the disconnect; onLinkLost does the cleanup when the state callback
        // arrives.
        if (gatt != null) gatt.disconnect();
    }

    public void requestMtu(int mtu) {
        // Ignored until setup is done, so it cannot cut into the chain of descriptor writes.
        if (gatt != null && ready) gatt.requestMtu(mtu);
    }

    /**
     * [服务, 写特征, 通知特征, 扩展通知特征] 是否存在
     */
    public Boolean[] getSupportServices() {
        BluetoothGattService service = gatt == null ? null : gatt.getService(BluetoothLeService.SERVICE_UUID);
        // The last entry is true only if the extended notifications were switched on, not merely
        // because the characteristic exists.
        return new Boolean[]{service != null, writeCharacteristic != null,
                service != null && service.getCharacteristic(BluetoothLeService.NOTIFY_UUID) != null, notifyEx};
    }

    //region 写

    /**
     * 按 MTU 分包，依次写出（上一包写完回调后再写下一包，间隔 packetInterval 毫秒）
     */
    public void write(byte[] data) {
        // Data given before setup finishes or after the link drops is logged and dropped, never
        // queued for later.
        if (!ready || writeCharacteristic == null) {
            LogUtil.warn(TAG, mac + " 未连接，丢弃: " + ByteUtils2.bytesToString(data));
            return;
        }
        // For example, 50 bytes with chunkSize 20 become three chunks: bytes 0–19, 20–39 and
        // 40–49.
        for (int pos = 0; pos < data.length; pos += chunkSize) {
            outgoing.add(Arrays.copyOfRange(data, pos, Math.min(data.length, pos + chunkSize)));
        }
        // Starts the chain only when idle; a chain already running picks up the new chunks from
        // the queue.
        if (!writing) writeNext();
    }

    @SuppressWarnings("deprecation")
    private void writeNext() {
        byte[] chunk = outgoing.poll();
        // An empty queue ends the chain, and the next write() starts it again.
        if (chunk == null || gatt == null) {
            writing = false;
            return;
        }
        writing = true;
        writeCharacteristic.setValue(chunk);
        // When the stack refuses a write, no write callback will come to call writeNext, so the
        // rest of the queue, later frames included, is cleared rather than left stuck.
        if (!gatt.writeCharacteristic(writeCharacteristic)) {
            LogUtil.warn(TAG, mac + " 写入失败: " + ByteUtils2.bytesToString(chunk));
            outgoing.clear();
            writing = false;
        }
    }

    //endregion

    //region 收

    /**
     * 拼帧：0x6F 开头，按长度取到 0x8F 结尾；开头或结尾不对的数据整段丢弃
     */
    void onReceived(byte[] value) {
        // New bytes are appended, and the whole buffer is scanned again from its start.
        received.write(value, 0, value.length);
        byte[] buffer = received.toByteArray();
        int pos = 0;
        while (pos < buffer.length) {
            if (buffer[pos] != BluetoothRequest.HEAD) {
                LogUtil.warn(TAG, mac + " 丢弃非帧数据: " + ByteUtils2.bytesToString(buffer));
                pos = buffer.length;
                break;
            }
            // At least 5 bytes are needed (head, command, action and two length bytes) before the
            // length can be read.
            if (buffer.length - pos < 5) break;
            // Frame size is the payload length plus 6: five header bytes and the tail. For
            // example, a length of 4 gives a 10-byte frame whose tail is at offset 9.
            int total = (int) ByteUtils2.bytesToLong(buffer, pos + 3, pos + 4) + 6;
            // The frame is not complete yet, so the rest is kept for the next notification.
            if (buffer.length - pos < total) break;
            if (buffer[pos + total - 1] != BluetoothRequest.TAIL) {
                LogUtil.warn(TAG, mac + " 帧尾错误，丢弃: " + ByteUtils2.bytesToString(buffer));
                pos = buffer.length;
                break;
            }
            byte[] frame = Arrays.copyOfRange(buffer, pos, pos + total);
            pos += total;
            // A frame with the OTA command goes to FirmwareUpdater only while an update is
            // running; otherwise it goes to the Dispatcher like any other frame.
            if (frame[1] == CMD_OTA && otaRunning) {
                // Only the payload is passed on, without the five header bytes and the tail.
                onOtaReply(Arrays.copyOfRange(frame, 5, total - 1));
            } else {
                Dispatcher.INSTANCE.onFrame(this, frame);
            }
        }
        // Only the unused tail is kept, such as the start of a second frame. After a discard, pos
        // equals the length, so nothing is kept.
        received.reset();
        if (pos < buffer.length) received.write(buffer, pos, buffer.length - pos);
    }

    void clearReceived() {
        received.reset();
    }

    //endregion

    //region OTA（FirmwareUpdater 通过这些方法发送）

    public void startOta(IUpdateProgressCallBack callBack) {
        otaCallback = callBack;
        otaRunning = true;
        // If FirmwareUpdater will not start, finishOta reports failure and lets the Dispatcher go
        // on at once.
        if (!FirmwareUpdater.INSTANCE.start(this, callBack)) finishOta(false);
    }

    /**
     * @param messageType 2 需要回应的控制包（加帧），3 数据包（直接分包写出，设备按段回应）
     */
    public void sendOta(byte[] bytes, int messageType) {
        // Each send gets a new number, which its own timeout captures below.
        final int sequence = ++otaSequence;
        if (messageType == 2) {
            // Builds the control frame as head, OTA command, set action, 2-byte payload length,
            // payload, tail: the same layout that onReceived cuts out.
            byte[] frame = new byte[bytes.length + 6];
            frame[0] = BluetoothRequest.HEAD;
            frame[1] = CMD_OTA;
            frame[2] = BluetoothRequest.ACTION_SET;
            System.arraycopy(ByteUtils2.intToBytes(bytes.length, 2), 0, frame, 3, 2);
            System.arraycopy(bytes, 0, frame, 5, bytes.length);
            frame[frame.length - 1] = BluetoothRequest.TAIL;
            write(frame);
        } else {
            // Data packets are written as they are, with no frame around them.
            write(bytes);
        }
        handler.postDelayed(() -> {
            if (otaRunning && otaSequence == sequence) onOtaTimeout(sequence);
        }, OTA_TIMEOUT_MS);
    }

    public void setPacketInterval(int milliseconds) {
        this.packetInterval = milliseconds;
    }

    public void resetOta() {
        otaRunning = false;
        otaCallback = null;
        packetInterval = 0;
        // Raising the counter makes every pending timeout ignore itself.
        otaSequence++;
    }

    private void onOtaTimeout(int sequence) {
        // Passing null tells FirmwareUpdater no reply came. If it sends a new packet in response,
        // otaSequence changes and the update goes on.
        int result = FirmwareUpdater.INSTANCE.handleResponse(null);
        // 超时后没有发出新的包，说明这条必须等回应
        if (result == 102 || otaSequence == sequence) finishOta(false);
    }

    private void onOtaReply(byte[] response) {
        int result = FirmwareUpdater.INSTANCE.handleResponse(response);
        // Any other result leaves the update running until the next reply or timeout.
        if (result == 100) finishOta(true);
        else if (result == 102) finishOta(false);
    }

    private void finishOta(boolean success) {
        // Taken into a local before FirmwareUpdater.reset runs, so the result goes to the callback
        // that was in place when the update ended.
        IUpdateProgressCallBack callBack = otaCallback;
        FirmwareUpdater.INSTANCE.reset();
        if (callBack != null) callBack.updateResult(success);
        // Once OTA ends, the Dispatcher may send the next queued command for this MAC.
        Dispatcher.INSTANCE.sendNextCommand(mac);
    }

    //endregion

    //region GATT

    private void onConnected() {
        // The result comes back in onServicesDiscovered.
        gatt.discoverServices();
    }

    @SuppressWarnings("deprecation")
    private void setUpServices() {
        BluetoothGattService service = gatt.getService(BluetoothLeService.SERVICE_UUID);
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(BluetoothLeService.NOTIFY_UUID);
        writeCharacteristic = service == null ? null : service.getCharacteristic(BluetoothLeService.WRITE_UUID);
        // A device without the service or both characteristics is dropped; onLinkLost cleans up
        // once the disconnect arrives.
        if (notify == null || writeCharacteristic == null) {
            LogUtil.error(TAG, mac + " 不是支持的手表（缺少服务或特征）");
            gatt.disconnect();
            return;
        }
        BluetoothGattCharacteristic notifyExCharacteristic = service.getCharacteristic(BluetoothLeService.NOTIFY_EX_UUID);
        // Extended notifications are optional, and the flag is true only if enabling them
        // succeeded.
        notifyEx = notifyExCharacteristic != null && gatt.setCharacteristicNotification(notifyExCharacteristic, true);
        if (!gatt.setCharacteristicNotification(notify, true)) {
            LogUtil.warn(TAG, mac + " 打开通知失败");
        }
        // Android GATT runs one operation at a time. If this descriptor write starts, setup goes
        // on in onDescriptorWrite; setup moves on at once only when no descriptor write could
        // start.
        if (writeCcc(notify)) return;
        if (notifyEx && writeCcc(notifyExCharacteristic)) return;
        requestMtuOrReady();
    }

    @SuppressWarnings("deprecation")
    private boolean writeCcc(BluetoothGattCharacteristic characteristic) {
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(BluetoothLeService.CCC_UUID);
        if (descriptor == null) return false;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    private void requestMtuOrReady() {
        // If the MTU request cannot start, the session goes ready with the default 20-byte chunks.
        if (!gatt.requestMtu(BluetoothLeService.requestMtu)) onReady();
    }

    private void onReady() {
        // Guards against a second ready, for example from onMtuChanged after a later
        // requestMtu(int).
        if (ready) return;
        ready = true;
        BluetoothLeService.onConnectionChanged(mac, true);
        Dispatcher.INSTANCE.sendNextCommand(mac);
    }

    private void onLinkLost() {
        boolean wasReady = ready;
        ready = false;
        // Queued chunks and half-received frames belong to the lost link and would corrupt the
        // next one.
        outgoing.clear();
        writing = false;
        received.reset();
        // OTA is failed before failAll, so its callback hears the result before the pending
        // commands are failed.
        if (otaRunning) finishOta(false);
        Dispatcher.INSTANCE.failAll(this);
        // Closing frees the client, and gatt is set to null so hasGatt is false and connect()
        // opens a new connection.
        if (gatt != null) gatt.close();
        gatt = null;
        writeCharacteristic = null;
        BluetoothLeService.onConnectionChanged(mac, false);
        LogUtil.info(TAG, mac + " 连接断开, 之前已就绪: " + wasReady);
    }

    private void onNotify(BluetoothGattCharacteristic characteristic, byte[] value) {
        UUID uuid = characteristic.getUuid();
        // Notifications from any characteristic other than the main one go to the extended
        // listener.
        IListenDeviceDataCallback listener = BluetoothLeService.NOTIFY_UUID.equals(uuid)
                ? BluetoothLeService.channel8002Listener : BluetoothLeService.channel8004Listener;
        if (listener != null) listener.getDeviceData(value);
        // Only the main notify characteristic carries command frames.
        if (BluetoothLeService.NOTIFY_UUID.equals(uuid)) onReceived(value);
    }

    final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Each callback arrives on a binder thread and is posted to the main handler before it
            // touches any field.
            handler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    // Covers a connected callback handled while gatt is still unset, that is,
                    // before attach has run.
                    if (gatt == null) gatt = g;
                    onConnected();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    onLinkLost();
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                // A null gatt means the link was already lost, so a late callback is ignored.
                if (gatt == null) return;
                if (status == BluetoothGatt.GATT_SUCCESS) setUpServices();
                else gatt.disconnect();
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                // Late descriptor callbacks after ready are ignored. After the main CCC write, the
                // extended one is written next if it was enabled.
                if (gatt == null || ready) return;
                if (notifyEx && BluetoothLeService.NOTIFY_UUID.equals(descriptor.getCharacteristic().getUuid())) {
                    BluetoothGattService service = gatt.getService(BluetoothLeService.SERVICE_UUID);
                    if (service != null && writeCcc(service.getCharacteristic(BluetoothLeService.NOTIFY_EX_UUID))) return;
                }
                requestMtuOrReady();
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            handler.post(() -> {
                // For example, an MTU of 247 gives 244-byte chunks, and chunks never go below 20.
                // A failed status keeps the old size but still goes on to ready.
                if (status == BluetoothGatt.GATT_SUCCESS) chunkSize = Math.max(mtu - 3, 20);
                if (gatt != null) onReady();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The next chunk waits for this callback plus packetInterval. The status is not
            // checked, so the chain goes on even after a failed write.
            handler.postDelayed(DeviceSession.this::writeNext, packetInterval);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // The older callback form, used on older platform versions, reads the bytes from the
            // characteristic and hands them to the newer form.
            byte[] value = characteristic.getValue();
            if (value != null) onCharacteristicChanged(g, characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            // The bytes are copied before posting, so a later notification cannot change them
            // before the main thread parses them.
            final byte[] copy = value.clone();
            handler.post(() -> onNotify(characteristic, copy));
        }
    };

    //endregion

    @Override
    public String toString() {
        return "DeviceSession{" + mac + ", ready=" + ready + ", ota=" + otaRunning + '}';
    }
}
