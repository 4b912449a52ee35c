/*
 * Runs one of three unrelated jobs chosen by kind, casting first and second to the types that kind
 * needs. Kind 0 calls setSelected with true on a tab and posts a view refresh and a tab reload.
 * Kind 1 shows loaded settings on a view. Kind 2 stores a string in the non_desktop_mode table.
 * Any other kind matches no case and does nothing.
 */
package app.runnables;

import android.content.ContentValues;
import android.os.Handler;

import browsermanager.BrowserDataManager;
import browsermanager.BrowserSettingsManager;
import browsermodel.TabEntry;
import storage.BrowserDatabase;
import callbacks.LoadTabsRunnable;
import app.notification.view.TelsaRaView;

import fancy.lib.notificationclean.ui.presenter.TelsaRaSettingsPresenter;
import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

import java.util.ArrayList;

/**
 * The types of first and second depend on kind, and the wrong pair fails with ClassCastException.
 * Every kind other than 0 to 2, including negative ones, falls through to the ad branch.
 */
public final class PresenterDispatchTask implements Runnable {

	public final int kind;
	public final Object first;
	public final Object second;

	public PresenterDispatchTask(
			int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		// Each kind runs unrelated work on its two arguments
		switch (kind) {
			case 0: {
				WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) first;
				TabEntry tab = (TabEntry) second;
				BrowserDataManager tabManager = presenter.tabManager;
				tabManager.setSelected(tab.id, true);
				Handler handler = presenter.handler;
				// Both posts go to the same handler, so the item update runs before
				// LoadTabsRunnable with 2.
				handler.post(new TabUpdateTask(0, presenter, tab));
				handler.post(new LoadTabsRunnable(presenter, 2));
				break;
			}
			case 1: {
				TelsaRaSettingsPresenter presenter = (TelsaRaSettingsPresenter) first;
				ArrayList settings = (ArrayList) second;
				TelsaRaView view = (TelsaRaView) presenter.view;
				// With no view attached, the settings are dropped and nothing is logged.
				if (view != null) {
					TelsaRaSettingsPresenter.logger.info("=> load Settings complete");
					view.showSettings(settings);
				}
				break;
			}
			case 2: {
				BrowserSettingsManager settingsManager = (BrowserSettingsManager) first;
				String url = (String) second;
				BrowserDatabase database = settingsManager.database;
				ContentValues cv = new ContentValues();
				cv.put("host", url);
				// The whole second string goes into the host column as given, with no parsing.
				database.helper.getWritableDatabase().insert("non_desktop_mode", null, cv);
				break;
			}
		}
	}
}
