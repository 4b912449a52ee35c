/*
 * Runs one of three jobs chosen by kind, with first and second cast to types that depend on kind.
 * Kind 0 creates a tab for a url and posts an xa_2 follow-up. Kind 1 passes a FilePreferences and
 * a map to its a method. Any other kind, including negative ones, hands a file to each registered
 * callback.
 */
package app.runnables;

import android.net.Uri;

import browsermanager.DownloadManager2;

import com.applovin.impl.xa_2;
import com.vungle.ads.internal.persistence.FilePreferences;

import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class BrowserDispatchTask implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;

	public BrowserDispatchTask(int kind,
			Object first,
			Object second
) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				WebBrowserPresenter presenter = (WebBrowserPresenter) first;
				String url = (String) second;
				// The tab id 0 and false are fixed arguments here, and the post runs xa_2 on the
				// handler's thread after the tab is stored.
				presenter.historyManager.createTab(url, 0L, false);
				presenter.handler.post(new xa_2(presenter, 2));
				break;
			case 1:
				FilePreferences.a((FilePreferences) first,
						(HashMap) second);
				break;
			default:
				DownloadManager2.Receiver receiver = (DownloadManager2.Receiver) first;
				Uri uri = (Uri) second;
				DownloadManager2 manager = receiver.owner;
				ArrayList<DownloadManager2.FileCallback> callbacks = manager.callbacks;
				// A null callback list skips delivery, and each callback gets its own File built
				// from the uri's path.
				if (callbacks != null) {
					int size = callbacks.size();
					for (int i = 0; i < size; i++) {
						callbacks.get(i).onFile(new File(uri.getPath()));
					}
				}
				break;
		}
	}
}
