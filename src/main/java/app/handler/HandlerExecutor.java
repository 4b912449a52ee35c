/*
 * An Executor that runs each command by posting it to an Android Handler, so commands run later on
 * that handler's looper thread.
 */
package app.handler;

import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable command) {
        // Every mode value takes the same steps. A null command throws NullPointerException. A
        // false return from post, which Handler gives when its looper is quitting, becomes
        // RejectedExecutionException.
        switch (mode) {
            case 0:
                Objects.requireNonNull(command);
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                Objects.requireNonNull(command);
                if (!handler.post(command)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }

        }
    }
}
