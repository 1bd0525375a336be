/*
 * Writes each log line to logcat at once and queues a LogRecord insert through the LogDao of
 * IOTDatabase.
 */
package com.fenlaria.sport.persistence;

import android.util.Log;

import com.fenlaria.sport.persistence.entity.LogRecord;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Keeps log lines in the log table, off the calling thread and in call order.
 */
public class LogPersistenceHelper {

    /**
     * A single worker thread runs the inserts one at a time, so the first insert also builds the
     * database away from the caller's thread.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public static void log(String tag, String content) {
        log(tag, null, content);
    }

    public static void log(String tag, String type, String content) {
        Log.d(tag, content);
        LogRecord record = new LogRecord();
        // The date is stamped when log is called, not when the insert later runs.
        record.setDate(LogRecord.formatDate(new Date()));
        record.setTag(tag);
        record.setType(type);
        record.setContent(content);
        EXECUTOR.execute(() -> DatabaseProvider.get(IOTDatabase.class).logDao().insertLogRecords(record));
    }
}
