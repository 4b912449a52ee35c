/*
 * Wraps the stored content in a ToggleIconContent and passes the result, created under key
 * -964093233, to b0_2.a.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.Composer;

import i0.b0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleContent implements Function2 {

	public final s0.j_2 content;

	public ToggleContent(s0.j_2 content) {
		this.content = content;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer)composerArg;
		// Drawing is skipped only when the low two bits of changed equal 2 and c() returns true.
		// So changed 0 or 3 always builds the content.
		if ((((Number)changedArg).intValue() & 3) != 2 || !composer.c()) {
			s0.j_2 iconContent = s0.k_2.b(composer, -964093233, new ToggleIconContent(this.content));
			b0_2.a(null, null, null, iconContent, composer, 3072, 7);
		} else {
			composer.h();
		}

		return Unit.INSTANCE;
	}
}
