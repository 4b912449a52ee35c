/*
 * Coroutine body that empties the storage behind an InitCacheImpl. create makes a fresh instance
 * that carries the same cache for each new continuation. invoke builds that instance and runs
 * invokeSuspend at once with Unit. invokeSuspend clears and commits in one step, with no
 * suspension point, and returns Unit once the commit call returns.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* compiled from: InitCache.kt */
@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitCacheImpl$clearAll$2", f = "InitCache.kt", l = {}, m = "invokeSuspend")
public final class ClearAllLambda extends SuspendLambda implements Function2 {
    public final com.moloco.sdk.internal.services.init.InitCacheImpl cache;

    public ClearAllLambda(com.moloco.sdk.internal.services.init.InitCacheImpl initCacheImpl, Continuation<? super ClearAllLambda> continuation) {
        // Arity 2 matches invoke, which receives the scope and the continuation.
        super(2, (Continuation) continuation);
        this.cache = initCacheImpl;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ClearAllLambda(this.cache, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearAllLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the body is resumed with a failed result, this rethrows it and the cache is not
        // cleared.
        ResultKt.throwOnFailure(obj);
        this.cache.a.edit().clear().commit();
        return Unit.INSTANCE;
    }
}
