/*
 * Runs Bluetooth commands one at a time in priority order on top of BaseTaskScheduler. The add
 * methods push commands into a PriorityQueue and re-register with the ticker. When the scheduler
 * slot is free, doTask polls the next command and hands it to the CommandCallback. The caller then
 * calls finishCommand or finishCommandWithCallback with the command's type when its response
 * arrives, which frees the slot. A failure or timeout instead requeues the command until its
 * maxRetry is used up.
 */
package com.fenlaria.watch.adapter.scheduler;

import android.text.TextUtils;
import android.util.Log;

import com.fenlaria.watch.adapter.callback.IResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * @description: 控制指令队列的逻辑，包括 取优先级的指令，超时任务与指令对应关系，重试机制等
 */
public class BluetoothQueueHelper extends BaseTaskScheduler {

    private static final String TAG = "BleQueueHelper";
    private final CommandCallback callback;
    private final PriorityQueue<BluetoothCommand> queue;
    /**
     * Plain list kept in step with the queue, with the same additions and removals.
     */
    private final List<BluetoothCommand> cmds;
    private BluetoothCommand curCommand;

    public interface CommandCallback {
        void runCommand(BluetoothCommand cmd);
    }

    public BluetoothQueueHelper(CommandCallback callback) {
        this.callback = callback;
        queue = new PriorityQueue<>();
        cmds = new ArrayList<>();
    }

    public void add(BluetoothCommand command) {
        // Re-registers with the ticker, since onPause removed it when the queue last ran empty.
        onCreate();
        queue.add(command);
        cmds.add(command);
    }

    public boolean contains(BluetoothCommand command) {
        boolean contains = queue.contains(command);
        Log.e(TAG, "contains: 指令是否重复？" + contains + ", " + command.toString());
        return contains;
    }

    public void addDistinct(BluetoothCommand command) {
        if (contains(command)) {
            Log.e(TAG, "addDistinct: 去重");
            // Drops the queued command that is equal by type and unique mark, so the newest one
            // takes its place.
            queue.remove(command);
            cmds.remove(command);
        }
        add(command);
    }

    public void addAll(List<BluetoothCommand> list) {
        onCreate();
        queue.addAll(list);
        cmds.addAll(list);
    }

    public void clear() {
        queue.clear();
        cmds.clear();
    }

    @Override
    public void doTask() {
        curCommand = queue.poll();
        cmds.remove(curCommand);
        timeoutHelper.setTask(curCommand);
        Log.d(TAG, "doTask: 当前队列size =" + queue.size());
        Log.d(TAG, "doTask: curCommand =" + (curCommand == null ? null : curCommand.toString()));
        if (curCommand == null) {
            // With an empty queue, ticks stop and the task slot is released until the next add.
            onPause();
        } else {
            callback.runCommand(curCommand);
        }
    }

    public BluetoothCommand getCurCommand() {
        return this.curCommand;
    }

    @Override
    public void doFail() {
        checkRepeat();
    }

    private void checkRepeat() {
        if (curCommand == null) return;
        curCommand.setCurRetry(curCommand.getCurRetry() + 1);
        // maxRetry 2 allows three runs: curRetry reaches 1 and 2 with a requeue each time, then 3,
        // and the command is dropped. The default maxRetry 0 means a single run.
        if (curCommand.getCurRetry() <= curCommand.getMaxRetry())//重试
            queue.add(curCommand);
    }

    @Override
    public void doExpired() {
        checkRepeat();
    }

    public void finishCommand(String cmdId) {
        if (curCommand != null && TextUtils.equals(curCommand.getType(), cmdId)) {
            Log.d(TAG, "finishCommand: " + curCommand);
            // The result is set to 1 only when the task was still running, so a reply after a
            // timeout leaves it unchanged.
            if (finishTask() && curCommand != null) curCommand.setResult(1);
        }
    }

    public <T> IResultCallback<T> finishCommandWithCallback(String cmdId) {
        if (curCommand != null && TextUtils.equals(curCommand.getType(), cmdId)) {
            Log.d(TAG, "finishCommand: " + curCommand);
            IResultCallback<T> callback = curCommand.getCallback();
            if (finishTask() && curCommand != null) curCommand.setResult(1);
            // The callback is returned whenever the type matches, even if the task had already
            // ended.
            return callback;
        }
        return null;
    }
}
