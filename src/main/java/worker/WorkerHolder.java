package worker;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import fancy.lib.main.business.KAWorker;

import jm.AppContext;

import logging.Logger;

/**
 * Keeps the periodic KAWorker enqueued with WorkManager.
 */
public final class WorkerHolder {
    public static final Logger log = new Logger("WorkerHolder");
    public static final String WORK_NAME = "ka_worker";

    /** Whether the keep-alive work is enqueued. */
    public static volatile boolean workerState;

    private WorkerHolder() {
    }

    /**
     * Enqueues the keep-alive work once (an existing one is kept).
     *
     * @return whether it is enqueued
     */
    public static boolean queryWorkerState() {
        try {
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(KAWorker.class, 15, TimeUnit.MINUTES).build();
            WorkManager.getInstance(AppContext.context).enqueueUniquePeriodicWork(WORK_NAME,
                    ExistingPeriodicWorkPolicy.KEEP, request);
            return true;
        } catch (IllegalStateException e) {
            log.error("WorkManager is not available", e);
            return false;
        }
    }
}
