/*
 * Presenter for the URL-entry screen. Typed text goes into a subject. bindView subscribes a
 * pipeline to it that moves the work to the io scheduler, applies a per-item debounce, maps each
 * query to a list through a history query, and hands the results to a consumer on the main thread.
 * The presenter also reads the clipboard's first item to offer it as a URL, clears the clipboard,
 * and queues navigation and history deletion on the background executor. cancelSearch disposes the
 * pipeline, after which queryUrlSuggestions still emits but nothing receives.
 */
package fancy.lib.securebrowser.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.runnables.AddHistoryTask;
import app.runnables.BrowserHistoryQuery;
import app.runnables.DeleteHistoryTask;
import app.runnables.EditUrlSuggestionHandler;
import app.runnables.LazyBuildInfo;

import app.browser.view.BrowserNavigationView;
import app.browser.view.HistoryView;

import fancy.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;

import utils.ClipboardUtils;

import urls.UrlUtils;

import common.BackgroundExecutors;
import logging.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.List;

import browsermanager.BrowserDataManager;
import browsermanager.UrlManager;

import presenter.BasePresenter;

import mvpview.BaseView;

public class WebBrowserEditUrlPresenter extends BasePresenter implements BrowserNavigationView {

    public static final Logger LOG = Logger.create(WebBrowserEditUrlPresenter.class);

    /**
     * A PublishSubject only delivers to current subscribers. Text sent before bindView or after
     * cancelSearch is lost.
     */
    public final PublishSubject<String> urlSubject = PublishSubject.create();
    public UrlManager urlManager;
    public BrowserDataManager tabManager;
    public boolean active = true;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Disposable subscription;

    @Override
    public final void bindView(BaseView baseView) {
        HistoryView editUrlView = (HistoryView) baseView;
        urlManager = UrlManager.getInstance(editUrlView.getContext());
        // The view must be a WebBrowserEditUrlActivity. The cast fails for any other HistoryView.
        tabManager = BrowserDataManager.getInstance((WebBrowserEditUrlActivity) editUrlView);

        // Typed text is filtered, looked up off the main thread and delivered back on the main thread
        Observable<String> scheduledQueries = urlSubject.observeOn(Schedulers.io());
        EditUrlSuggestionHandler suggestionFilter = new EditUrlSuggestionHandler(this);
        // debounce with a function builds a timing Observable for each item. An item is emitted
        // only if no newer item arrives before its timing Observable fires, so fast typing yields
        // one lookup for the last text.
        Observable<String> filteredQueries = scheduledQueries.debounce(suggestionFilter);
        BrowserHistoryQuery historyQuery = new BrowserHistoryQuery(this, 0);
        // The map runs on the io thread. observeOn then moves the results to the main thread, so
        // the consumer can touch the view.
        Observable<List> results = filteredQueries.map(historyQuery).observeOn(AndroidSchedulers.mainThread());
        LazyBuildInfo consumer = new LazyBuildInfo(this);
        // The subscription is kept so that cancelSearch can end the suggestion stream later.
        subscription = results.subscribe(consumer, Functions.ON_ERROR_MISSING);
    }

    @Override
    public final void loadClipboardUrl() {
        HistoryView view = (HistoryView) this.view;
        if (view != null) {
            Context context = view.getContext();
            // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE. getSystemService
            // may return null, and that case is checked below.
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
            ClipData.Item item = null;
            if (clipboardManager != null) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                // Only the first item of a non-empty clip is considered. An empty or missing clip
                // leaves item null, and nothing is shown.
                if (primaryClip != null && primaryClip.getItemCount() > 0) {
                    item = primaryClip.getItemAt(0);
                }
            }
            if (item != null) {
                CharSequence text = item.getText();
                if (text != null) {
                    String url = text.toString();
                    // Text that is not a URL is ignored, and the view is left as it was.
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
    public final void deleteHistory(long id, String text) {
        BackgroundExecutors.executor.execute(new DeleteHistoryTask(this, id, text));
    }

    @Override
    public final void queryUrlSuggestions(String text) {
        urlSubject.onNext(text);
    }

    @Override
    public final void clearClipboard() {
        HistoryView view = (HistoryView) this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // clearPrimaryClip exists only from API 28. Older versions overwrite the clip with an
        // empty plain-text clip instead. On 28 and later, a NullPointerException from the call is
        // logged and the method goes on.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                clipboardManager.clearPrimaryClip();
            } catch (NullPointerException e) {
                ClipboardUtils.LOG.error(null, e);
            }
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
        // Passing null tells the view there is no clipboard URL to offer any more.
        view.showClipboardUrl(null);
    }

    @Override
    public final void cancelSearch() {
        // There is nothing to cancel when bindView never ran or the subscription is already
        // disposed.
        if (subscription == null || subscription.isDisposed()) {
            return;
        }

        // Disposal is final for this subscription. Suggestions only flow again if bindView runs
        // again and builds a new one.
        subscription.dispose();
    }
}
