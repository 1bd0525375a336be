/*
 * Describes one command for the watch: its type, priority, retry limit, timeout in milliseconds,
 * request payload or frames, response data and result callback. compareTo orders commands in a
 * PriorityQueue by priority and then by age. equals and hashCode treat commands with the same type
 * and unique mark as one command, so a queue can replace duplicates. getDuration hands the timeout
 * to the timeout helper.
 */
package com.fenlaria.watch.adapter.scheduler;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.fenlaria.watch.adapter.callback.IResultCallback;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Objects;
import java.util.UUID;

/**
 * @description: 蓝牙指令对象
 */
public class BluetoothCommand implements Comparable<BluetoothCommand>, TimeoutHelper.TimeoutTask {

    private static final String TAG = "BluetoothCommand";
    //默认优先级
    private int priority = Priority.MEDIUM;
    //最大重试机制
    private int maxRetry;
    //当前重试次数
    private int curRetry = 0;
    //response结果
    private int result = 0;
    //蓝牙协议中的发送的obj
    private Object requestObj;
    //指令类型
    private String type;
    // 唯一值
    private String uuid = UUID.randomUUID().toString().replaceAll("-", "");
    //对接协议时需要的发送的request,
    private byte[] request;
    //对接协议时需要的，解析协议的response
    private String response;
    //对接协议时需要的，特殊值或异常
    private String extra = null;
    //当前时间戳（毫秒）
    private final long timestamp = System.currentTimeMillis();
    //默认的超时时间5秒
    private long timeout = 5 * 1000L;
    //默认的指令唯一标识
    private String uniqueMark = "1";
    //指令回调
    private IResultCallback<?> callback;

    /**
     * Outgoing frames of a multi-frame request, created on the first addRequest and consumed from
     * the head by pollRequest.
     */
    private LinkedList<Object> requestFrames;
    /**
     * Collected response frames, created lazily by addResponse or getResultFrames, so
     * getResultFrames never returns null.
     */
    private LinkedList<Object> resultFrames;


    public BluetoothCommand() {
    }

    /**
     * @param type     当前指令的类型
     * @param priority 优先级
     * @param maxRetry 最大可重试的次数
     */
    public BluetoothCommand(int type, int priority, int maxRetry) {
        this.type = String.valueOf(type);
        this.priority = priority;
        this.maxRetry = maxRetry;
    }


    /**
     * @param priority 优先级
     * @param maxRetry 最大可重试的次数
     * @param timeout  指令超时时间，单位s
     */
    public BluetoothCommand(int type, int priority, int maxRetry, int timeout) {
        this.type = String.valueOf(type);
        this.priority = priority;
        this.maxRetry = maxRetry;
        // Converts seconds to milliseconds: a timeout of 3 becomes 3000, replacing the 5000 ms
        // default.
        this.timeout = timeout * 1000;
    }


    public BluetoothCommand(String type, int priority, int maxRetry) {
        this.type = type;
        this.priority = priority;
        this.maxRetry = maxRetry;
    }

    public String getType() {
        return type;
    }

    public int getIntType() {
        int type;
        try {
            // A null or non-numeric type throws here and yields -1.
            type = Integer.parseInt(this.type);
        } catch (Exception e) {
            type = -1;
            Log.d(TAG, "getIntType: " + e.getMessage());
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public <T> T getRequestObj() {
        return (T) requestObj;
    }

    public void setRequestObj(Object requestObj) {
        this.requestObj = requestObj;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public int getCurRetry() {
        return curRetry;
    }

    public void setCurRetry(int curRetry) {
        this.curRetry = curRetry;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRequest(byte[] request) {
        this.request = request;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public byte[] getRequest() {
        return request;
    }

    public <T> IResultCallback<T> getCallback() {
        return (IResultCallback<T>) callback;
    }

    public <T> void setCallback(IResultCallback<T> callback) {
        this.callback = callback;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public int compareTo(BluetoothCommand o) {
        // The reversed subtraction puts higher priority first, because a PriorityQueue polls the
        // smallest element. HIGH 40 against MEDIUM 30 gives 30 - 40 = -10, so HIGH comes out
        // first.
        int priority = o.priority - this.priority;
        if (priority == 0) {
            // Equal priorities fall back to creation time, so the older command runs first.
            return (int) (this.timestamp - o.timestamp);
        } else {
            return priority;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BluetoothCommand that = (BluetoothCommand) o;
        // Only type and uniqueMark count. With the default mark "1", two commands of the same type
        // are equal whatever their payloads, which is what lets addDistinct replace a queued one.
        return Objects.equals(type, that.type) && TextUtils.equals(uniqueMark, that.uniqueMark);
    }

    private boolean isObjEquals(Object cmpObj) {
        // Compares request objects by their Gson JSON text; a null on either side gives false,
        // even when both are null.
        if (requestObj == null || cmpObj == null) return false;
        Gson gson = new Gson();
        String curJson = gson.toJson(requestObj);
        String cmpJson = gson.toJson(cmpObj);
        return TextUtils.equals(curJson, cmpJson);
    }


    @Override
    public int hashCode() {
        return Objects.hash(type, uniqueMark);
    }

    @Override
    public long getDuration() {
        // Given in milliseconds; it supplies the timeout helper with this command's time limit.
        return timeout;
    }

    public void setUniqueMark(String uniqueMark) {
        this.uniqueMark = uniqueMark;
    }

    @Override
    public String toString() {
        return "BluetoothCommand{" +
                "type='" + type + '\'' +
                ", uuid='" + uuid + '\'' +
                ", priority=" + priority +
                ", maxRetry=" + maxRetry +
                ", curRetry=" + curRetry +
                ", requestObj=" + requestObj +
                ", request=" + Arrays.toString(request) +
                ", response='" + response + '\'' +
                ", result=" + result +
                ", extra='" + extra + '\'' +
                ", timestamp=" + timestamp +
                ", timeout=" + timeout +
                ", uniqueMark=" + uniqueMark +
                ", callback=" + callback +
                '}';
    }

    public String toShortString() {
        // Shorter form that leaves out the uuid, request bytes, response, extra, retry limit and
        // callback.
        return "BluetoothCommand{" +
                "type='" + type + '\'' +
                ", curRetry=" + curRetry +
                ", requestObj=" + requestObj +
                ", timestamp=" + timestamp +
                ", timeout=" + timeout +
                ", uniqueMark=" + uniqueMark +
                '}';
    }

    public static CmdBuilder with(int cmdObject) {
        return CmdBuilder.with(cmdObject);
    }


    public void addResponse(Object object) {
        checkResponseFrames();
        resultFrames.add(object);
    }

    public void addRequest(Object object) {
        checkRequestFrames();
        requestFrames.add(object);
    }


    private void checkRequestFrames() {
        if (requestFrames == null) requestFrames = new LinkedList<>();
    }

    private void checkResponseFrames() {
        if (resultFrames == null) resultFrames = new LinkedList<>();
    }


    public <T> T pollRequest() {
        // Returns null once the frames are used up.
        return (T) requestFrames.poll();
    }

    public <T> LinkedList<T> getResultFrames() {
        checkResponseFrames();
        return (LinkedList<T>) resultFrames;
    }
}
