/*
 * Carries the state PostMetricsRequestImpl.makeMetricsRequest needs across a suspension, with impl
 * and request as slots for its values. invokeSuspend stores the result, sets the top bit of label
 * and re-enters the method.
 */
package com.moloco.sdk.acm.http;

import java.io.Serializable;

import o10.x_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import a30.CoroutineSingletons;

import b30.ContinuationImpl;
import b30.DebugMetadata;

import u20.Result;

@DebugMetadata(c = "com.moloco.sdk.acm.http.PostMetricsRequestImpl", f = "PostMetricsRequest.kt", l = {133, 82}, m = "makeMetricsRequest-BWLJW6A")
public final class MakeMetricsRequestContinuation extends ContinuationImpl {
    public int label;
    public final PostMetricsRequestImpl owner;
    public Object result;
    public PostMetricsRequestImpl impl;
    public x_2 request;

    public MakeMetricsRequestContinuation(PostMetricsRequestImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        // Only this object carries state into the call, since the other arguments are 0L and null;
        // a non-suspended outcome goes back wrapped in Result.
        Serializable outcome = owner.makeMetricsRequest(0L, null, null, this);
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED
                ? outcome
                : new Result<>(outcome);
    }
}
