/*
 * Suspending source of an identifier: getIdentifier returns the value or a suspension marker, and
 * finishes through the continuation if it suspends.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserTrackerService {
    @Nullable
    Object getIdentifier(@NotNull ContinuationImpl continuation);
}
