/*
 * Suspending contract for the init request: invoke takes a non-null string, optional mediation
 * info and a non-null a_2 recorder object, and its Object return carries either the result or a
 * suspension marker.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface of Init API.
 */
public interface InitApi {
    @Nullable
    Object invoke(
        @NotNull String str,
        @Nullable MediationInfo mediationInfo,
        @NotNull com.moloco.sdk.acm.recorder.a_2 metricsRecorder,
        @NotNull ContinuationImpl continuation);
}
