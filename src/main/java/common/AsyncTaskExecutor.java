package common;

import android.os.AsyncTask;

/**
 * Runs AsyncTasks in parallel on the framework's thread pool instead of the serial default
 * executor, so one long task does not hold up the others.
 */
public final class AsyncTaskExecutor {
    private AsyncTaskExecutor() {
    }

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
