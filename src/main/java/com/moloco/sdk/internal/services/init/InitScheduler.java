/*
 * Schedules delayed init work: one overload takes only a delay, the other also takes an o_2 task,
 * and both return a nullable Unit.
 */
package com.moloco.sdk.internal.services.init;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InitScheduler {
    @Nullable
    Unit scheduleDelay(long delay);

    @Nullable
    Unit scheduleDelay(@NotNull o_2 scheduleTask, long delay);
}
