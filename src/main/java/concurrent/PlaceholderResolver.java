package concurrent;

import java.util.concurrent.Executor;

/**
 * Runs a task on the calling thread.
 */
public enum PlaceholderResolver implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
