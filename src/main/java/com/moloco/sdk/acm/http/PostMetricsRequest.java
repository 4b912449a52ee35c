/*
 * Suspending-style contract: execute takes a MetricsPayload, a one-argument callback and the
 * caller's continuation, and returns a nullable result.
 */
package com.moloco.sdk.acm.http;

import i30.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import b30.ContinuationImpl;

public interface PostMetricsRequest {
   @Nullable
   public Object execute(
       @NotNull MetricsPayload metricPayload,
       @NotNull Function1 onSuccess,
       @NotNull ContinuationImpl $completion
   );
}
