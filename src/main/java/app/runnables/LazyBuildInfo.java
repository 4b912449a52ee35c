package app.runnables;

import android.content.Context;

import app.browser.view.HistoryView;
import io.reactivex.rxjava3.functions.Consumer;

import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import io.bidmachine.BuildInfo;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

/**
 * One instance serves either role: source must be the presenter when accept is called and a
 * Context when get is called, or the cast fails.
 */
public final class LazyBuildInfo
        implements Consumer, LazyValue {

	public final Object source;

	public LazyBuildInfo(Object source) {
		this.source = source;
	}

	@Override
	public void accept(Object value) {
		WebBrowserEditUrlPresenter presenter = (WebBrowserEditUrlPresenter) source;
		List histories = (List) value;
		HistoryView view = (HistoryView) presenter.view;
		// The history list is dropped once the view has detached.
		if (view == null) {
			return;
		}
		view.showHistory(histories);
	}

	@Override
	public Object get() {
		return BuildInfo.a((Context) source);
	}
}
