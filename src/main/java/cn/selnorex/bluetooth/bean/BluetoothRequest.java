/*
 * Holds one queued command and builds its wire frame. getCommand assembles head, command code,
 * action, two length bytes, payload and tail, unless a prebuilt frame was given, which it returns
 * as is. Dispatcher reads the command code, timeout, retry budget and needReply flag to drive
 * sending. It binds a BluetoothVar before the write and calls parseReply on query replies.
 * Subclasses supply the length bytes and payload through the protected setters and override
 * parseReply.
 */
package cn.selnorex.bluetooth.bean;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * 队列里的一条命令。帧格式：0x6F, cmd, action(0x70 查询 / 0x71 设置), 长度低字节, 长度高字节, 负载..., 0x8F。
 * 设备用同样的帧回应（cmd 与 action 相同）：查询的回应负载是数据，设置的回应负载为空或一个状态字节(0 成功)
 */
public class BluetoothRequest {

    public static final byte HEAD = 0x6F;
    public static final byte TAIL = (byte) 0x8F;
    public static final byte ACTION_GET = 0x70;
    public static final byte ACTION_SET = 0x71;

    protected IBluetoothResultCallback callback;
    protected byte command;
    protected byte action;
    /** 解析回应时写入的设备状态，发送前由 Dispatcher 绑定 */
    protected BluetoothVar bluetoothVar;
    /**
     * Starts as two zero bytes and is never derived from the payload, so subclasses must set it to
     * match.
     */
    private byte[] lengthBytes = new byte[2];
    private byte[] payload = new byte[0];
    private byte[] rawFrame;
    /**
     * Seconds before Dispatcher resends or fails the request; 5 unless setTimeout changes it.
     */
    private int timeout = 5;
    /**
     * Resends left for timeouts and code-5 replies. It starts at 0, so by default a command is
     * written only once.
     */
    private int retryCount;
    /**
     * When false, Dispatcher completes the request as successful right after writing it.
     */
    private boolean needReply = true;

    public BluetoothRequest(IBluetoothResultCallback callback, byte command, byte action) {
        this.callback = callback;
        this.command = command;
        this.action = action;
    }

    /**
     * 已经组好的整帧，按原样发送
     */
    public BluetoothRequest(IBluetoothResultCallback callback, byte[] frame) {
        // Command code and action come from bytes 1 and 2 of the frame so that replies can still
        // be matched. A frame shorter than 2 or 3 bytes falls back to 0 and ACTION_SET.
        this(callback, frame.length > 1 ? frame[1] : 0, frame.length > 2 ? frame[2] : ACTION_SET);
        this.rawFrame = frame;
    }

    protected void setLengthBytes(byte[] lengthBytes) {
        this.lengthBytes = lengthBytes;
    }

    protected void setPayloadBytes(byte[] payload) {
        // null becomes an empty array, so getCommand can always copy it.
        this.payload = payload == null ? new byte[0] : payload;
    }

    protected void setAction(byte action) {
        this.action = action;
    }

    public byte[] getCommand() {
        if (rawFrame != null) return rawFrame;
        // Six fixed bytes plus the payload: a one-byte payload 05 with lengthBytes {01, 00} gives
        // 6F cmd action 01 00 05 8F, 7 bytes in all.
        byte[] frame = new byte[payload.length + 6];
        frame[0] = HEAD;
        frame[1] = command;
        frame[2] = action;
        // A missing length byte is written as 0, so an empty or one-byte lengthBytes array still
        // yields a full header.
        frame[3] = lengthBytes.length > 0 ? lengthBytes[0] : 0;
        frame[4] = lengthBytes.length > 1 ? lengthBytes[1] : 0;
        System.arraycopy(payload, 0, frame, 5, payload.length);
        frame[frame.length - 1] = TAIL;
        return frame;
    }

    public IBluetoothResultCallback getCallback() {
        return callback;
    }

    public byte getCommandCode() {
        return command;
    }

    public byte getAction() {
        return action;
    }

    public void setTimeout(int seconds) {
        this.timeout = seconds;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setRetryCount(int retryCount) {
        // Negative counts are clamped to 0.
        this.retryCount = Math.max(retryCount, 0);
    }

    /**
     * 超时后还能重发就减一并返回 true
     */
    public boolean consumeRetry() {
        if (retryCount <= 0) return false;
        retryCount--;
        return true;
    }

    public void setNeedReply(boolean needReply) {
        this.needReply = needReply;
    }

    public boolean isNeedReply() {
        return needReply;
    }

    public void bind(BluetoothVar bluetoothVar) {
        this.bluetoothVar = bluetoothVar;
    }

    /**
     * 解析查询的回应：0 完成，3 还有后续帧，5 有帧丢失需重取，1 没有数据，-1 回应错误，-4 没有状态对象
     */
    public int parseReply(int length, byte[] content) {
        // The base class returns 0, so a query reply finishes as success without storing anything
        // unless a subclass overrides this.
        return 0;
    }
}
