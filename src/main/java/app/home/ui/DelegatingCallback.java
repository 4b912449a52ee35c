package app.home.ui;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.widget.activity.WidgetFunctionActivity;

/**
 * Title bar widget button of the home page: opens the widget screen and logs the click with no
 * parameters.
 */
public final class DelegatingCallback implements TitleBar.ButtonClickListener {
	public final Object delegate;

	public DelegatingCallback(Object obj) {
		this.delegate = obj;
	}

	@Override
	public void onClick(View view) {
		HomeFragment homeFragment = (HomeFragment) this.delegate;
		homeFragment.startActivity(new Intent(homeFragment.getContext(), WidgetFunctionActivity.class));
		AnalyticsTracker.getInstance().sendEvent("CLK_TitleBarWidget", null);
	}
}
