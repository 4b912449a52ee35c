package reactive;

import java.util.ArrayList;
import java.util.List;

/** Pending work of one screen that a newer request replaces: cancelling runs each cancel action. */
public final class SubscriptionGroup {
    private final List<Runnable> cancelActions = new ArrayList<>();

    public synchronized void add(Runnable cancelAction) {
        cancelActions.add(cancelAction);
    }

    /** Runs and forgets every cancel action added so far. */
    public void cancelAll() {
        List<Runnable> actions;
        synchronized (this) {
            actions = new ArrayList<>(cancelActions);
            cancelActions.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
