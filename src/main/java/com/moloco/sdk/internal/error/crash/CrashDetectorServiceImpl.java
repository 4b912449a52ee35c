/*
 * Installs an uncaught-exception handler for the whole process by running a small coroutine in the
 * y30.q_2.a context. That coroutine saves the current default handler into previousHandler and
 * sets an UncaughtHandler built on this object as the new default. While previousHandler holds a
 * value, later register calls leave the handlers alone.
 */
package com.moloco.sdk.internal.error.crash;

import a30.CoroutineSingletons;

import b30.DebugMetadata;
import b30.SuspendLambda;

import i30.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import t30.BuildersKt;
import t30.CoroutineScope;
import t30.Dispatchers;

import u20.ResultKt;
import u20.Unit;

import z20.Continuation;

public final class CrashDetectorServiceImpl implements CrashDetectorService {

    @NotNull
    public final CrashDependencies dependencies;

    @Nullable
    public Thread.UncaughtExceptionHandler previousHandler;

    public CrashDetectorServiceImpl(@NotNull CrashDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    @Nullable
    public final Object register(@NotNull Continuation<? super Unit> continuation) {
        a40.c_2 dispatcher = Dispatchers.a;

        // Body run by withContext; it reads and writes the outer previousHandler, so the handler
        // swap happens on that context.
        @DebugMetadata(c = "com.moloco.sdk.internal.error.crash.CrashDetectorServiceImpl$register$2", f = "CrashDetectorService.kt", l = {}, m = "invokeSuspend")
        final class RegisterCoroutine extends SuspendLambda implements Function2 {
            public RegisterCoroutine(Continuation<? super RegisterCoroutine> $completion) {
                super(2, (Continuation) $completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new RegisterCoroutine((Continuation<? super RegisterCoroutine>) completion);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                // Each call builds a fresh instance and runs it at once with Unit as the starting
                // result.
                return ((RegisterCoroutine) create((CoroutineScope) p1, (Continuation<?>) p2)).
                        invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object $result) {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown before any handler is touched.
                ResultKt.throwOnFailure($result);
                // keep the handler that was installed before ours so it can be chained
                if (previousHandler == null) {
                    previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(new UncaughtHandler(CrashDetectorServiceImpl.this));
                }
                return Unit.INSTANCE;
            }
        }


        Object withContext = BuildersKt.withContext(y30.q_2.a, new RegisterCoroutine(null),
                continuation);
        // Returns the marker if withContext suspended; otherwise the coroutine has finished and
        // register reports Unit.
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }
}
