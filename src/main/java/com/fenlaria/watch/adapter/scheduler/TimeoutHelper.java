/*
 * Detects, by polling, that work begun with start() has run too long. Each checkTimeout() compares
 * the time since start() with the set task's duration, or with delayTime when no task is set. It
 * calls the listener on every check that finds the limit passed, until end() clears the start.
 */
package com.fenlaria.watch.adapter.scheduler;

/**
 * 超时辅助类，无Delay时，任务超时检测
 */
public class TimeoutHelper {

    private final TimeoutListener listener;
    private final long delayTime;
    /**
     * Null means no work is in progress, and isTimeout() then answers false.
     */
    private Long start;
    private TimeoutTask task;

    public TimeoutHelper(long delayTime, TimeoutListener listener) {
        this.delayTime = delayTime;
        this.listener = listener;
    }

    /**
     * 开始一个任务
     */
    public void start() {
        start = System.currentTimeMillis();
    }

    /**
     * 任务结束
     */
    public void end() {
        start = null;
    }

    /**
     * 检测是否超时，若超时则触发超时监听回调
     */
    public void checkTimeout() {
        if (isTimeout()) {
            listener.onTimeout();
        }
    }

    private boolean isTimeout() {
        if (start == null) return false;

        if (task == null) {
            return System.currentTimeMillis() - start >= delayTime;
        } else {
            return System.currentTimeMillis() - start >= task.getDuration();
        }
    }

    public TimeoutTask getTask() {
        return task;
    }

    /**
     * 设置超时任务
     * 说明：若不设置，将按照默认的延迟时间判定超时。
     */
    public void setTask(TimeoutTask task) {
        this.task = task;
    }

    public interface TimeoutListener {
        void onTimeout();
    }

    public interface TimeoutTask {
        long getDuration();
    }
}
