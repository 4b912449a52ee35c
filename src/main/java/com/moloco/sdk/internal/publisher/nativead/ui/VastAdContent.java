/*
 * Draws a VAST ad through VastRenderer, driven by the controller of the stored VastAdRenderer. On
 * each draw it builds the menu click actions, a mute button from the volume off and volume up
 * icons, and an overlay from the shared placeholder content. It passes these, with the stored
 * modifier and ad callback, to VastRenderer. When the low two bits of changed equal 2 and c()
 * returns true, only h() runs.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;

import app.platform.m2_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ClickActions;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverlayContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverlayContentKt;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRendererKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VastAdContent implements Function2 {

	public final VastAdRenderer renderer;
	public final Function0<Unit> onClose;
	public final w0.h_2 modifier;
	public final AdCallback adCallback;

	public VastAdContent(VastAdRenderer renderer, Function0 onClose, w0.h_2 modifier, AdCallback adCallback) {
		this.renderer = renderer;
		this.onClose = onClose;
		this.modifier = modifier;
		this.adCallback = adCallback;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		if ((((Number)changedArg).intValue() & 3) != 2 || !composer.c()) {
			VastAdController controller = this.renderer.controller;
			long adBackgroundColor = m2_2.b;
			// All three click actions are the same onClose, so any of them ends up running
			// onClose.
			ClickActions menuItems = new ClickActions(this.onClose, this.onClose, this.onClose);
			long menuIconTint = m2_2.d;
			// Each x call with a key is closed by a matching E before the next step, so icon
			// loading and overlay building sit between paired calls. Keep them paired when
			// editing.
			composer.x(-1062465295);
			e1.c_2 muteIcon = t1.b_2.a(com.ironsource.adqualitysdk.sdk.R.drawable.moloco_twotone_volume_off_24, composer);
			e1.c_2 unmuteIcon = t1.b_2.a(com.ironsource.adqualitysdk.sdk.R.drawable.moloco_twotone_volume_up_24, composer);
			// The mute button is given both the mute and unmute icons and the menu tint, and
			// VastRenderer receives it as its end overlay.
			s0.j_2 endOverlayContent = VastRendererKt.defaultMuteButton(0L, 0L, 0L, w0.a_2.a_3.a, null, menuIconTint, muteIcon, unmuteIcon, composer, 559);
			composer.E();
			s0.j_2 placeholderContent = NativeAdSingletons.placeholder;
			int overlayFlags = OverlayContentKt.overlayFlags;
			composer.x(718660168);
			// The overlay shows NativeAdSingletons.placeholder, created under key 1901828083.
			s0.j_2 overlay = s0.k_2.b(composer, 1901828083, new OverlayContent(placeholderContent));
			composer.E();
			VastRendererKt.VastRenderer(controller, this.modifier, adBackgroundColor, endOverlayContent, null, null, null, menuItems, null, null, overlay, this.adCallback, composer, 102457728, 512);
		} else {
			composer.h();
		}

		return Unit.INSTANCE;
	}
}
