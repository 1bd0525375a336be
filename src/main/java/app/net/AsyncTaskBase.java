/*
 * Runs a unit of work off the main thread for a target that may go away, then hands the result
 * back on the main looper. execute calls onStart, queues runInBackground on one shared worker, and
 * posts onFinish to the main handler. The target is looked up again at each of the three steps.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs runInBackground on the SDK's worker thread and onStart/onFinish on the thread that calls
 * execute and the main thread. The target is held weakly; once it is gone the task stops.
 */
public abstract class AsyncTaskBase<Params, Progress, Result, Target> {
    /**
     * One executor is shared by every subclass, so background work from all tasks runs one job at
     * a time, in submission order. The thread is a daemon, so it does not keep the process alive.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "qn-sdk-task");
        thread.setDaemon(true);
        return thread;
    });

    private final WeakReference<Target> targetRef;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncTaskBase(Target target) {
        this.targetRef = new WeakReference<>(target);
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        // If the target is already gone, nothing runs, not even onStart.
        Target target = targetRef.get();
        if (target == null) {
            return;
        }
        onStart(target);
        WORKER.execute(() -> {
            // Looked up again because the target may have been collected while the job waited in
            // the queue; in that case no result is posted.
            Target worker = targetRef.get();
            if (worker == null) {
                return;
            }
            final Result result = runInBackground(worker, params);
            mainHandler.post(() -> {
                Target main = targetRef.get();
                if (main != null) {
                    onFinish(main, result);
                }
            });
        });
    }

    protected abstract void onStart(Target target);

    protected abstract Result runInBackground(Target target, Params... params);

    protected abstract void onFinish(Target target, Result result);
}
