package app.remoteconfig;

import jm.AppContext;
import logging.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TaskRunnable implements Runnable {
    public final int type;

    public final Object target;

    public TaskRunnable(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 1 and the default (ironSource, InMobi internals) are in src/pending/sdk-cases.
            case 0:
                CountDownLatch d = (CountDownLatch) this.target;
                Logger logger = RemoteConfigManager3.logger;
                try {
                    // Falls back to the ready callback when the fetch does not finish in time.
                    if (!d.await(15L, TimeUnit.SECONDS)) {
                        logger.info("timeout after 15 s");
                        AppContext.post(new OnReadyRunnable());
                    }
                    return;
                } catch (InterruptedException eInterruptedException) {
                    logger.error(null, eInterruptedException);
                    return;
                }
        }
    }
}
