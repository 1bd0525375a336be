/*
 * Tracks a single reusable task slot for BaseTaskScheduler. isReady claims the slot when it is
 * idle, marking it running with a start time. After that, one of taskDone, taskFail, taskTimeout
 * or taskInvalid ends it, setting an end time and a result state under the write lock. Only the
 * first ending returns true, so the scheduler acts on one outcome per task: after a timeout, a
 * late taskDone returns false.
 */
package com.fenlaria.watch.adapter.scheduler;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * @description: 当前任务状态：运行中、已完成、失败、已超时、已失效
 */
public class TaskStatusProvider {


    /**
     * One Task object is reused for every run, and init resets it.
     */
    private final Task curTask = new Task();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public static class Task {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        private Object obj;
        private Long startTime;
        private Long endTime;
        /**
         * Starts at 1, so the first isReady call claims the slot.
         */
        private int progress = 1; // 1 done 2 running
        /**
         * Left from the last ending; init does not reset it.
         */
        private int state;  // 1 done 0 fail 2 expired 3 invalid

        @Override
        public String toString() {
            return "Task{" +
                    ", startTime=" + formatter.format(startTime) +
                    ", endTime=" + endTime +
                    ", progress=" + progress +
                    ", state=" + state +
                    '}' + "\n";
        }
    }

    private void init() {
        lock.writeLock().lock();
        curTask.startTime = System.currentTimeMillis();
        // The end time is cleared so it belongs to this run only.
        curTask.endTime = null;
        curTask.progress = 2;
        lock.writeLock().unlock();
    }

    private boolean isTaskFinished() {
        return curTask.progress == 1;
    }

    private boolean isTaskRunning() {
        return curTask.progress == 2;
    }

    final boolean isReady() {
        if (isTaskFinished()) {
            // init takes the write lock itself before marking the task running.
            init();
            logd(" - task start");
            return true;
        }
        return false;
    }

    final boolean taskFail() {
        lock.writeLock().lock();
        if (isTaskRunning()) {
            curTask.progress = 1;
            curTask.state = 0;
            curTask.endTime = (System.currentTimeMillis());
            // Logs the elapsed run time in milliseconds, end minus start.
            loge(" - task fail time:" + (curTask.endTime - curTask.startTime) + curTask.toString());
            lock.writeLock().unlock();
            return true;
        }
        // With no running task, this returns false and leaves state and end time untouched.
        lock.writeLock().unlock();
        return false;
    }


    /**
     * Called through onPause when the queue is found empty; it frees the slot with state 3.
     */
    final boolean taskInvalid() {
        lock.writeLock().lock();
        if (isTaskRunning()) {
            curTask.progress = 1;
            curTask.state = 3;
            curTask.endTime = (System.currentTimeMillis());
            loge(" - task invalid no task");
            lock.writeLock().unlock();
            return true;
        }
        lock.writeLock().unlock();
        return false;
    }

    final boolean taskDone() {
        lock.writeLock().lock();
        if (isTaskRunning()) {
            curTask.progress = 1;
            curTask.state = 1;
            curTask.endTime = (System.currentTimeMillis());
            logd(" - task done time:" + (curTask.endTime - curTask.startTime) + curTask.toString());
            lock.writeLock().unlock();
            return true;
        }
        lock.writeLock().unlock();
        return false;
    }


    /**
     * Reached through onTimeout; it wins only if no other ending came first.
     */
    final boolean taskTimeout() {
        lock.writeLock().lock();
        if (isTaskRunning()) {
            curTask.progress = 1;
            curTask.state = 2;
            curTask.endTime = (System.currentTimeMillis());
            loge(" - task expired time:" + (curTask.endTime - curTask.startTime) + curTask.toString());
            lock.writeLock().unlock();
            return true;
        }
        lock.writeLock().unlock();
        return false;
    }

    private void logd(String log) {
        Log.d(this.getClass().getSimpleName() + "[" + Thread.currentThread().getName() + "]", log);
    }

    private void loge(String log) {
        Log.e(this.getClass().getSimpleName() + "[" + Thread.currentThread().getName() + "]", log);
    }

}
