/*
 * Keeps sideMessageView below the top window inset by adding the inset's top to a fixed base
 * margin on each insets pass.
 */
package app.home.ui;

import android.view.View;
import android.widget.RelativeLayout;

import logging.Logger;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class TopInsetListener implements OnApplyWindowInsetsListener {
	public final int baseTopMargin;
	public final HomeFragment home;
	public final RelativeLayout.LayoutParams layoutParams;

	public TopInsetListener(HomeFragment homeFragment, RelativeLayout.LayoutParams layoutParams2, int i) {
		home = homeFragment;
		layoutParams = layoutParams2;
		baseTopMargin = i;
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		Logger logger = HomeFragment.LOG;
		// Example: a base of 16 and a top inset of 24 give a topMargin of 40. The sum is rebuilt
		// from the base each time, so repeated passes do not add up.
		int i = insets.getInsets(519).top;
		RelativeLayout.LayoutParams layoutParams2 = layoutParams;
		layoutParams2.topMargin = baseTopMargin + i;
		home.sideMessageView.setLayoutParams(layoutParams2);
		// The insets are returned as received, not consumed.
		return insets;
	}
}
