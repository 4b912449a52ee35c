/*
 * Carries the state PostMetricsRequestImpl.execute needs when it resumes: invokeSuspend stores the
 * incoming result, flags label and passes this object back into execute with null for the other
 * arguments.
 */
package com.moloco.sdk.acm.http;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import a30.CoroutineSingletons;

import b30.ContinuationImpl;
import b30.DebugMetadata;

import u20.Result;

@DebugMetadata(c = "com.moloco.sdk.acm.http.PostMetricsRequestImpl", f = "PostMetricsRequest.kt", l = 54, m = "execute-0E7RQCE")
public final class ExecuteContinuation extends ContinuationImpl {

    public int label;
    public final PostMetricsRequestImpl owner;
    public Object result;

    public ExecuteContinuation(PostMetricsRequestImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // The OR sets only the top bit and leaves the rest of label as it was.
        this.label |= 0x80000000;
        Object result = owner.execute(null, null, this);
        // The suspension marker is passed up unchanged, and any other value is wrapped in Result.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : new Result<>(result);
    }
}
