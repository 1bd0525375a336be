/*
 * WorkManager worker that, on each run, writes a log record dated now and tagged "WorkManager" to
 * the app database.
 */
package com.fenlaria.sport.receiver;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.fenlaria.sport.App;
import com.fenlaria.sport.persistence.IOTDatabase;
import com.fenlaria.sport.persistence.entity.LogRecord;
import com.fenlaria.watchsdk.AppExecutors;

import java.util.Date;

public class MyWorker extends Worker {
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("MyWorker", "doWork: ");
        LogRecord record = new LogRecord();
        record.setDate(LogRecord.formatDate(new Date()));
        record.setTag("WorkManager");

        // The insert runs on the disk-IO executor, so doWork reports success before the write
        // completes and whether or not it fails.
        AppExecutors.getDefault().diskIO().execute(() -> {
            IOTDatabase.getInstance(App.get()).logDao().insertLogRecords(record);
        });
        return Result.success();
    }
}
