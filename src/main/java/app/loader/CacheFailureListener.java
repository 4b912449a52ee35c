/*
 * Runs when a cached load task fails: it drops the task's key from the shared task cache, sets the
 * shared done flag, and reports idle once the cache is empty.
 */
package app.loader;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheFailureListener implements LottieListener {
    public final String cacheKey;
    public final AtomicBoolean done;

    public CacheFailureListener(String str, AtomicBoolean atomicBoolean) {
        this.cacheKey = str;
        this.done = atomicBoolean;
    }

    @Override // app.loader.LottieListener
    public final void onResult(Object obj) {
        onResult((Throwable) obj);
    }

    public final void onResult(Throwable th2) {
        HashMap hashMap = LottieCompositionFactory.taskCache;
        hashMap.remove(this.cacheKey);
        AtomicBoolean atomicBoolean = this.done;
        atomicBoolean.set(true);
        // With two tasks pending, the first removal leaves size 1 and notifies nobody; the second
        // leaves 0 and notifies.
        if (hashMap.size() == 0) {
            LottieCompositionFactory.notifyTaskCacheIdleListeners(true);
        }
    }
}
