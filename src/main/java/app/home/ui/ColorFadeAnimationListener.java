/*
 * Frame listener for the background fade: each update turns the animator's integer progress into
 * an opaque colour and paints HomeFragment's mainLayout with it.
 */
package app.home.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;

import logging.Logger;

public final class ColorFadeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	public final HomeFragment target;
	public final int startRed;
	/**
	 * ColorFadeRunnable supplies the start channels and the deltas. Each delta is target minus
	 * start, so it may be negative.
	 */
	public final int redDelta;
	public final int startGreen;
	public final int greenDelta;
	public final int startBlue;
	public final int blueDelta;

	public ColorFadeAnimationListener(HomeFragment homeFragment, int i, int i2, int i3, int i4, int i5, int i6) {
		target = homeFragment;
		startRed = i;
		redDelta = i2;
		startGreen = i3;
		greenDelta = i4;
		startBlue = i5;
		blueDelta = i6;
	}

	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		Logger logger = HomeFragment.LOG;
		HomeFragment homeFragment = target;
		int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
		// Progress runs from 0 to 100. For each channel, delta, progress, 100 and start are passed
		// to e_2.c, and alpha is fixed at 255.
		int argb = Color.argb(255, androidx.datastore.preferences.protobuf.e_2.c(redDelta, intValue, 100, startRed), androidx.datastore.preferences.protobuf.e_2.c(greenDelta, intValue, 100, startGreen), androidx.datastore.preferences.protobuf.e_2.c(blueDelta, intValue, 100, startBlue));
		homeFragment.mainLayout.setBackgroundColor(argb);
	}
}
