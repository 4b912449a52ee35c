/*
 * Consumer that receives a list of history entries and shows it in the presenter's view, skipping
 * the call when no view is attached.
 */
package app.runnables;

import app.browser.view.HistoryView;
import io.reactivex.rxjava3.functions.Consumer;

import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

import java.util.List;

/**
 * Shows the url editor's history matches (source is its presenter).
 */
public final class LazyBuildInfo
        implements Consumer {

	public final Object source;

	public LazyBuildInfo(Object source) {
		this.source = source;
	}

	@Override
	public void accept(Object value) {
		WebBrowserEditUrlPresenter presenter = (WebBrowserEditUrlPresenter) source;
		List histories = (List) value;
		HistoryView view = (HistoryView) presenter.view;
		// With the view detached the list is dropped, not kept for later.
		if (view == null) {
			return;
		}
		view.showHistory(histories);
	}
}
