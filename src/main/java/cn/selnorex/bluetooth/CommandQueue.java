/*
 * Holds a per-device set of eight first-in-first-out request lists, one per command category, and
 * hands out requests in a fixed priority order. The static dispatch method finds each target
 * device's session and, on that session's handler, queues the request into the session's manager
 * and then asks the Dispatcher to send the next command for that address. Sending follows a
 * peek-then-remove order: getSendCommand returns the head of the highest-priority non-empty list
 * without taking it out, and removeCommand takes it out only while it is still that list's head.
 * The lists are plain LinkedLists with no locking of their own.
 */
package cn.selnorex.bluetooth;

import android.os.Looper;
import android.util.SparseArray;

import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.bean.BluetoothRequest;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.LinkedList;

/**
 * 命令队列，分类Bean
 */
public class CommandQueue {

    private static final String TAG = "CommandQueue";
    /**
     * Keys 0 to 7 are contiguous, so the loops that call get(i) for i below size() visit every
     * list in priority order; a gap or extra key would skip or misread lists.
     */
    private SparseArray<LinkedList<BluetoothRequest>> queues;
    private LinkedList<BluetoothRequest> bindCommands;     //绑定类
    private LinkedList<BluetoothRequest> callCommands;     //来电类
    private LinkedList<BluetoothRequest> pageCommands;     //页面类
    private LinkedList<BluetoothRequest> remoteControlCommands;    //远程控制类
    private LinkedList<BluetoothRequest> syncCommands; //同步类
    private LinkedList<BluetoothRequest> normalCommands;
    private LinkedList<BluetoothRequest> mustSendCommands;
    private LinkedList<BluetoothRequest> recordCommands; //通信录和日历列表

    public CommandQueue() {
        queues = new SparseArray<>();
        bindCommands = new LinkedList<>();
        callCommands = new LinkedList<>();
        pageCommands = new LinkedList<>();
        remoteControlCommands = new LinkedList<>();
        syncCommands = new LinkedList<>();
        normalCommands = new LinkedList<>();
        mustSendCommands = new LinkedList<>();
        recordCommands = new LinkedList<>();
        // 键的顺序即发送优先级
        queues.put(0, bindCommands);
        queues.put(1, callCommands);
        queues.put(2, pageCommands);
        queues.put(3, remoteControlCommands);
        queues.put(4, syncCommands);
        queues.put(5, normalCommands);
        queues.put(6, mustSendCommands);
        queues.put(7, recordCommands);
    }

