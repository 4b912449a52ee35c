/*
 * Saved state for a suspended UserTrackerServiceImpl.getIdentifier call: two untyped slots hold
 * values across suspension points, label tracks where to resume, and result holds what the awaited
 * step returned.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: UserTrackerService.kt */
@DebugMetadata(c = "com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl", f = "UserTrackerService.kt", l = {48, 33, 36}, m = "getIdentifier")
public final class GetIdentifierContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int label;
    public final com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl outer;
    public Object result;

    public GetIdentifierContinuation(com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl userTrackerServiceImpl, ContinuationImpl continuation) {
        super(continuation);
        this.outer = userTrackerServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // getIdentifier takes only a continuation, so no null placeholders are needed here; the
        // sign bit of label tells it this is a resumption rather than a new call.
        return this.outer.getIdentifier(this);
    }
}
