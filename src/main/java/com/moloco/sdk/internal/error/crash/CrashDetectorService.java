/*
 * Contract for installing crash detection from a coroutine; register finishes with Unit or returns
 * the suspension marker.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import u20.Unit;

import z20.Continuation;

public interface CrashDetectorService {

   @Nullable
   public Object register(@NotNull Continuation<? super Unit> continuation);
}
