package app.remoteconfig;

import com.google.android.gms.tasks.Task;

/**
 * Hands a finished fetch-and-activate task to RemoteConfigManager3 on the main thread.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;

    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 1 and the default (Vungle, BidMachine internals) are in src/pending/sdk-cases.
            case 0:
                RemoteConfigManager3.onFetchResult(((Task)this.target).isSuccessful());
                return;
        }
    }
}
