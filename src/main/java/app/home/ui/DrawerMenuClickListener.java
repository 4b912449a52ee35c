package app.home.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import fancy.security.ui.activity.MainActivity;

import logging.Logger;

/**
 * Action 0 expects a HomeFragment hosted by a MainActivity: the title bar's menu button opens or
 * closes the drawer.
 */
public final class DrawerMenuClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	public DrawerMenuClickListener(Object obj, int i) {
		action = i;
		target = obj;
	}

	public final void onClick(View view) {
		int action = this.action;
		Object target = this.target;
		switch (action) {
			case 0:
				HomeFragment homeFragment = (HomeFragment) target;
				Logger logger = HomeFragment.LOG;
				MainActivity mainActivity = (MainActivity) homeFragment.getActivity();
				// Ignored while the activity is missing or finishing, so the drawer is not touched
				// during teardown.
				if (mainActivity != null && !mainActivity.isFinishing()) {
					DrawerLayout drawerLayout = mainActivity.drawerLayout;
					NavigationView navigationView = mainActivity.navigationView;
					// Whether the drawer is open decides which of the
					// two drawer calls runs.
					if (drawerLayout.isDrawerOpen(navigationView)) {
						mainActivity.drawerLayout.closeDrawer(mainActivity.navigationView, true);
						return;
					} else {
						mainActivity.drawerLayout.openDrawer(mainActivity.navigationView);
						return;
					}
				} else {
					return;
				}
			// The first commit's default ran a BidMachine view internal (src/pending/sdk-cases).
			default:
				throw new IllegalArgumentException("Unknown action " + action);
		}
	}
}
