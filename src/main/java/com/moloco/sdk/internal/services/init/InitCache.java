/*
 * Suspending cache contract: clearAll completes with Unit, and loadInit takes a non-null string
 * and non-null mediation info, unlike InitApi.invoke, where the mediation info may be null.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.publisher.MediationInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitCache {
    @Nullable
    Object clearAll(@NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object loadInit(
        @NotNull String str,
        @NotNull MediationInfo mediationInfo,
        @NotNull ContinuationImpl continuation);
}
