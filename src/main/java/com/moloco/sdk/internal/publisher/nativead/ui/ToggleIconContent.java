/*
 * Invokes the stored three-argument icon content with a modifier from u0_2.a and the value 6. If
 * the low two bits of changed equal 2 and c() returns true, only h() runs instead.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;

import app.analytics.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleIconContent implements Function2 {

	public final s0.j_2 icon;

	public ToggleIconContent(s0.j_2 icon) {
		this.icon = icon;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		if ((((Number)changedArg).intValue() & 3) != 2 || !composer.c()) {
			w0.h_2 modifier = u0_2.a(w0.h_2.a_2.a);
			this.icon.invoke(modifier, composer, Integer.valueOf(6));
		} else {
			composer.h();
		}

		return Unit.INSTANCE;
	}
}
