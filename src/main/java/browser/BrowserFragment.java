/*
 * Builds a tab's views in onCreateView, wires its location bar, bottom bar, home page, error page
 * and WebView to small listener classes, and then either hands the WebView to a page's pending
 * new-window request or loads the tab's url. The presenter, reached through presenterDelegate, is
 * asked about bookmarks, history, tab urls and titles, thumbnails and desktop mode, while the
 * SettingsView setters apply text zoom, the bookmark state and the tab count. Actions that involve
 * other tabs or screens go to the host activity, found by casting getActivity to
 * BrowserHostActivity, and each such call is skipped when it is not one. WebView pausing,
 * thumbnails and teardown follow the fragment lifecycle.
 */
package browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.util.HashSet;

import app.applock.listener.PrivacyDialogListener;
import app.browser.manager.FavIconManager;
import app.browser.view.SettingsView;
import app.browser.view.ThumbnailView;
import app.zenvotor.DeleteBookmarkDialog;
import app.zenvotor.TextZoomDialog;
import app.zenvotor.WebTestDialog;
import browser.listener.SslCancelListener;
import browser.listener.SslProceedListener;
import browsermanager.BookmarkManager;
import fancy.lib.securebrowser.model.BookmarkInfo;
import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import fancy.lib.securebrowser.ui.view.BrowserBottomBar;
import fancy.lib.securebrowser.ui.view.BrowserLocationBar;
import fancy.lib.securebrowser.ui.view.TabWebView;
import fancy.lib.securebrowser.ui.view.WebBrowserErrorView;
import fancy.lib.securebrowser.ui.view.WebBrowserHomeView;
import fancysecurity.clean.battery.phonemaster.R;
import home.BrowserHomeController;
import logging.Logger;
import mvp.PresenterBinding;
import mvpview.PresenterFragment;
import urls.UrlUtils;

/**
 * One browser tab: its location bar, page (or the home and error pages) and bottom bar. The host
 * activity (a BrowserHostActivity) keeps one per open tab.
 */
@PresenterBinding(WebBrowserTabPresenter.class)
public class BrowserFragment extends PresenterFragment<ThumbnailView> implements SettingsView {
    public static final Logger LOG = new Logger("BrowserFragment");
    /**
     * Argument keys that newInstance writes and onCreateView reads back.
     */
    public static final String ARG_TAB_ID = "tab_id";
    public static final String ARG_URL = "url";

    /**
     * Identifies this tab in every host call: closeTab, openWindow, openInNewTab and
     * onTabBackPressed.
     */
    public long tabId;
    /** The url the tab was opened with, so a redirect's target still finds its bookmark. */
    public String originalUrl;
    public TabWebView webView;
    public BrowserLocationBar locationBar;
    public BrowserBottomBar bottomBar;
    public WebBrowserHomeView homeView;
    public WebBrowserErrorView errorView;
    /**
     * Last value given to setLoading; toggleBookmark reads it to choose between adding a bookmark
     * and asking to delete one.
     */
    public boolean bookmarked;
    /** The new-window transport the page that opened this tab waits for. */
    public Message pendingWindowMessage;
    /**
     * Filled by showDialog with the tag of each dialog it shows.
     */
    public final DialogTracker dialogTracker = new DialogTracker();

    /** The activity that holds the tabs. */
    public interface BrowserHostActivity {
        void showBookmarks();

        void startDownload(String url, String mimeType, String fileName, String pageUrl);

        void closeTab(long tabId);

        void onLocationBarClicked(String url);

        void editUrl(String url);

        void openWindow(long tabId, Message resultMessage);

        /** Opens url in a new tab behind the current one. */
        void openInNewTab(long tabId, String url);

        void showTabs();

        void exitBrowser();

        /** Back was pressed on a page with no history left. */
        void onTabBackPressed(long tabId);

        void showDownloads();

        void showSettings();
    }

    /** The tags of the dialogs this tab shows, so that one is not shown twice. */
    public static final class DialogTracker {
        private final HashSet<String> shown = new HashSet<>();

        /**
         * False when the tag is already held, since HashSet.add reports whether it added anything.
         */
        public boolean acquire(String tag) {
            return shown.add(tag);
        }

        /**
         * Removing a tag that is not held does nothing.
         */
        public void release(String tag) {
            shown.remove(tag);
        }
    }

