package app.home.ui;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.widget.activity.WidgetFunctionActivity;

import java.util.HashSet;

/**
 * Title bar widget button of the home page: opens the widget screen and logs the click with no
 * parameters. execute adds a view to a HashSet delegate (the first commit's Executable, an ad-SDK
 * interface; it and the other SDK members wait in src/pending/sdk-cases).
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

	public void execute(Object obj) {
		((HashSet) this.delegate).add((View) obj);
	}
}
