package app.home.ui;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import fancy.security.ui.activity.MainActivity;

import io.bidmachine.PrivacySheetData;
import io.bidmachine.nativead.view.NativeAdOverlayContainer;

import logging.Logger;

/**
 * Action 0 expects a HomeFragment hosted by a MainActivity. Any other value expects a
 * PrivacySheetData and forwards the clicked view.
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
				Logger logger = HomeFragment.log;
				MainActivity mainActivity = (MainActivity) homeFragment.getActivity();
				// Ignored while the activity is missing or finishing, so the drawer is not touched
				// during teardown.
				if (mainActivity != null && !mainActivity.isFinishing()) {
					DrawerLayout drawerLayout = mainActivity.drawerLayout;
					NavigationView navigationView = mainActivity.navigationView;
					// The result of DrawerLayout.j for the navigation view decides which of the
					// two drawer calls runs.
					if (DrawerLayout.j(navigationView)) {
						mainActivity.drawerLayout.b(mainActivity.navigationView, true);
						return;
					} else {
						mainActivity.drawerLayout.l(mainActivity.navigationView);
						return;
					}
				} else {
					return;
				}
			default:
				NativeAdOverlayContainer.a((PrivacySheetData) target, view);
				return;
		}
	}
}
