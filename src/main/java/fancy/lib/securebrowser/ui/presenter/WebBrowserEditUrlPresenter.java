package fancy.lib.securebrowser.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.runnables.AddHistoryTask;
import app.runnables.BrowserHistoryQuery;
import app.runnables.EditUrlSuggestionHandler;
import browsertask.UpdateHistoryTask;
import browsertask.UrlSuggestionsConsumer;

import browsercontract.EditUrlPresenter;
import browsercontract.EditUrlView;

import fancy.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

import utils.ClipboardUtils;

import urls.UrlUtils;

import common.BackgroundExecutors;
import logging.Logger;

import k20.c_2;

import l20.f_2;

import browsermanager.BrowserDataManager;
import browsermanager.UrlManager;

import presenter.BasePresenter;

import mvpview.BaseView;

/**
 * Presenter for the URL edit screen. It offers a URL from the clipboard, records navigations and
 * updates in history, and streams suggestions as text is typed.
 */
public class WebBrowserEditUrlPresenter extends BasePresenter implements EditUrlPresenter {

    public static final Logger LOG = Logger.create(WebBrowserEditUrlPresenter.class);

    public final s20.a_2<String> urlSubject = new s20.a_2<>();
    public UrlManager urlManager;
    public BrowserDataManager activityHelper;
    public boolean active = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public c_2 subscription;

    @Override
    public final void bindView(BaseView baseView) {
        EditUrlView editUrlView = (EditUrlView) baseView;
        urlManager = UrlManager.getInstance(editUrlView.getContext());
        // The view must be a WebBrowserEditUrlActivity. The cast fails for any other EditUrlView.
        activityHelper = BrowserDataManager.getInstance((WebBrowserEditUrlActivity) editUrlView);

        // Typed text is filtered, looked up off the main thread and delivered back on the main thread
        f_2 scheduledQueries = urlSubject.d(r20.a_2.c);
        EditUrlSuggestionHandler suggestionFilter = new EditUrlSuggestionHandler(this);
        l20.c_2 filteredQueries = new l20.c_2<>(scheduledQueries, suggestionFilter);
        BrowserHistoryQuery historyQuery = new BrowserHistoryQuery(this, 0);
        c20.b_2 results = new l20.e_2<>(filteredQueries, historyQuery).d(d20.a_2.a());
        UrlSuggestionsConsumer consumer = new UrlSuggestionsConsumer(this);
        c_2 observer = new c_2<>(consumer, i20.a_2.d);
        results.a(observer);
        // The observer is kept so that cancelSearch can end the suggestion stream later.
        subscription = observer;
    }

    @Override
    public final void loadClipboardUrl() {
        EditUrlView view = (EditUrlView) this.view;
        if (view != null) {
            Context context = view.getContext();
            // getSystemService may return null. The clip is read only when a manager exists and
            // the clip holds at least one item.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
            ClipData.Item item = null;
            if (clipboardManager != null) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    item = primaryClip.getItemAt(0);
                }
            }
            if (item != null) {
                CharSequence text = item.getText();
                // Only the first clip item is considered, and it is offered only if its text
                // passes UrlUtils.isUrl. Anything else leaves the view unchanged.
                if (text != null) {
                    String url = text.toString();
                    if (UrlUtils.isUrl(url)) {
                        view.showClipboardUrl(url);
                    }
                }
            }
        }
    }

    @Override
    public final void navigateTo(String query) {
        BackgroundExecutors.executor.execute(new AddHistoryTask(this, query));
    }

    @Override
    public final void updateTitle(long id, String title) {
        BackgroundExecutors.executor.execute(new UpdateHistoryTask(this, id, title));
    }

    @Override
    public final void queryUrlSuggestions(String text) {
        // Each call pushes the text into the subject, and the pipeline built in bindView turns it
        // into suggestions.
        urlSubject.b(text);
    }

    @Override
    public final void clearClipboard() {
        EditUrlView view = (EditUrlView) this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // clearPrimaryClip exists only from API 28. Older versions overwrite the clip with an
        // empty plain-text clip instead. On API 28 and later, a NullPointerException is logged
        // rather than rethrown.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                clipboardManager.clearPrimaryClip();
            } catch (NullPointerException e) {
                ClipboardUtils.LOG.error(null, e);
            }
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
        // After clearing, the view is given null as the clipboard URL.
        view.showClipboardUrl(null);
    }

    @Override
    public final void cancelSearch() {
        // There is nothing to cancel when bindView never ran or when the subscription's e() check
        // is already true.
        if (subscription == null || subscription.e()) {
            return;
        }

        h20.b_2.b(subscription);
    }
}
