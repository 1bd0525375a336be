package com.obrerio.skbluetooth.protocol;

import com.obrerio.skbluetooth.interfaces.IBluetoothCallback;

import java.util.LinkedList;

/**
 * 蓝牙指令抽象类
 *
 * @param <T> 回复内容封装对象
 */
public abstract class Command<T> {
    /**
     * Set from byte 0 of every frame passed to add, so the last frame added decides it. It stays 0
     * until add is called.
     */
    private byte commandCode;
    protected T result;

    private final byte responseCode;
    private final LinkedList<byte[]> request;
    private final LinkedList<byte[]> response;
    private boolean reachLastPack;
    private boolean parseFailed;
    protected IBluetoothCallback<T> callback;
    public final long timeStamp;

    public Command(IBluetoothCallback<T> callback) {
        // This is called from the base constructor before subclass fields are initialized, so
        // implementations must return a constant and not read their own fields.
        this.responseCode = setResponseCode();
        this.request = new LinkedList<>();
        this.response = new LinkedList<>();
        // Starts true, so a command that has received no reply already reports isLastPack as true.
        this.reachLastPack = true;
        this.callback = callback;
        this.timeStamp = System.currentTimeMillis();
    }

    public byte getCommandCode() {
        return commandCode;
    }

    /**
     * 取指令帧
     *
     * @return 一帧数据
     */
    public byte[] next() {
        // Removes the frame from the queue. Returns null once every frame has been taken.
        return request.poll();
    }

    /**
     * 是否还剩数据帧
     *
     * @return 数据
     */
    public boolean hasNext() {
        return request.size() > 0;
    }

    /**
     * 添加数据帧
     *
     * @param command 一帧的数据
     */
    public void add(byte[] command) {
        // The frame must be non-empty, because byte 0 becomes the command code.
        this.commandCode = command[0];
        request.add(command);
    }

    /**
     * 添加回复帧，该过程解析数据
     *
     * @param response 一帧的数据
     */
    public void addResponse(byte[] response) {
        this.response.add(response);
        reachLastPack = isLastPack(response);
        if (reachLastPack) {
            parseFailed = false;
            try {
                // Parses every frame collected so far, and only once the last one arrives. On an
                // exception the stack trace is printed, result is cleared and a later onSuccess
                // reports an error instead.
                this.result = doParse(this.response);
            } catch (Exception e) {
                e.printStackTrace();
                this.result = null;
                parseFailed = true;
            }
        }
    }

    /**
     * 获取对应的回复码
     *
     * @return 回复码
     */
    public byte getResponseCode() {
        return this.responseCode;
    }

    /**
     * 获取回调对象
     *
     * @return 回调
     */
    public IBluetoothCallback<T> getCallback() {
        return this.callback;
    }

    /**
     * 是否发来最后一个数据帧
     *
     * @return true 表示最后一帧
     */
    public boolean isLastPack() {
        return reachLastPack;
    }

    /**
     * 回调方法成功
     */
    public void onSuccess() {
        if (parseFailed) {
            onError();
            return;
        }
        if (callback != null) {
            callback.onSuccess(getResult());
        }
    }

    /**
     * 回调方法失败
     */
    public void onError() {
        if (callback != null) {
            callback.onError();
        }
    }

    /**
     * 获取解析目标对象回复
     *
     * @return 返回T对象
     */
    public T getResult() {
        return result;
    }

    /**
     * 设置对应的回复码
     */
    protected abstract byte setResponseCode();

    /**
     * 判断该回复帧是否为最后一帧
     */
    protected abstract boolean isLastPack(byte[] response);

    /**
     * 解析返回数据
     *
     * @param responseList 封装的回复
     */
    protected abstract T doParse(LinkedList<byte[]> responseList) throws Exception;
}
