/*
 * Starts an 800 ms background fade from the fragment's recorded colour to color, and skips the
 * animation when the two match.
 */
package app.home.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;

public final class ColorFadeRunnable implements Runnable {
	public final int color;
	public final HomeFragment target;

	public ColorFadeRunnable(HomeFragment homeFragment, int i) {
		target = homeFragment;
		color = i;
	}

	public final void run() {
		HomeFragment homeFragment = target;
		int i = homeFragment.backgroundColor;
		int i2 = color;
		// Example: a red channel of 200 fading to 100 gives start 200 and delta -100.
		if (i != i2) {
			int red = Color.red(i);
			int red2 = Color.red(i2) - red;
			int green = Color.green(i);
			int green2 = Color.green(i2) - green;
			int blue = Color.blue(i);
			int blue2 = Color.blue(i2) - blue;
			ValueAnimator ofInt = ValueAnimator.ofInt(0, 100);
			ofInt.setDuration(800);
			ofInt.addUpdateListener(new ColorFadeAnimationListener(homeFragment, red, red2, green, green2, blue, blue2));
			ofInt.start();
		}
		// The colour is recorded at once, even mid-fade or with no animation, so the next run
		// measures from this target.
		homeFragment.backgroundColor = i2;
	}
}
