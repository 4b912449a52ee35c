package browsermanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.browser.data.BrowserPreferences;
import browserdb.TabStore;
import browsermodel.TabEntry;
import logging.Logger;

/**
 * The browser's tabs: a cache of the tab table, the current tab, and the tabs closed with undo.
 * Methods touch the database and run on background threads; tab count changes reach the
 * listeners on the main thread.
 */
public final class BrowserDataManager {
    public static final Logger LOG = Logger.create(BrowserDataManager.class);
    private static volatile BrowserDataManager instance;

    public final Context context;
    public final TabStore database;
    public final Lock lock = new ReentrantLock();
    /** Told the new tab count; added and removed on the main thread. */
    public final ArrayList<TabListener> tabListeners = new ArrayList<>();
    public TabEntry currentTab;
    /** Tabs closed with undo, until restoreClosedTabs or the next undoable close. */
    public final ArrayList<TabEntry> closedTabs = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayList<TabEntry> tabs;

    public interface TabListener {
        void onTabChanged(int tabCount);
    }

    private BrowserDataManager(Context context) {
        this.context = context.getApplicationContext();
        this.database = new TabStore(this.context);
        BrowserSettingsManager.init(this.context);
    }

    public static BrowserDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserDataManager.class) {
                if (instance == null) {
                    instance = new BrowserDataManager(context);
                }
            }
        }
        return instance;
    }

    private ArrayList<TabEntry> tabs() {
        if (tabs == null) {
            tabs = database.getTabs();
            currentTab = find(BrowserPreferences.getCurrentTabId(context));
        }
        return tabs;
    }

    private TabEntry find(long id) {
        for (TabEntry tab : tabs) {
            if (tab.id == id) {
                return tab;
            }
        }
        return null;
    }

    /** A copy of the open tabs, oldest first. */
    public ArrayList<TabEntry> getTabs() {
        lock.lock();
        try {
            return new ArrayList<>(tabs());
        } finally {
            lock.unlock();
        }
    }

    public TabEntry getTab(long id) {
        lock.lock();
        try {
            tabs();
            return find(id);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Opens url in a new tab, opened from tab openerTabId (0 for none). A tab opened in the
     * background leaves the current tab as it is; otherwise the new tab becomes current.
     */
    public TabEntry createTab(String url, long openerTabId, boolean background) {
        TabEntry tab;
        int count;
        lock.lock();
        try {
            tabs();
            tab = database.insert(url, null, openerTabId);
            if (tab == null) {
                LOG.warn("Fail to create tab, url: " + url);
                return null;
            }
            tabs.add(tab);
            if (!background || currentTab == null) {
                select(tab);
            }
            count = tabs.size();
        } finally {
            lock.unlock();
        }
        notifyCount(count);
        return tab;
    }

    /** Closes tab id. An undoable close keeps it for restoreClosedTabs. */
    public void setSelected(long id, boolean undoable) {
        int count;
        lock.lock();
        try {
            tabs();
            TabEntry tab = find(id);
            if (tab == null) {
                return;
            }
            closedTabs.clear();
            if (undoable) {
                closedTabs.add(tab);
            }
            close(tab);
            count = tabs.size();
        } finally {
            lock.unlock();
        }
        notifyCount(count);
    }

    /** Closes every tab, keeping them for restoreClosedTabs; returns how many were closed. */
    public int closeAllTabs() {
        int count;
        lock.lock();
        try {
            closedTabs.clear();
            closedTabs.addAll(tabs());
            for (TabEntry tab : closedTabs) {
                database.delete(tab.id);
            }
            tabs.clear();
            select(null);
            count = closedTabs.size();
        } finally {
            lock.unlock();
        }
        notifyCount(0);
        return count;
    }

    /** Opens again the tabs of the last undoable close; the first of them becomes current. */
    public void restoreClosedTabs() {
        int count;
        lock.lock();
        try {
            tabs();
            TabEntry first = null;
            for (TabEntry closed : closedTabs) {
                TabEntry tab = database.insert(closed.url, closed.title, 0L);
                if (tab != null) {
                    tabs.add(tab);
                    if (first == null) {
                        first = tab;
                    }
                }
            }
            closedTabs.clear();
            if (first != null) {
                select(first);
            }
            count = tabs.size();
        } finally {
            lock.unlock();
        }
        notifyCount(count);
    }

    /** Makes tab id the current tab. */
    public void removeTab(long id) {
        lock.lock();
        try {
            tabs();
            TabEntry tab = find(id);
            if (tab != null) {
                select(tab);
            }
        } finally {
            lock.unlock();
        }
    }

    /** Sets the url typed for tab id; the old page's title no longer applies. */
    public void updateUrl(long id, String url) {
        setUrl(id, url, true);
    }

    /** Records the page tab id navigated to, keeping the title until the page reports its own. */
    public void updateTab(long id, String url) {
        setUrl(id, url, false);
    }

    private void setUrl(long id, String url, boolean clearTitle) {
        lock.lock();
        try {
            tabs();
            database.updateUrl(id, url, clearTitle);
            TabEntry tab = find(id);
            if (tab != null) {
                tab.url = url;
                if (clearTitle) {
                    tab.title = null;
                }
            }
        } finally {
            lock.unlock();
        }
    }

    private void close(TabEntry tab) {
        database.delete(tab.id);
        int index = tabs.indexOf(tab);
        tabs.remove(tab);
        if (currentTab == tab) {
            // A tab opened from another goes back to its opener, else to its neighbour.
            TabEntry next = tab.openCount > 0 ? find(tab.openCount) : null;
            if (next == null && !tabs.isEmpty()) {
                next = tabs.get(Math.max(0, Math.min(index, tabs.size()) - 1));
            }
            select(next);
        }
    }

    private void select(TabEntry tab) {
        currentTab = tab;
        context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE).edit()
                .putLong(BrowserPreferences.KEY_CURRENT_TAB_ID, tab == null ? 0L : tab.id).apply();
    }

    private void notifyCount(final int count) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (TabListener listener : new ArrayList<>(tabListeners)) {
                    listener.onTabChanged(count);
                }
            }
        });
    }
}
