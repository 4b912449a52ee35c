package common;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide thread pools for work that must stay off the main thread: one common pool for
 * short tasks (presenters, database reads) and one larger pool for blocking IO.
 */
public final class BackgroundExecutors {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /** Pool for short background tasks; sized to the CPU count. */
    public static final ThreadPoolExecutor commonPool = newPool("common", Math.max(2, Math.min(CPU_COUNT, 4)));

    /** Pool for blocking IO work, so slow disk or network calls don't hold up the common pool. */
    public static final ThreadPoolExecutor ioPool = newPool("io", 8);

    /** The pool most callers post to; the same as {@link #commonPool}. */
    public static final ThreadPoolExecutor executor = commonPool;

    /** The default executor; the same as {@link #commonPool}. */
    public static final Executor DEFAULT = commonPool;

    private BackgroundExecutors() {
    }

    private static ThreadPoolExecutor newPool(final String name, int threads) {
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, name + "-pool-" + count.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        };
        // Tasks queue once all threads are busy; idle threads time out so an idle process keeps
        // none.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
