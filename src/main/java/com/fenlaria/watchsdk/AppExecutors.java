/*
 * Exposes one process-wide instance created when the class loads; the disk executor names its
 * single worker thread and marks it daemon, so queued work does not keep the JVM from exiting, and
 * the main executor wraps a Handler on the main looper.
 */
package com.fenlaria.watchsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池: diskIO 为单个后台线程（数据库读写按提交顺序执行），mainThread 投递到主线程
 */
public class AppExecutors {
    private static final AppExecutors DEFAULT = new AppExecutors();

    private final ExecutorService diskIO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "watchsdk-disk-io");
        t.setDaemon(true);
        return t;
    });
    private final Executor mainThread = new MainThreadExecutor();

    public static AppExecutors getDefault() {
        return DEFAULT;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting queues the task even when called from the main thread, so it never runs
            // inline.
            handler.post(command);
        }
    }
}
