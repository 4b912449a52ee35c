/*
 * Draws a play/pause AdIconButton for Compose, given whether playback is running. It shows the
 * pause icon while playing and the play arrow otherwise, and clicking runs the stored onToggle.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;

import app.platform.m2_2;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdIconButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PlayPauseButtonContent implements Function3 {

	public final Function0<Unit> onToggle;

	public PlayPauseButtonContent(Function0<Unit> onToggle) {
		this.onToggle = onToggle;
	}

	@Override
	public final Object invoke(Object playingArg, Object composerArg, Object changedArg) {
		boolean isPlaying = ((Boolean)playingArg).booleanValue();
		Composer composer = (Composer)composerArg;
		int changed = ((Number)changedArg).intValue();
		// When bits 1 and 2 of changed are clear, the composer is asked whether isPlaying changed,
		// and 4 or 2 is set. For example, changed 0 with a new value becomes 4.
		if ((changed & 6) == 0) {
			changed |= composer.changed(isPlaying)?4:2;
		}

		// With changed 18, h() is called in place of drawing if c() returns true. The 4 from above
		// gives 4 & 19 = 0, so the button is drawn.
		if ((changed & 19) == 18 && composer.c()) {
			composer.h();
		} else {
			e1.c_2 icon = t1.b_2.a(isPlaying?com.ironsource.adqualitysdk.sdk.R.drawable.moloco_twotone_pause_24
					:com.ironsource.adqualitysdk.sdk.R.drawable.moloco_twotone_play_arrow_24, composer);
			AdIconButtonKt.AdIconButton(icon, this.onToggle, null, false, "play/pause", m2_2.d, 0L, 0L, null, 0L, composer, 221184, 972);
		}

		return Unit.INSTANCE;
	}
}
