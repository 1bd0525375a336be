/*
 * Fluent builder for BluetoothCommand: with makes a new command of the given numeric type, and
 * each setter writes straight into it. Unset values keep the command defaults of MEDIUM priority,
 * no retries and a 5000 ms timeout. build returns that same instance. queue hands it to
 * BluetoothQueueHelper.addDistinct, replacing any queued command of equal type and unique mark.
 */
package com.fenlaria.watch.adapter.scheduler;

import com.fenlaria.watch.adapter.callback.IResultCallback;

public class CmdBuilder {

    private BluetoothCommand cmd = new BluetoothCommand();

    private CmdBuilder() {
    }

    public static CmdBuilder with(int cmdType) {
        CmdBuilder builder = new CmdBuilder();
        builder.cmd = new BluetoothCommand();
        builder.cmd.setType(String.valueOf(cmdType));
        return builder;
    }

    public CmdBuilder setRequestObj(Object object) {
        cmd.setRequestObj(object);
        return this;
    }

    public CmdBuilder setPriority(int priority) {
        cmd.setPriority(priority);
        return this;
    }

    public CmdBuilder setMaxRetry(int retry) {
        cmd.setMaxRetry(retry);
        return this;
    }

    public <T> CmdBuilder addRequest(T res) {
        cmd.addRequest(res);
        return this;
    }

    public CmdBuilder setRequest(byte[] request) {
        cmd.setRequest(request);
        return this;
    }

    public CmdBuilder setExtra(String extra) {
        cmd.setExtra(extra);
        return this;
    }

    public CmdBuilder setCallback(IResultCallback<?> callback) {
        cmd.setCallback(callback);
        return this;
    }

    /**
     * Takes milliseconds, unlike the seconds taken by the four-argument command constructor.
     */
    public CmdBuilder setTimeout(long timeout) {
        cmd.setTimeout(timeout);
        return this;
    }

    public CmdBuilder setUniqueMark(String mark) {
        cmd.setUniqueMark(mark);
        return this;
    }

    public BluetoothCommand build() {
        return cmd;
    }

    public void queue(BluetoothQueueHelper queueHelper) {
        queueHelper.addDistinct(cmd);
    }
}
