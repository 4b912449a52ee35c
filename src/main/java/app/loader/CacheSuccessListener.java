/*
 * Success counterpart of the failure listener: once a cached load task yields a composition, its
 * key leaves the shared task cache, the done flag is set, and idle listeners hear true when no
 * tasks remain.
 */
package app.loader;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheSuccessListener implements LottieListener {
    public final String cacheKey;
    public final AtomicBoolean done;

    public CacheSuccessListener(String str, AtomicBoolean atomicBoolean) {
        this.cacheKey = str;
        this.done = atomicBoolean;
    }

    @Override // app.loader.LottieListener
    public final void onResult(Object obj) {
        // The composition passed in is only cast; the cleanup below never reads it.
        onResult((Composition) obj);
    }

    public final void onResult(Composition composition) {
        HashMap hashMap = LottieCompositionFactory.taskCache;
        hashMap.remove(this.cacheKey);
        AtomicBoolean atomicBoolean = this.done;
        atomicBoolean.set(true);
        if (hashMap.size() == 0) {
            LottieCompositionFactory.notifyTaskCacheIdleListeners(true);
        }
    }
}