    /**
     * Queuing happens later on each session's handler, so the boolean from addCommand is
     * discarded. With macs "A" and "B" where only "A" has a session, "A" gets the request queued
     * and a send attempt, while the callback receives onFail("B").
     */
    public static void dispatch(final BluetoothRequest request, final int type, String... macs) {
        if (null == macs || macs.length == 0) {
            LogUtil.error(TAG, "失败：macs为null，新增命令(" + ByteUtils2.bytesToString(request.getCommand()) + ")失败!!!");
            return;
        }
        for (final String mac : macs) {
            final DeviceSession session = BluetoothLeService.deviceSessions.get(mac);
            if (session != null) {
                session.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        session.requestManager.addCommand(request, type);
                        Dispatcher.INSTANCE.sendNextCommand(mac);
                    }
                });
            } else if(null != request) {
                IBluetoothResultCallback callback = request.getCallback();
                if(null != callback) {
                    callback.onFail(mac);
                }
            }
        }
    }

    /**
     * The type picks the list by the same 0 to 7 keys used as priority. A null request or any
     * other type queues nothing and returns false.
     */
    public boolean addCommand(BluetoothRequest request, int type) {
        if (null != request) {
            String requestStr = ByteUtils2.bytesToString(request.getCommand());
            String threadInfo = " 主线程 : " + (Looper.myLooper() == Looper.getMainLooper());
            switch (type) {
                case 0:
                    LogUtil.info(TAG, "新增一条绑定类的命令(" + requestStr + ")" + threadInfo);
                    // Bind commands always get a timeout of 15, replacing whatever the caller set.
                    request.setTimeout(15);
                    bindCommands.addLast(request);
                    return true;
                case 1:
                    LogUtil.info(TAG, "新增一条来电类的命令(" + requestStr + ")" + threadInfo);
                    callCommands.addLast(request);
                    return true;
                case 2:
                    LogUtil.info(TAG, "新增一条页面类的命令(" + requestStr + ")" + threadInfo);
                    pageCommands.addLast(request);
                    return true;
                case 3:
                    LogUtil.info(TAG, "新增一条远程控制类的命令(" + requestStr + ")" + threadInfo);
                    remoteControlCommands.addLast(request);
                    return true;
                case 4:
                    LogUtil.info(TAG, "新增一条同步类的命令(" + requestStr + ")" + threadInfo);
                    syncCommands.addLast(request);
                    return true;
                case 5:
                    LogUtil.info(TAG, "新增一条一般通知类的命令(" + requestStr + ")" + threadInfo);
                    normalCommands.addLast(request);
                    return true;
                case 6:
                    LogUtil.info(TAG, "新增一条必须下发命令类的命令(" + requestStr + ")" + threadInfo);
                    mustSendCommands.addLast(request);
                    return true;
                case 7:
                    LogUtil.info(TAG, "新增一条通信录类的命令(" + requestStr + ")" + threadInfo);
                    recordCommands.addLast(request);
                    return true;
            }
        }
        return false;
    }

    /**
     * Lower keys win: if a sync command (4) was queued before a bind command (0), the bind command
     * is returned first. The head stays in place, so repeated calls return the same request until
     * removeCommand drops it.
     */
    public BluetoothRequest getSendCommand() {
        for (int i = 0; i < queues.size(); i++) {
            LinkedList<BluetoothRequest> queue = queues.get(i);
            if (null != queue && queue.size() > 0) {
                BluetoothRequest sendBean = queue.peekFirst();
                // When the head reads as null, only that list is cleared and null is returned, so
                // lower-priority lists are not checked on this call.
                if (sendBean == null) {
                    LogUtil.info(TAG, "LinkedList(getSendCommand)异常：size > 0 , getFirst异常 , 进行clear");
                    queue.clear();
                }
                return sendBean;
            }
        }
        return null;
    }

    public boolean hasSyncCommands() {
        return null != syncCommands && syncCommands.size() > 0;
    }

    public boolean hasPageCommands() {
        return null != pageCommands && pageCommands.size() > 0;
    }

    public boolean hasMustSendCommands() {
        return null != mustSendCommands && mustSendCommands.size() > 0;
    }

    public void clearSyncCommands() {
        syncCommands.clear();
    }

    /**
     * Keeps only the head, which may be the request currently in flight, and drops the rest: with
     * five queued, one remains. Lists of zero or one are left unchanged.
     */
    public void trimRecordCommands() {
        LogUtil.info("test", "还有通信录或日历条数:" + recordCommands.size());
        if (recordCommands.size() >= 2) {
            BluetoothRequest firstCommand = recordCommands.getFirst();
            recordCommands.clear();
            recordCommands.add(firstCommand);
        }
    }

    /**
     * LinkedList.contains matches by equals over the whole list, not only the head.
     */
    public boolean containsSyncCommand(BluetoothRequest request) {
        return syncCommands.contains(request);
    }

    public boolean containsBindCommand(BluetoothRequest request) {
        return bindCommands.contains(request);
    }

    /**
     * Sums the sizes of all eight lists, including the heads that getSendCommand has only peeked
     * at.
     */
    public int getCommandCount() {
        return bindCommands.size() + callCommands.size() + pageCommands.size() + remoteControlCommands.size()
                + syncCommands.size() + normalCommands.size() + mustSendCommands.size() + recordCommands.size();
    }

    public void clearAll() {
        LogUtil.info(TAG, "清空蓝牙命令集合");
        for (int i = 0; i < queues.size(); i++) {
            queues.get(i).clear();
        }
    }

    /**
     * Matches by identity, and only against each list's head in priority order. A request further
     * back in a list, or an equal but distinct object, is not removed, and null is returned.
     */
    public BluetoothRequest removeCommand(BluetoothRequest request) {
        for (int i = 0; i < queues.size(); i++) {
            LinkedList<BluetoothRequest> queue = queues.get(i);
            if (null != queue && queue.size() > 0) {
                BluetoothRequest sendBean = queue.peekFirst();
                if (sendBean == null) {
                    LogUtil.info(TAG, "LinkedList(removeFirst)异常：size > 0 , getFirst异常 , 进行clear");
                    queue.clear();
                } else {
                    if (sendBean == request) {
                        LogUtil.info(TAG, "删除Leaf...");
                        return queue.removeFirst();
                    }
                }
            }
        }
        return null;
    }
}
