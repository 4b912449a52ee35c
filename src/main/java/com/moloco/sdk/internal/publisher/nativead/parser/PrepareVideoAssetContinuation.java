/*
 * Keeps the state of prepareVideoAsset alive across its suspensions, including the video asset
 * being built, its timeout and the VastAd in use. invokeSuspend stores the result, flags state and
 * calls prepareVideoAsset again, passing this object.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.internal.publisher.nativead.model.PreparedNativeAssets;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAd;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
		c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt",
		f = "PrepareNativeAssets.kt",
		l = {148, 155},
		m = "prepareVideoAsset-exY8QGI"
)
public final class PrepareVideoAssetContinuation extends ContinuationImpl {

	public Object result;
	public int state;

	// These three fields are read back after resumption, so each must be set before the suspension
	// that needs it.
	public PreparedNativeAssets.Asset.VideoAsset videoAsset;
	public long timeoutMillis;
	public VastAd vastAd;

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// Only the sign bit changes; a state of 1 becomes -2147483647.
		this.state |= Integer.MIN_VALUE;
		return PrepareNativeAssetsKt.prepareVideoAsset(null, null, 0L, this);
	}

	public PrepareVideoAssetContinuation(Continuation completion) {
		super(completion);
	}
}
