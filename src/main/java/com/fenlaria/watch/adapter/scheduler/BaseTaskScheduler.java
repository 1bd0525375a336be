/*
 * Base for a task runner driven by the shared 100 ms ticker. Ticks pass through a RateChangeHelper
 * set to 500 ms, so every fifth tick calls onRateChanged. If the TaskStatusProvider shows no
 * running task, it claims the slot, calls doTask and starts the timeout helper; otherwise it asks
 * the timeout helper to check. onCreate must be called before ticks arrive, and onPause stops them
 * and marks any running task invalid.
 */
package com.fenlaria.watch.adapter.scheduler;

public abstract class BaseTaskScheduler
        implements SchedulerObserver.Observer,
        RateChangeHelper.Callback,
        TimeoutHelper.TimeoutListener {

    private final static long DELAY_TIME = 10000;
    private final static long RATE_TIME = 500;
    private final TaskStatusProvider provider;
    private final RateChangeHelper helper;
    protected final TimeoutHelper timeoutHelper;

    public BaseTaskScheduler() {
        provider = new TaskStatusProvider();
        timeoutHelper = new TimeoutHelper(DELAY_TIME, this);
        helper = new RateChangeHelper(RATE_TIME, this);
    }

    public final void onCreate() {
        SchedulerObserver.getInstance().onCreate(this);
    }

    public final void onDestroy() {
        SchedulerObserver.getInstance().onDestroy(this);
    }

    public final void onPause() {
        onDestroy();
        provider.taskInvalid();
    }

    @Override
    public final void onScheduler(int count, long durations) {
        helper.onReceive(count, durations);
    }

    @Override
    public final void onRateChanged() {
        if (provider.isReady()) {
            try {
                doTask();
                timeoutHelper.start();
            } catch (Exception e) {
                e.printStackTrace();
                // taskFail returns true only while the task is still running, so doFail fires at
                // most once per task.
                if (provider.taskFail()) doFail();
            }
        } else timeoutHelper.checkTimeout();
    }

    @Override
    public final void onTimeout() {
        // A timeout arriving after the task already ended returns false here and triggers nothing.
        if (provider.taskTimeout()) doExpired();
    }

    /**
     * 将运行中的当前任务标记为完成，成功时返回 true
     */
    final boolean finishTask() {
        return provider.taskDone();
    }

    protected abstract void doTask();

    protected abstract void doFail();

    protected abstract void doExpired();
}
