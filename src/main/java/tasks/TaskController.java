package tasks;

import results.TaskResult;

/**
 * A task controller whose worker reports to the controller's listener: a result
 * (app.ui.handlers.DelayedActionRunnable, case 4) or a cancel (WidgetRunnable, case 2). Named by
 * those cases only; it holds just what they use.
 */
public final class TaskController {
    public Listener listener;

    /** Hears how the controller's task ended. */
    public interface Listener {
        void onResult(TaskResult result);

        void onCancelled();
    }

    /** Runs the task of its controller. */
    public final class Worker {
        public final TaskController outer = TaskController.this;
    }
}
