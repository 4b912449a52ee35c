/*
 * Hosts the browser's tabs as BrowserFragments tagged by tab id, while WebBrowserPresenter decides
 * which tabs exist and which is current. The presenter's sendBatch call brings the fragments in
 * line with its tab list; back presses, new windows, background tabs and closes go back to the
 * presenter. Urls chosen on the edit and bookmark screens return through onActivityResult and load
 * into the current tab. Download progress and finished files show in the message bar, and exiting
 * clears cookies, web storage, caches and the history table before finishing.
 */
package fancy.lib.securebrowser.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import app.browser.view.FileTransferView;
import app.ui.recommend.NetworkTrafficClickListener;
import app.ui.recommend.NotificationPermissionClickListener;
import browser.BrowserFragment;
import browser.listener.ExitInhaleAnimStarter;
import browser.listener.NewTabAnimationUpdateListener;
import browser.listener.NewTabShowListener;
import app.browser.view.WebTabView;
import browsermanager.UrlManager;
import browsermodel.TabEntry;
import common.BackgroundExecutors;
import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;
import fancy.lib.securebrowser.ui.view.ExitInhaleAnimView;
import fancy.lib.securebrowser.ui.view.NewTabAnimationView;
import fancysecurity.clean.battery.phonemaster.R;
import host.PresenterHost;
import logging.Logger;
import mvp.PresenterBinding;
import webbrowser.AnimationHolder;

/**
 * The secure browser: one BrowserFragment per open tab, the current one shown. The url to open
 * can be passed as the extra "url". Leaving with the exit button clears the browsing history,
 * cookies and caches.
 */
