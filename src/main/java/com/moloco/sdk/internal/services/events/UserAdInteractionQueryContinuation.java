/*
 * Keeps the state of userAdInteractionExtAsQueryParameter across a suspension, with queryParam
 * holding the string carried over it. invokeSuspend records the result, sets the sign bit of state
 * and re-enters that method on the stored service with this continuation.
 */
package com.moloco.sdk.internal.services.events;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
		c = "com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl",
		f = "CustomUserEventBuilderServiceImpl.kt",
		l = {52},
		m = "userAdInteractionExtAsQueryParameter"
)
public final class UserAdInteractionQueryContinuation extends ContinuationImpl {

	public Object result;
	public int state;
	public String queryParam;

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		return this.service.userAdInteractionExtAsQueryParameter(0L, null, null, this);
	}

	// The service passed here is the one invokeSuspend calls back into, so it cannot change after
	// construction.
	public UserAdInteractionQueryContinuation(CustomUserEventBuilderServiceImpl service, ContinuationImpl completion) {
		super(completion);
		this.service = service;
	}

	public final CustomUserEventBuilderServiceImpl service;
}
