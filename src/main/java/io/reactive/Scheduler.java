/*
 * A base scheduler in which each schedule call creates a fresh Worker and wraps the runnable in a
 * ScheduledRunnable bound to that worker. The wrapper is returned as the Disposable. When the
 * action finishes, normally or by throwing, the wrapper disposes its worker, so a worker made by
 * schedule serves one task.
 */
package io.reactive;

import java.util.concurrent.TimeUnit;

import rx.disposables.Disposable;
import operators.ObserveOnObservable;
import operators.SubscribeOnObservable;
import schedulers.ExecutorWorker;

public abstract class Scheduler {

    // Reads the drift tolerance property; the result is not kept.
    static {
        TimeUnit.MINUTES.toNanos(
                Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    }

    public abstract Worker createWorker();

    public Disposable scheduleDirect(SubscribeOnObservable.SubscribeTask run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        final Worker w = this.createWorker();

        ScheduledRunnable task = new ScheduledRunnable(run, w);

        w.scheduleDelayed(task, delay, unit);

        // Disposing the returned task disposes its worker through ScheduledRunnable.dispose.
        return task;
    }

    public static abstract class Worker implements Disposable {

        public void scheduleTask(final ObserveOnObservable.ObserveOnObserver task) {
            scheduleDelayed(task, 0, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable scheduleDelayed(final Runnable run, final long delayTime, final TimeUnit unit);

    }

    public static final class ScheduledRunnable  implements Disposable, Runnable {

        public final Runnable action;

        public final Worker worker;

        public Thread runner;

        public ScheduledRunnable(Runnable action, Worker worker) {
            this.action = action;
            this.worker = worker;
        }

        @Override
        public final void run() {
            // Recording the running thread lets dispose tell a call from inside the task apart
            // from one made on another thread.
            runner = Thread.currentThread();
            try {
                action.run();
            } finally {
                // This runs even when action throws. runner is cleared only after dispose, so
                // dispose still sees the current thread.
                dispose();
                runner = null;
            }
        }

        @Override
        public final void dispose() {
            // On the task's own thread, an ExecutorWorker is not disposed through its dispose
            // method; its flag is set once and its executor shut down. From another thread, or for
            // other worker types, worker.dispose is called.
            if (runner == Thread.currentThread() && worker instanceof ExecutorWorker) {
                ExecutorWorker executorWorker = (ExecutorWorker) worker;
                if (!executorWorker.disposed) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                }
            } else {
                worker.dispose();
            }
        }
    }
}