@PresenterBinding(WebBrowserPresenter.class)
public class WebBrowserActivity extends WebBrowserBaseActivity<WebTabView> implements FileTransferView,
        BrowserFragment.BrowserHostActivity, PresenterHost {
    public static final Logger LOG = new Logger("WebBrowserActivity");
    /**
     * Both request codes are handled alike in onActivityResult: any OK result carrying "url" loads
     * into the current tab.
     */
    public static final int REQUEST_EDIT_URL = 1;
    public static final int REQUEST_BOOKMARK = 3;
    /**
     * A tab's fragment tag is this prefix plus the tab id, e.g. tab 42 is "tab_42";
     * getCurrentFragment and sendBatch find fragments only through it.
     */
    private static final String TAB_TAG_PREFIX = "tab_";

    /**
     * Runs the delayed finish of exitBrowser.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Opens the tab screen; its result refreshes the tabs (NotificationPermissionClickListener). */
    public final ActivityResultLauncher<Intent> tabsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new NotificationPermissionClickListener(this));
    public BrowserMessageBar messageBar;
    public NewTabAnimationView newTabAnimationView;
    /**
     * Set only by sendBatch; getCurrentFragment looks the fragment up by it.
     */
    public long currentTabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entered once: the home grid drops its badge.
        getSharedPreferences("secure_browser", MODE_PRIVATE).edit().putBoolean("has_entered_secure_browser", true).apply();
        setContentView(R.layout.activity_web_browser);
        messageBar = findViewById(R.id.message_bar);
        newTabAnimationView = findViewById(R.id.v_new_tab_animation);
        // The extra may be absent, so loadTabs can be given null here.
        presenterDelegate.getPresenter().loadTabs(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("url");
        // A new intent without a url leaves the tabs as they are.
        if (url != null) {
            presenterDelegate.getPresenter().loadTabs(url);
        }
    }

    public BrowserFragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_TAG_PREFIX + currentTabId);
        // Null when no fragment carries the tag, e.g. before the first sendBatch; callers check
        // for it.
        return fragment instanceof BrowserFragment ? (BrowserFragment) fragment : null;
    }

    @Override
    public void onBackPressed() {
        BrowserFragment fragment = getCurrentFragment();
        // The page's own history goes first; only when the fragment can't go back is the tab
        // closed or the browser left.
        if (fragment != null && fragment.goBack()) {
            return;
        }
        onTabBackPressed(currentTabId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String url = resultCode == RESULT_OK && data != null ? data.getStringExtra("url") : null;
        BrowserFragment fragment = getCurrentFragment();
        if (url != null && fragment != null) {
            // The chosen url is stored as the tab's originalUrl as well as loaded.
            fragment.originalUrl = url;
            fragment.loadUrl(url);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    // FileTransferView

    /**
     * Keeps one fragment per tab: closed tabs lose theirs, new tabs get one, and the current tab's
     * is shown. A window a page asked for (message) is handed to the current tab's new fragment.
     */
    @Override
    public void sendBatch(ArrayList tabs, long currentId, Message message) {
        // A transaction can't be committed once the fragment state is saved (commitNow would
        // throw), so a batch arriving then, or while finishing, is dropped.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        HashSet<String> tags = new HashSet<>();
        boolean currentFound = false;
        for (Object item : tabs) {
            TabEntry tab = (TabEntry) item;
            tags.add(TAB_TAG_PREFIX + tab.id);
            currentFound |= tab.id == currentId;
        }
        if (!currentFound && !tabs.isEmpty()) {
            // A current id that is not in the list falls back to the last tab, e.g. tabs 3, 7, 9
            // with currentId 5 show tab 9. With an empty list the id is kept and no tab is shown.
            currentId = ((TabEntry) tabs.get(tabs.size() - 1)).id;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof BrowserFragment && !tags.contains(fragment.getTag())) {
                // Fragments of tabs missing from the list are removed in the same transaction.
                transaction.remove(fragment);
            }
        }
        for (Object item : tabs) {
            TabEntry tab = (TabEntry) item;
            String tag = TAB_TAG_PREFIX + tab.id;
            Fragment fragment = manager.findFragmentByTag(tag);
            if (fragment == null) {
                BrowserFragment tabFragment = BrowserFragment.newInstance(tab.id, tab.url);
                // The window message goes only to a fragment created now for the current tab; an
                // existing fragment never gets it.
                if (tab.id == currentId && message != null) {
                    tabFragment.pendingWindowMessage = message;
                }
                transaction.add(R.id.fl_tabs, tabFragment, tag);
                fragment = tabFragment;
            }
            if (tab.id == currentId) {
                transaction.show(fragment);
            } else {
                // Other tabs are hidden, not removed, so their pages keep their views and state.
                transaction.hide(fragment);
            }
        }
        currentTabId = currentId;
        // commitNow applies the changes before returning, so getCurrentFragment finds the new
        // current fragment right after this call.
        transaction.commitNow();
    }

    /** A link was opened in a new background tab: the tab count button is shown receiving it. */
    @Override
    public void addItem(TabEntry entry) {
        // The animator runs from 0 to 1 over 600 ms; its update listener drives
        // newTabAnimationView frame by frame.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600L);
        animator.addUpdateListener(new NewTabAnimationUpdateListener(newTabAnimationView));
        animator.addListener(new NewTabShowListener(newTabAnimationView));
        animator.start();
    }

    /** Deletes the browsing history, cookies, web storage and the pages' caches. */
    @Override
    public void clearHistory() {
        final UrlManager urlManager = UrlManager.getInstance(this);
        // Only the history table delete runs on the background executor, as disk work; the steps
        // below run at once on the calling thread.
        BackgroundExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                urlManager.database.helper.getWritableDatabase().delete("browser_history", null, null);
            }
        });
        // The null callback means no result is awaited; flush then writes the emptied cookie store
        // to disk.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments whose webView doesn't exist yet are skipped; clearCache(true) also removes
            // the cached files on disk.
            if (fragment instanceof BrowserFragment && ((BrowserFragment) fragment).webView != null) {
                ((BrowserFragment) fragment).webView.clearCache(true);
                ((BrowserFragment) fragment).webView.clearHistory();
            }
        }
    }

    @Override
    public void hideProgress() {
        messageBar.hide();
    }

    @Override
    public void showMessage(String message) {
        messageBar.show(getString(R.string.downloading), message, getString(R.string.downloads),
                new NetworkTrafficClickListener(this));
    }

    @Override
    public void showFile(File file) {
        messageBar.show(getString(R.string.file_downloaded), file.getName(), getString(R.string.view),
                new NetworkTrafficClickListener(this));
    }

    // BrowserHostActivity

    @Override
    public void showBookmarks() {
        // The bookmark screen's "url" result arrives through onActivityResult.
        startActivityForResult(new Intent(this, WebBrowserBookmarkActivity.class), REQUEST_BOOKMARK);
    }

    @Override
    public void startDownload(String url, String mimeType, String fileName, String pageUrl) {
        BrowserFragment fragment = getCurrentFragment();
        // With no current fragment the download goes ahead with a null user agent.
        String userAgent = fragment == null ? null : fragment.webView.getSettings().getUserAgentString();
        // Builds a Content-Disposition value from the file name, e.g. "a.pdf" gives attachment;
        // filename="a.pdf".
        presenterDelegate.getPresenter().startDownload(url, userAgent,
                "attachment; filename=\"" + fileName + "\"", mimeType);
    }

    @Override
    public void closeTab(long tabId) {
        presenterDelegate.getPresenter().closeTab(tabId);
    }

    @Override
    public void onLocationBarClicked(String url) {
        editUrl(url);
    }

    @Override
    public void editUrl(String url) {
        Intent intent = new Intent(this, WebBrowserEditUrlActivity.class);
        intent.putExtra("url", url);
        // The edited url comes back through onActivityResult; both the location bar and editUrl
        // lead here.
        startActivityForResult(intent, REQUEST_EDIT_URL);
    }

    @Override
    public void openWindow(long tabId, Message resultMessage) {
        // A page's request for a new window opens a tab with no url; resultMessage goes with it,
        // and sendBatch hands such a message to the current tab's newly created fragment.
        presenterDelegate.getPresenter().openNewTab(tabId, null, resultMessage);
    }

    @Override
    public void openInNewTab(long tabId, String url) {
        presenterDelegate.getPresenter().openBackgroundTab(tabId, url);
    }

    @Override
    public void showTabs() {
        tabsLauncher.launch(new Intent(this, WebBrowserManageTabActivity.class));
    }

    /** Clears the browsing data, plays the exit animation over the page, then leaves. */
    @Override
    public void exitBrowser() {
        // Browsing data is cleared first, whether or not the animation can play.
        clearHistory();
        View content = findViewById(R.id.fl_tabs);
        View exitView = findViewById(R.id.v_exit);
        ExitInhaleAnimView inhaleView = findViewById(R.id.v_exit_inhale);
        // A view not laid out yet has zero size, and createBitmap throws on a zero width or
        // height; the animation is then skipped.
        if (content.getWidth() > 0 && content.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the current page into the bitmap, so the inhale animation works on a snapshot
            // instead of the live page.
            content.draw(new Canvas(bitmap));
            exitView.setVisibility(View.VISIBLE);
            inhaleView.setBitmap(bitmap);
            inhaleView.setExitInhaleAnimListener(new AnimationHolder(this, (LottieAnimationView) findViewById(R.id.lav_exit),
                    (TextView) findViewById(R.id.tv_exit_first), (TextView) findViewById(R.id.tv_exit_second)));
            // Posted so the animation starts on a later pass of the main loop, after the exit view
            // has been made visible.
            inhaleView.post(new ExitInhaleAnimStarter(inhaleView));
        }
        // The browser finishes after 2 seconds whether or not the animation played.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000L);
    }

    @Override
    public void onTabBackPressed(long tabId) {
        // closeCurrentTab returning false means no tab is left to fall back to, so the browser is
        // left.
        if (!presenterDelegate.getPresenter().closeCurrentTab()) {
            finish();
        }
    }

    @Override
    public void showDownloads() {
        startActivity(new Intent(this, WebBrowserDownloadsActivity.class));
    }

    @Override
    public void showSettings() {
        startActivity(new Intent(this, WebBrowserSettingsActivity.class));
    }
}
