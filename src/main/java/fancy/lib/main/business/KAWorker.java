/*
 * A WorkManager task that reads the "name" string from its input data and logs it. It does nothing
 * else and reports success on every run, so WorkManager never retries it.
 */
package fancy.lib.main.business;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import logging.Logger;

public class KAWorker extends Worker {
    public static final Logger logger = new Logger("KAWorker");

    public KAWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        String name = getInputData().getString("name");
        logger.d("==> doWork, name: " + name);
        return new ListenableWorker.Result.Success();
    }
}
