/*
 * Runs a stop-and-wait send loop for each device session. sendNextCommand takes the head request
 * from the session's requestManager, marks it inFlight and writes it. onFrame matches incoming
 * frames against inFlight by command code and turns the reply into a status code, then finishes,
 * waits for more frames or resends. Timers armed by armTimeout resend or fail the request. finish
 * and failAll remove requests and fire callbacks, and only finish starts the next send. The
 * session's inFlight and sendSequence fields keep one request outstanding and make old timers do
 * nothing.
 */
package cn.selnorex.bluetooth;

import cn.selnorex.bluetooth.bean.BluetoothRequest;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;

import java.util.Arrays;

/**
 * 每台设备一次只发一条命令：取队首写出，等回应（或超时重发），解析后回调并发下一条。
 * 所有方法都在该设备会话的 handler 线程上执行
 */
public enum Dispatcher {
    INSTANCE;

    private static final String TAG = "Dispatcher";

    public void sendNextCommand(String mac) {
        DeviceSession session = mac == null ? null : BluetoothLeService.deviceSessions.get(mac);
        // While a request is in flight or an OTA is running, nothing new is written; the queued
        // request waits for a later call.
        if (session == null || !session.isReady() || session.inFlight != null || session.isOtaRunning()) return;
        // The request is taken out of the queue only by removeCommand in finish or failAll, not
        // here.
        BluetoothRequest request = session.requestManager.getSendCommand();
        if (request == null) return;
        session.inFlight = request;
        // Binding before the write gives the reply parser the session's BluetoothVar to store
        // into.
        request.bind(session.bluetoothVar);
        session.write(request.getCommand());
        if (request.isNeedReply()) {
            armTimeout(session, request);
        } else {
            // A request that expects no reply counts as successful once written, and finish then
            // moves on to the next queued request.
            finish(session, request, true);
        }
    }

    private void armTimeout(final DeviceSession session, final BluetoothRequest request) {
        // Each arm takes a fresh sequence number, and finish, failAll and any later arm all bump
        // sendSequence, so an older timer sees a mismatch and does nothing. The delay is seconds
        // times 1000: the default 5 gives 5000 ms.
        final int sequence = ++session.sendSequence;
        session.handler.postDelayed(() -> {
            if (session.inFlight == request && session.sendSequence == sequence) onTimeout(session, request);
        }, request.getTimeout() * 1000L);
    }

    private void onTimeout(DeviceSession session, BluetoothRequest request) {
        session.clearReceived();
        // With retryCount 2, the command is written up to three times before the callback gets
        // onFail.
        if (request.consumeRetry()) {
            LogUtil.info(TAG, session.mac + " 超时重发: " + ByteUtils2.bytesToString(request.getCommand()));
            session.write(request.getCommand());
            armTimeout(session, request);
        } else {
            LogUtil.warn(TAG, session.mac + " 命令无回应: " + ByteUtils2.bytesToString(request.getCommand()));
            finish(session, request, false);
        }
    }

    /**
     * 一个完整帧：是当前命令的回应就解析，否则交给 MBluetooth 当作手表主动上报
     */
    void onFrame(DeviceSession session, byte[] frame) {
        BluetoothRequest request = session.inFlight;
        // Frames that arrive with no request in flight, or with a different command code in byte
        // 1, go to MBluetooth as unsolicited reports.
        if (request == null || request.getCommandCode() != frame[1]) {
            MBluetooth.INSTANCE.onDeviceFrame(session.mac, frame);
            return;
        }
        // A frame is head, command, action, two length bytes, payload and tail, so the payload is
        // everything after byte 4 except the last byte. A 7-byte frame gives length 1 with content
        // at index 5.
        int length = frame.length - 6;
        byte[] content = Arrays.copyOfRange(frame, 5, 5 + length);
        int code;
        if (request.getAction() == BluetoothRequest.ACTION_SET) {
            // A set reply succeeds when its payload is empty or its first byte is 0; any other
            // status byte becomes -1 and fails the request.
            code = length == 0 || content[0] == 0 ? 0 : -1;
        } else {
            code = request.parseReply(length, content);
        }
        switch (code) {
            case 0:
            case 1:
                finish(session, request, true);
                break;
            // Code 3 means more frames of a multi-frame reply are due, so only the timer is
            // restarted and nothing is rewritten.
            case 3:
                armTimeout(session, request);
                break;
            // Code 5 means the frames did not add up, so the whole command is resent while retries
            // remain; otherwise it fails.
            case 5:
                if (request.consumeRetry()) {
                    session.write(request.getCommand());
                    armTimeout(session, request);
                } else {
                    finish(session, request, false);
                }
                break;
            // Any other code, including -1 and -4, is logged and fails the request without a
            // retry.
            default:
                LogUtil.warn(TAG, session.mac + " 回应错误(" + code + "): " + ByteUtils2.bytesToString(frame));
                finish(session, request, false);
        }
    }

    void finish(DeviceSession session, BluetoothRequest request, boolean success) {
        // Clearing inFlight and bumping sendSequence first cancels the pending timer. It also lets
        // the closing sendNextCommand proceed, including for a request queued from inside the
        // callback.
        session.inFlight = null;
        session.sendSequence++;
        session.requestManager.removeCommand(request);
        IBluetoothResultCallback callback = request.getCallback();
        if (callback != null) {
            if (success) callback.onSuccess(session.mac);
            else callback.onFail(session.mac);
        }
        sendNextCommand(session.mac);
    }

    /**
     * 连接断开：当前命令和队列里的命令都失败
     */
    void failAll(DeviceSession session) {
        // Fails the in-flight request, then drains the queue with onFail for each; unlike finish,
        // it sends no next command.
        BluetoothRequest request = session.inFlight;
        session.inFlight = null;
        session.sendSequence++;
        if (request != null) {
            session.requestManager.removeCommand(request);
            if (request.getCallback() != null) request.getCallback().onFail(session.mac);
        }
        // The loop ends only when getSendCommand returns null, so it depends on removeCommand
        // taking each returned request out.
        while ((request = session.requestManager.getSendCommand()) != null) {
            session.requestManager.removeCommand(request);
            if (request.getCallback() != null) request.getCallback().onFail(session.mac);
        }
    }
}