    /**
     * The tab id and url go into the arguments, so they come back when the system re-creates the
     * fragment.
     */
    public static BrowserFragment newInstance(long tabId, String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TAB_ID, tabId);
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    private ThumbnailView presenter() {
        return presenterDelegate.getPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_browser, container, false);
        // requireArguments throws when the fragment has no arguments, so it must be made through
        // newInstance or be given the same keys.
        tabId = requireArguments().getLong(ARG_TAB_ID);
        originalUrl = requireArguments().getString(ARG_URL);
        locationBar = root.findViewById(R.id.location_bar);
        // Each listener holds the fragment and reaches its views through these fields, so all of
        // them are assigned before any page loads below.
        locationBar.setBrowserLocationBarListener(new LocationSearchHolder(this));
        bottomBar = root.findViewById(R.id.bottom_bar);
        bottomBar.setListener(new BottomBarListener(this));
        homeView = root.findViewById(R.id.v_home);
        homeView.setCallback(new HomeCallback(this));
        // The controller is not kept in a field; it gets the home page's url box, go button and
        // shortcut list.
        new BrowserHomeController(this, (android.widget.AutoCompleteTextView) homeView.findViewById(R.id.actv_url),
                homeView.findViewById(R.id.ib_go), homeView.findViewById(R.id.rv_navigation_shortcuts));
        errorView = root.findViewById(R.id.v_error);
        errorView.setCallback(new PrivacyDialogListener(this));
        webView = root.findViewById(R.id.web_view);
        webView.downloadCallback = new DownloadHolder(this);
        // The clients are set before the first load further down, so that page's start, progress
        // and errors already reach the location bar and error page.
        webView.setWebViewClient(new TabWebViewClient());
        webView.setWebChromeClient(new TabChromeClient());
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onLinkLongClicked(view);
            }
        });
        Context context = requireContext();
        // Text zoom in percent from the browser prefs, 100 when none is saved.
        setProgress(context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).getInt("web_text_zoom", 100));
        // setWebContentsDebuggingEnabled is process-wide, so this switch acts on every WebView in
        // the app, not just this tab.
        WebView.setWebContentsDebuggingEnabled(context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE)
                .getBoolean("web_contents_debugging", false));
        // A tab opened for a page's new window: the opener's WebViewTransport receives this
        // WebView and the message is sent, so the new window's content appears here instead of
        // originalUrl. The field is cleared because a sent message can't be sent again; a later
        // onCreateView loads originalUrl instead.
        if (pendingWindowMessage != null) {
            WebView.WebViewTransport transport = (WebView.WebViewTransport) pendingWindowMessage.obj;
            transport.setWebView(webView);
            pendingWindowMessage.sendToTarget();
            pendingWindowMessage = null;
        } else {
            loadUrl(originalUrl);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before a page has loaded getUrl is null, so the tab's opening url is passed instead.
        presenter().startObservingTabs(webView.getUrl() != null ? webView.getUrl() : originalUrl);
    }

    @Override
    public void onStop() {
        // Observation stops before the thumbnail step, and onStop runs before onDestroyView, so
        // the WebView is still alive here.
        presenter().stopObservingTabs();
        // createBitmap throws on a zero width or height, so an unlaid view is skipped; while the
        // home page shows, the WebView is hidden and no thumbnail is sent.
        if (webView.getWidth() > 0 && webView.getHeight() > 0 && webView.getVisibility() == View.VISIBLE) {
            presenter().setThumbnail(tabId, capture(webView));
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        // Pages stop their scripts and media in the background unless the developer switch says so.
        if (!requireContext().getSharedPreferences("secure_browser", Context.MODE_PRIVATE).getBoolean("web_bg_mode", false)) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        // Loading stops before destroy; after destroy this WebView must not be used again, and a
        // new one comes with the next onCreateView.
        webView.stopLoading();
        webView.destroy();
        super.onDestroyView();
    }

    private static Bitmap capture(View view) {
        // RGB_565 takes two bytes per pixel, half of ARGB_8888: a 1080 by 1920 view gives a bitmap
        // of about 4 MB, with any transparency dropped.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** Opens url in this tab; an empty url shows the home page. */
    public void loadUrl(String url) {
        // Hidden on every load, so an error from the previous page does not stay over the new one
        // or the home page.
        errorView.setVisibility(View.GONE);
        if (UrlUtils.isEmptyUrl(url)) {
            homeView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // On the home page the title shows the search hint and bookmarking is off;
            // onPageStarted turns it back on.
            locationBar.setTitle(getString(R.string.hint_search_or_type_url));
            bottomBar.setBookmarkEnabled(false);
            return;
        }
        homeView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Desktop mode follows the urls toggled through the menu and is set before loading, so the
        // first request already uses it.
        webView.setDesktopMode(presenter().isTracked(url));
        webView.loadUrl(url);
    }

    /** Back: the page's history first; false when there is none left. */
    public boolean goBack() {
        // Three cases in turn: the WebView's history; a page with no history in a tab that started
        // on the home page, where only a null originalUrl counts; otherwise false, and
        // BottomBarListener passes the back press to the host.
        if (webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (webView.getVisibility() == View.VISIBLE && originalUrl == null) {
            // A page opened from the home page goes back to it.
            webView.stopLoading();
            loadUrl(null);
            return true;
        }
        return false;
    }

    private BrowserHostActivity host() {
        // Null when the fragment is detached or the activity is not a BrowserHostActivity; every
        // caller checks for that.
        FragmentActivity activity = getActivity();
        return activity instanceof BrowserHostActivity ? (BrowserHostActivity) activity : null;
    }

    private String currentUrl() {
        // Null while the home page shows, even though the hidden WebView may still hold the last
        // page's url; the menu and bookmark actions use this to tell a page from the home page.
        return webView.getVisibility() == View.VISIBLE ? webView.getUrl() : null;
    }

    // SettingsView

    @Override
    public void setProgress(int textZoom) {
        // Applies textZoom as the WebView's text zoom in percent: 150 draws text at one and a half
        // times its size.
        webView.getSettings().setTextZoom(textZoom);
    }

    @Override
    public void setLoading(boolean bookmarked) {
        // Keeps the flag for toggleBookmark and shows it on the bookmark button.
        this.bookmarked = bookmarked;
        bottomBar.setBookmarkAdded(bookmarked);
    }

    @Override
    public void setColumnCount(int tabCount) {
        // The count appears on the bottom bar's tab button.
        bottomBar.setTabButtonCount(tabCount);
    }

    /** Clicks of the home page's "more" button. */
    public static void onHomeViewClicked(BrowserFragment fragment, View view) {
        // Opens the same menu as the location bar's menu button, anchored at view.
        fragment.showMenu(view);
    }

    private void showMenu(View anchor) {
        // Read once when the menu opens and captured, so a later click acts on the page that was
        // showing then.
        final String url = currentUrl();
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        // Find in page and desktop mode are only added when a page shows.
        if (url != null) {
            menu.getMenu().add(0, 1, 0, R.string.find_in_page);
            menu.getMenu().add(0, 2, 0, R.string.desktop_mode).setCheckable(true).setChecked(webView.isDesktopMode());
        }
        menu.getMenu().add(0, 3, 0, R.string.text_zoom);
        menu.getMenu().add(0, 4, 0, R.string.bookmarks);
        menu.getMenu().add(0, 5, 0, R.string.downloads);
        menu.getMenu().add(0, 6, 0, R.string.title_browser_settings);
        // The Web Test item appears only while the web contents debugging switch is on.
        if (requireContext().getSharedPreferences("secure_browser", Context.MODE_PRIVATE)
                .getBoolean("web_contents_debugging", false)) {
            menu.getMenu().add(0, 7, 0, "Web Test");
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onMenuItem(item.getItemId(), url);
                return true;
            }
        });
        menu.show();
    }

    private void onMenuItem(int id, String url) {
        BrowserHostActivity host = host();
        // Ids match those given in showMenu: 1 find, 2 desktop mode, 3 text zoom, 4 bookmarks, 5
        // downloads, 6 settings, 7 Web Test.
        switch (id) {
            case 1:
                // Search runs in the location bar; its previous, next and end buttons come back as
                // codes 10, 11 and 12.
                locationBar.setInSearchMode(true);
                break;
            case 2:
                // Toggled in the presenter and on the view, then the page reloads so the site sees
                // the new mode; url is never null here, as this item is only offered with a page.
                presenter().toggleTracked(url);
                webView.setDesktopMode(!webView.isDesktopMode());
                webView.reload();
                break;
            case 3: {
                TextZoomDialog dialog = new TextZoomDialog();
                Bundle args = new Bundle();
                // The dialog opens at the zoom now in use.
                args.putInt("text_zoom", webView.getSettings().getTextZoom());
                dialog.setArguments(args);
                showDialog(dialog, dialog.dialogState, "TextZoomDialog");
                break;
            }
            case 4:
                if (host != null) {
                    host.showBookmarks();
                }
                break;
            case 5:
                if (host != null) {
                    host.showDownloads();
                }
                break;
            case 6:
                if (host != null) {
                    host.showSettings();
                }
                break;
            case 7: {
                WebTestDialog dialog = new WebTestDialog();
                showDialog(dialog, dialog.dialogState, "WebTestDialog");
                break;
            }
        }
    }

    private void showDialog(androidx.fragment.app.DialogFragment dialog, dialogkit.BookmarkDialogState state, String tag) {
        // A dialog whose tag is already in the child fragment manager is not shown again;
        // otherwise its tag goes into dialogTracker and the dialog's state before it shows.
        if (getChildFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        dialogTracker.acquire(tag);
        state.tag = tag;
        dialog.show(getChildFragmentManager(), tag);
    }

    /** A long press on a link offers to open it in a new tab behind this one. */
    private boolean onLinkLongClicked(View anchor) {
        // Only plain links and image links get the menu; returning false for anything else leaves
        // the long press unconsumed.
        WebView.HitTestResult result = webView.getHitTestResult();
        // For link types getExtra is the link's target url.
        final String url = result == null ? null : result.getExtra();
        if (url == null || (result.getType() != WebView.HitTestResult.SRC_ANCHOR_TYPE
                && result.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        PopupMenu menu = new PopupMenu(requireContext(), anchor);
        menu.getMenu().add(R.string.open_in_new_tab);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                BrowserHostActivity host = host();
                if (host != null) {
                    // The url captured at the long press goes to the host with this tab's id.
                    host.openInNewTab(tabId, url);
                }
                return true;
            }
        });
        menu.show();
        return true;
    }

    /** Bookmark button: bookmarks the page, or asks before removing its bookmark. */
    private void toggleBookmark() {
        String url = currentUrl();
        // Nothing happens while the home page shows.
        if (url == null) {
            return;
        }
        // Adding takes effect at once with a toast; removing asks first through
        // DeleteBookmarkDialog.
        if (!bookmarked) {
            presenter().addBookmark(url, webView.getTitle());
            Toast.makeText(requireContext(), R.string.bookmark_added, Toast.LENGTH_SHORT).show();
            return;
        }
        // Falls back to originalUrl, and does nothing when neither url finds a bookmark.
        BookmarkInfo bookmark = BookmarkManager.getInstance(requireContext()).store.findByUrl(url);
        if (bookmark == null) {
            bookmark = BookmarkManager.getInstance(requireContext()).store.findByUrl(originalUrl);
        }
        if (bookmark == null) {
            return;
        }
        DeleteBookmarkDialog dialog = new DeleteBookmarkDialog();
        Bundle args = new Bundle();
        args.putLong("bookmark_id", bookmark.id);
        // An untitled bookmark is named by its url in the dialog.
        args.putString("title", TextUtils.isEmpty(bookmark.title) ? bookmark.url : bookmark.title);
        dialog.setArguments(args);
        showDialog(dialog, dialog.dialogState, "DeleteBookmarkDialog");
    }

    private void updateNavigationButtons() {
        // Back stays enabled: with no history left goBack can still return to the home page, or
        // the host handles it.
        bottomBar.setBackwardButtonEnabled(true);
        bottomBar.setForwardButtonEnabled(webView.canGoForward());
    }

    /** The location bar's buttons. */
    public static final class LocationSearchHolder implements BrowserLocationBar.LocationBarListener {
        public final BrowserFragment fragment;

        public LocationSearchHolder(BrowserFragment fragment) {
            this.fragment = fragment;
        }

        /** Codes: 0 home, 1 reload, 2 stop, 3 menu, 10 previous match, 11 next match, 12 end search. */
        public void onActionClicked(int code, View view) {
            BrowserFragment f = fragment;
            switch (code) {
                case 0:
                    // Shows the home page in this tab; the hidden WebView keeps its history.
                    f.webView.stopLoading();
                    f.loadUrl(null);
                    break;
                case 1:
                    // Reload does nothing while the home page shows.
                    if (f.webView.getVisibility() == View.VISIBLE) {
                        f.webView.reload();
                    }
                    break;
                case 2:
                    f.webView.stopLoading();
                    break;
                case 3:
                    f.showMenu(view);
                    break;
                case 10:
                    // findNext(false) goes to the previous match, true to the next one.
                    f.webView.findNext(false);
                    break;
                case 11:
                    f.webView.findNext(true);
                    break;
                case 12:
                    f.locationBar.setInSearchMode(false);
                    break;
            }
        }
    }

    /** The bottom bar's buttons. */
    public static final class BottomBarListener implements BrowserBottomBar.BottomBarListener {
        public final BrowserFragment fragment;

        public BottomBarListener(BrowserFragment fragment) {
            this.fragment = fragment;
        }

        /** Codes: 1 back, 2 forward, 4 exit, 5 bookmark, 6 tabs. */
        public void onButtonClicked(int code) {
            BrowserFragment f = fragment;
            BrowserHostActivity host = f.host();
            switch (code) {
                case 1:
                    // The tab's own history and home page come first; only when goBack returns
                    // false does the host decide, with this tab's id.
                    if (!f.goBack() && host != null) {
                        host.onTabBackPressed(f.tabId);
                    }
                    break;
                case 2:
                    // Forward only when the WebView has somewhere to go, matching the button state
                    // set in updateNavigationButtons.
                    if (f.webView.canGoForward()) {
                        f.webView.goForward();
                    }
                    break;
                case 4:
                    if (host != null) {
                        host.exitBrowser();
                    }
                    break;
                case 5:
                    f.toggleBookmark();
                    break;
                case 6:
                    if (host != null) {
                        host.showTabs();
                    }
                    break;
            }
        }
    }

    /** Hands the page's downloads to the host. */
    public static final class DownloadHolder implements TabWebView.DownloadCallback {
        public final BrowserFragment fragment;

        public DownloadHolder(BrowserFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The home page's url row, shortcuts and menu. */
    public static final class HomeCallback implements WebBrowserHomeView.HomeViewCallback {
        public final BrowserFragment outer;

        public HomeCallback(BrowserFragment outer) {
            this.outer = outer;
        }
    }

    /**
     * As an inner class it reads the fragment's views and presenter directly.
     */
    private final class TabWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The url stands in as title until onReceivedTitle or onPageFinished gives one;
            // progress restarts at 0.
            locationBar.setTitle(url);
            locationBar.setProgress(0);
            // Until the page sends its icon, the one saved on an earlier visit is shown.
            locationBar.favIconView.setImageBitmap(favicon != null ? favicon
                    : FavIconManager.getInstance().loadFavIcon(requireContext(), url));
            // Turns back on the bookmark button that the home page turned off.
            bottomBar.setBookmarkEnabled(true);
            // Passes the page url and the opening url, or the page url twice when the tab had
            // none.
            presenter().checkBookmark(url, originalUrl != null ? originalUrl : url);
            updateNavigationButtons();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            locationBar.setProgress(100);
            String title = view.getTitle();
            // An empty title keeps the one already shown.
            if (!TextUtils.isEmpty(title)) {
                locationBar.setTitle(title);
            }
            // Only when isInternalUrl is false are the url and title saved to history and stored
            // as this tab's.
            if (!UrlUtils.isInternalUrl(url)) {
                presenter().saveHistory(url, title);
                presenter().updateTabUrl(tabId, url);
                presenter().updateTabTitle(tabId, title);
            }
            updateNavigationButtons();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only a failure of the page itself shows the error page; failed images, scripts and
            // frames are ignored.
            if (request.isForMainFrame()) {
                errorView.messageText.setText(R.string.load_failed);
                errorView.descriptionText.setText(error.getDescription());
                errorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The handler goes to both button listeners, and the dialog can't be cancelled, so the
            // load waits until one of the two buttons is pressed.
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.ssl_error_title)
                    .setMessage(R.string.ssl_error_message)
                    .setPositiveButton(R.string.proceed, new SslProceedListener(handler))
                    .setNegativeButton(io.bidmachine.R.string.cancel, new SslCancelListener(handler))
                    .setCancelable(false)
                    .show();
        }
    }

    private final class TabChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100.
            locationBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            locationBar.setTitle(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // The icon is shown at once, and saved under the page url only when the WebView has
            // one.
            locationBar.favIconView.setImageBitmap(icon);
            if (view.getUrl() != null) {
                presenter().saveFavicon(view.getUrl(), icon);
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // True tells WebView the window will be supplied through resultMsg, which the host
            // gets with this tab's id and a new tab can complete through pendingWindowMessage in
            // onCreateView; with no host, false declines the window.
            BrowserHostActivity host = host();
            if (host == null) {
                return false;
            }
            host.openWindow(tabId, resultMsg);
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            // A page closing its window closes this whole tab through the host.
            BrowserHostActivity host = host();
            if (host != null) {
                host.closeTab(tabId);
            }
        }
    }
}
