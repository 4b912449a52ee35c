package app.home.ui;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsTracker;

import callbacks.CallbackHost;

import com.welvelix.common.ui.view.TitleBar;

import config.ConfigKey;

import fancy.lib.widget.activity.WidgetFunctionActivity;

import io.bidmachine.Executable;
import io.bidmachine.UrlProvider;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.HashSet;

import logging.Logger;

/**
 * One class for several callback interfaces. Each method casts delegate to its own expected type,
 * so delegate must match whichever method is called, or a ClassCastException follows.
 */
public final class DelegatingCallback implements TitleBar.ButtonClickListener, LazyValue, ListenerSet.Event, Executable, CallbackHost.Listener {
	public final Object delegate;

	public DelegatingCallback(Object obj) {
		this.delegate = obj;
	}

	/**
	 * Title bar widget button: opens the widget screen and logs the click with no parameters.
	 */
	@Override
	public void onClick(View view) {
		HomeFragment homeFragment = (HomeFragment) this.delegate;
		Logger logger = HomeFragment.log;
		homeFragment.startActivity(new Intent(homeFragment.getContext(), WidgetFunctionActivity.class));
		AnalyticsTracker.getInstance().sendEvent("CLK_TitleBarWidget", null);
	}

	@Override
	public void onCallback() {
		((ConfigKey) this.delegate).handler.handle();
	}

	public void execute(Object obj) {
		((HashSet) this.delegate).add((View) obj);
	}

	public Object get() {
		return UrlProvider.a((String) this.delegate);
	}

	public void invoke(Object obj) {
		SimpleBasePlayer.i((SimpleBasePlayer.State) this.delegate, (Player.Listener) obj);
	}
}
