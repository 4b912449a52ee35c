/*
 * Drives the secure browser's screens in Robolectric, where the shadow WebView loads nothing, so
 * page events and system results are fed in by hand. Each test opens a browser through openBrowser
 * after setUp resets BrowserSingletons. Screens that the browser starts for a result, such as the
 * url editor, bookmark list and tab manager, are built from the captured intent, and their result
 * is handed back with receiveResult. Background work is awaited with waitFor, which polls a
 * condition while idling the main looper. History is checked directly in its database table, and
 * the download test also stands in for the system download manager.
 */
package fancy.lib.securebrowser.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import browser.BrowserFragment;
import browsermanager.BookmarkManager;
import browsermanager.BrowserSingletons;
import browsermanager.UrlManager;
import browsermodel.TabEntry;

import com.welvelix.common.ui.thinklist.ThinkList;

import fancysecurity.clean.battery.phonemaster.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The secure browser: a typed search opens in the current tab, is kept in history, bookmarked, and cleared on exit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebBrowserActivityTest {
    /**
     * Preferences, databases and external files all resolve against this application context.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that it starts from BrowserSingletons' reset state; the
        // settings test calls reset again before reopening the browser.
        BrowserSingletons.reset();
    }

    /**
     * Checks the condition up to 300 times with 10 ms sleeps, about 3 s, idling the main looper
     * between checks so posted callbacks run. The final assertTrue evaluates the condition once
     * more, so a timeout fails the test instead of passing silently.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    /**
     * Counts rows in the "browser_history" table through UrlManager's own database helper,
     * independent of any screen's view of history.
     */
    private long historyCount() {
        return DatabaseUtils.queryNumEntries(UrlManager.getInstance(context).database.helper.getReadableDatabase(),
                "browser_history");
    }

    /**
     * The url extra is the page the first tab loads; setup() alone can leave getCurrentFragment()
     * null, so this waits for the tab to exist.
     */
    private WebBrowserActivity openBrowser(String url) throws Exception {
        final WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class,
                new Intent(context, WebBrowserActivity.class).putExtra("url", url)).setup().get();
        waitFor(() -> activity.getCurrentFragment() != null);
        return activity;
    }

    @Test
    public void typedSearchOpensInTheTabAndIsKeptInHistoryUntilExit() throws Exception {
        // The engine preference is written before the browser opens, so the editor resolves typed
        // words with DuckDuckGo.
        context.getSharedPreferences("secure_browser", 0).edit().putString("search_engine", "DuckDuckGo").apply();
        WebBrowserActivity browser = openBrowser("http://localhost/start");
        BrowserFragment tab = browser.getCurrentFragment();
        assertEquals("http://localhost/start", shadowOf(tab.webView).getLastLoadedUrl());

        // Tapping the address opens the url editor; the typed words are searched with the chosen engine.
        tab.locationBar.findViewById(R.id.rl_url_content).performClick();
        // Tapping the address starts the editor for a result, and the captured intent lets the
        // test build that editor itself and later return its result.
        ShadowActivity.IntentForResult edit = shadowOf(browser).getNextStartedActivityForResult();
        final WebBrowserEditUrlActivity editor = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, edit.intent)
                .setup().get();
        editor.urlEditText.setText("cats & dogs");
        // Sending IME_ACTION_GO submits the text as the Go key would, and the editor then finishes
        // with the resolved url.
        editor.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        waitFor(editor::isFinishing);
        Intent result = shadowOf(editor).getResultIntent();
        // Worked example: in "cats & dogs" each space becomes "+" and "&" becomes "%26", giving
        // q=cats+%26+dogs.
        String url = "https://duckduckgo.com/?q=cats+%26+dogs";
        assertEquals(url, result.getStringExtra("url"));
        shadowOf(browser).receiveResult(edit.intent, Activity.RESULT_OK, result);
        assertEquals(url, shadowOf(tab.webView).getLastLoadedUrl());

        // A finished page is kept in history, and the editor suggests it for matching text.
        WebView webView = tab.webView;
        // The shadow WebView never finishes a page by itself, so the test calls the client's
        // onPageFinished, which is what writes the history row.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        waitFor(() -> historyCount() == 1);
        // The second editor is built from the same captured intent, because only the suggestions
        // matter here, not its result.
        final WebBrowserEditUrlActivity editor2 = Robolectric.buildActivity(WebBrowserEditUrlActivity.class, edit.intent)
                .setup().get();
        editor2.urlEditText.setText("dogs");
        // idleFor moves the looper clock forward 100 ms each round, so tasks posted with a delay
        // also run while suggestions load.
        for (int i = 0; i < 100 && (editor2.historyAdapter.historyItems == null || editor2.historyAdapter.historyItems.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals(url, editor2.historyAdapter.historyItems.get(0).url);
        // The home page's search box suggests it for a middle part of the address too.
        final android.widget.AutoCompleteTextView homeInput = tab.homeView.findViewById(R.id.actv_url);
        // "duckduckgo" sits in the middle of the saved url, so this checks that matching is not
        // limited to the start of the address.
        homeInput.setText("duckduckgo");
        waitFor(() -> homeInput.getAdapter().getCount() == 1);
        // After the count reaches 1, the test sleeps and idles again and checks the count is still
        // 1, so a late second filter pass cannot add a duplicate.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, homeInput.getAdapter().getCount());
        assertEquals(url, homeInput.getAdapter().getItem(0));

        // The exit button clears the history and leaves.
        tab.bottomBar.findViewById(R.id.ib_exit).performClick();
        // Clearing history happens in the background, so the test waits for the table to be empty
        // before checking that the screen leaves.
        waitFor(() -> historyCount() == 0);
        // Advancing the clock 3 s lets any delayed finish run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void theBookmarkButtonBookmarksThePageAndTheListOpensIt() throws Exception {
        WebBrowserActivity browser = openBrowser("http://localhost/page");
        final BrowserFragment tab = browser.getCurrentFragment();
        WebView webView = tab.webView;
        // The page's own bookmark check ends before the tap, as it does for a user; its late answer would
        // otherwise overwrite the tap's.
        final java.util.concurrent.ThreadPoolExecutor pool = common.BackgroundExecutors.executor;
        pool.prestartAllCoreThreads();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://localhost/page", null);
        waitFor(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        tab.bottomBar.findViewById(R.id.ib_bookmark).performClick();
        // The store holds the url first and the tab's bookmarked flag follows, so both are awaited
        // in that order.
        waitFor(() -> BookmarkManager.getInstance(context).store.findByUrl("http://localhost/page") != null);
        waitFor(() -> tab.bookmarked);

        // The bookmark list opens it in the tab.
        browser.showBookmarks();
        ShadowActivity.IntentForResult open = shadowOf(browser).getNextStartedActivityForResult();
        final WebBrowserBookmarkActivity list = Robolectric.buildActivity(WebBrowserBookmarkActivity.class, open.intent)
                .setup().get();
        final RecyclerView rv = list.findViewById(R.id.rv_bookmarks);
        // The list fills asynchronously, and exactly one row means only the bookmark just added is
        // listed.
        waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        tab.loadUrl(null);
        shadowOf(browser).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("http://localhost/page", shadowOf(webView).getLastLoadedUrl());
        // Opening a bookmark must also leave the web view visible, not only load the url.
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given text
     * exactly, or null when no view in the tree matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or button of the dialog on top that shows text, as the user does. */
    private static void tapInDialog(String text) {
        // Idling first lets a dialog that was just requested be shown before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View item = findText(dialog.getWindow().getDecorView(), text);
        // Climbs from the label until it reaches a list row, whose parent is an AdapterView, or a
        // clickable view such as a button.
        while (!(item.getParent() instanceof android.widget.AdapterView) && !item.isClickable()) {
            item = (View) item.getParent();
        }
        if (item.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
            // A list row is tapped through performItemClick, with its index among the list's
            // children as the position, since the row itself may not handle clicks.
            list.performItemClick(item, list.indexOfChild(item), 0);
        } else {
            item.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPageDownloadGoesToTheSecureFolderAndIsListedOpenedSharedAndDeleted() throws Exception {
        WebBrowserActivity browser = openBrowser("http://localhost/files");
        WebView webView = browser.getCurrentFragment().webView;
        // Arguments are the url, user agent, content disposition, mime type and a length of 3
        // bytes, as the WebView passes them when a link starts a download.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://localhost/files/report.pdf", "UA",
                "attachment; filename=\"report.pdf\"", "application/pdf", 3L);
        final DownloadManager system = (DownloadManager) context.getSystemService(Application.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(system).getRequestCount() == 1);
        long id = -1;
        // The enqueue id is not exposed to the test, so it takes the first id from 0 to 9 for
        // which the shadow holds a request.
        for (long i = 0; i < 10 && id < 0; i++) {
            if (shadowOf(system).getRequest(i) != null) {
                id = i;
            }
        }
        DownloadManager.Request request = shadowOf(system).getRequest(id);
        File file = new File(shadowOf(request).getDestination().getPath());
        // The destination must be report.pdf, named by the content disposition, under
        // secure_browser/download in the external files dir.
        assertEquals(new File(context.getExternalFilesDir(null), "secure_browser/download/report.pdf"), file);

        // The system download manager finishes it.
        assertTrue(file.getParentFile().isDirectory());
        // Here the test plays the system download manager: it writes the 3 bytes, then reports the
        // request as successful and complete.
        java.nio.file.Files.write(file.toPath(), new byte[]{1, 2, 3});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(request).setTotalSize(3);
        shadowOf(request).setBytesSoFar(3);

        ActivityController<WebBrowserDownloadsActivity> controller = Robolectric.buildActivity(WebBrowserDownloadsActivity.class).setup();
        final WebBrowserDownloadsActivity downloads = controller.get();
        final RecyclerView list = downloads.recyclerView;
        // Two children appear once the list has loaded, and the downloaded file's row is the
        // second of them.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("report.pdf", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        Intent open = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("report.pdf", open.getData().getLastPathSegment());

        row.performLongClick();
        // The long-press dialog's Share entry must start a chooser that wraps an ACTION_SEND
        // intent.
        tapInDialog(downloads.getString(R.string.share));
        Intent share = shadowOf(downloads).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Deleted, it leaves the list at once and the download manager after the undo delay.
        row.performLongClick();
        tapInDialog(downloads.getString(R.string.delete));
        waitFor(() -> list.getChildCount() == 0);
        // The row leaves the list at once, but the request is only removed after the undo delay,
        // so 5 s are idled before the request count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        waitFor(() -> shadowOf(system).getRequestCount() == 0);
        // Its refresh timer ends when the screen stops.
        controller.pause().stop();
    }

    @Test
    public void settingsPersistAndApplyToTheBrowser() throws Exception {
        WebBrowserActivity browser = openBrowser("http://localhost/a");
        // By default the browser window carries FLAG_SECURE, which blocks screenshots.
        assertTrue((browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // Text zoom, from the tab's menu.
        BrowserFragment tab = browser.getCurrentFragment();
        tab.locationBar.findViewById(R.id.ib_location_menu).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(3));
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = tab.getChildFragmentManager().findFragmentByTag("TextZoomDialog").requireView();
        ((android.widget.SeekBar) sheet.findViewById(io.bidmachine.R.id.seek_bar)).setProgress(150);
        sheet.findViewById(R.id.btn_positive).performClick();
        assertEquals(150, tab.webView.getSettings().getTextZoom());

        WebBrowserSettingsActivity settings = Robolectric.setupActivity(WebBrowserSettingsActivity.class);
        ThinkList list = settings.findViewById(R.id.tl_main);
        // The first three rows are tapped, and the row at index 1 opens the engine dialog where
        // Yandex is picked; together these give the screenshot, desktop-mode and engine changes
        // checked after reopening.
        list.adapter.items.get(0).performClick();
        list.adapter.items.get(2).performClick();
        list.adapter.items.get(1).performClick();
        tapInDialog("Yandex");
        android.webkit.CookieManager.getInstance().setCookie("http://localhost/a", "session=1");
        // The row at index 3, confirmed with Clear, must remove the cookie set just before it.
        list.adapter.items.get(3).performClick();
        tapInDialog(settings.getString(R.string.clear));
        assertNull(android.webkit.CookieManager.getInstance().getCookie("http://localhost/a"));

        // Back in the browser: screenshots are allowed, new pages open in desktop mode, searches use Yandex.
        BrowserSingletons.reset();
        final WebBrowserActivity reopened = openBrowser("http://localhost/b");
        assertEquals(0, reopened.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertTrue(reopened.getCurrentFragment().webView.isDesktopMode());
        assertEquals(150, reopened.getCurrentFragment().webView.getSettings().getTextZoom());
        // resolveUrl applies the chosen engine to plain words, here "cats" with Yandex.
        assertEquals("https://yandex.com/search/?text=cats", WebBrowserEditUrlActivity.resolveUrl(reopened, "cats"));
    }

    @Test
    public void theTabScreenSwitchesAndClosesTabs() throws Exception {
        final WebBrowserActivity browser = openBrowser("http://localhost/a");
        final long first = browser.currentTabId;
        // A link opened in a new tab (its long-press menu) opens behind the current one.
        browser.openInNewTab(first, "http://localhost/b");
        waitFor(() -> browser.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals(first, browser.currentTabId);

        browser.getCurrentFragment().bottomBar.findViewById(R.id.v_tab_count).performClick();
        ShadowActivity.IntentForResult tabsIntent = shadowOf(browser).getNextStartedActivityForResult();
        final WebBrowserManageTabActivity tabs = Robolectric.buildActivity(WebBrowserManageTabActivity.class, tabsIntent.intent)
                .setup().get();
        final RecyclerView grid = tabs.tabsRecyclerView;
        waitFor(() -> grid.getChildCount() == 2);
        // The adapter's tab order is not relied on, so the first tab's card position is chosen by
        // comparing ids.
        int positionA = ((TabEntry) tabs.tabsAdapter.tabs.get(0)).id == first ? 0 : 1;
        View cardA = grid.findViewHolderForAdapterPosition(positionA).itemView;
        // Closing the first tab leaves one card; choosing the other makes it current.
        cardA.findViewById(R.id.ib_close).performClick();
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        waitFor(tabs::isFinishing);
        // The manager's result carries no data, and the browser must still drop the closed tab and
        // show the chosen one.
        shadowOf(browser).receiveResult(tabsIntent.intent, Activity.RESULT_OK, null);
        waitFor(() -> browser.getSupportFragmentManager().getFragments().size() == 1);
        assertEquals("http://localhost/b", shadowOf(browser.getCurrentFragment().webView).getLastLoadedUrl());
    }
}
