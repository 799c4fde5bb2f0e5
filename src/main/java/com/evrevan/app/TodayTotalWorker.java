/*
 * Runs as a WorkManager task that calls MyUtils.setupTodayTotalNotification with the application
 * context and then always reports success.
 */
package com.evrevan.app;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class TodayTotalWorker extends Worker {
    public TodayTotalWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        MyUtils.setupTodayTotalNotification(getApplicationContext());
        return Result.success();
    }
}
