/*
 * Carries the suspended state of CustomUserEventBuilderServiceImpl.userAdInteractionExt across a
 * suspension. The receiver, three PlaceholderResolver events, the interaction info and the
 * timestamp are kept in fields. invokeSuspend stores the incoming result, sets the sign bit of
 * state and calls userAdInteractionExt on the same service again with this object.
 */
package com.moloco.sdk.internal.services.events;

import com.moloco.sdk.PlaceholderResolver;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
		c = "com.moloco.sdk.internal.services.events.CustomUserEventBuilderServiceImpl",
		f = "CustomUserEventBuilderServiceImpl.kt",
		l = {67},
		m = "userAdInteractionExt"
)
public final class UserAdInteractionExtContinuation extends ContinuationImpl {

	public Object result;
	public int state;
	public CustomUserEventBuilderServiceImpl receiver;
	public PlaceholderResolver.Event adEvent;
	public PlaceholderResolver.Event trackingEvent;
	public PlaceholderResolver.Event sessionEvent;
	public CustomUserEventBuilderService.UserInteraction adInfo;
	public long timestamp;

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		this.state |= Integer.MIN_VALUE;
		return this.service.userAdInteractionExt(0L, null, this);
	}

	// super runs first, so service is set only after the base ContinuationImpl is built. It must
	// be the service whose method this continuation resumes.
	public UserAdInteractionExtContinuation(CustomUserEventBuilderServiceImpl service, ContinuationImpl completion) {
		super(completion);
		this.service = service;
	}

	public final CustomUserEventBuilderServiceImpl service;
}
