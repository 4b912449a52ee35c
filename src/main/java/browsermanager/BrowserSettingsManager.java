package browsermanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import browserdb.BrowserDbHelper;
import storage.BrowserDatabase;

/**
 * Desktop mode per host. The setting "desktop_mode_by_default" gives the default; hosts switched
 * to desktop mode against it are kept in hiddenUrls (table desktop_mode), hosts switched back in
 * shownUrls (table non_desktop_mode). BrowserDataManager hands it the application context.
 */
public final class BrowserSettingsManager {
    private static final BrowserSettingsManager INSTANCE = new BrowserSettingsManager();

    public BrowserDatabase database;
    public final Lock lock = new ReentrantLock();
    public final HashSet<String> shownUrls = new HashSet<>();
    public final HashSet<String> hiddenUrls = new HashSet<>();
    /** Desktop mode decided per host from the default, cleared when the default changes. */
    public final HashMap<String, Boolean> settingsCache = new HashMap<>();
    /** Setting values read from the preferences, cleared when the default changes. */
    public final HashMap<String, Boolean> urlSettingsCache = new HashMap<>();
    private Context context;

    private BrowserSettingsManager() {
    }

    public static BrowserSettingsManager getInstance() {
        return INSTANCE;
    }

    /** Opens the database and loads both host sets, once. */
    static void init(Context context) {
        BrowserSettingsManager manager = INSTANCE;
        manager.lock.lock();
        try {
            if (manager.context != null) {
                return;
            }
            manager.context = context;
            manager.database = new BrowserDatabase(context, BrowserDbHelper.getInstance(context));
            load(manager.database, "desktop_mode", manager.hiddenUrls);
            load(manager.database, "non_desktop_mode", manager.shownUrls);
        } finally {
            manager.lock.unlock();
        }
    }

    private static void load(BrowserDatabase database, String table, HashSet<String> hosts) {
        try (Cursor cursor = database.helper.getReadableDatabase().query(table, new String[]{"host"}, null, null,
                null, null, null)) {
            while (cursor.moveToNext()) {
                hosts.add(cursor.getString(0));
            }
        }
    }

    /** Whether pages of host open in desktop mode. */
    public boolean isTracked(String host) {
        lock.lock();
        try {
            // The hosts switched by the user come first, so a toggle takes effect at once.
            if (host != null && hiddenUrls.contains(host)) {
                return true;
            }
            if (host != null && shownUrls.contains(host)) {
                return false;
            }
            Boolean cached = settingsCache.get(host);
            if (cached == null) {
                cached = isDesktopModeByDefault();
                settingsCache.put(host, cached);
            }
            return cached;
        } finally {
            lock.unlock();
        }
    }

    private boolean isDesktopModeByDefault() {
        Boolean value = urlSettingsCache.get("desktop_mode_by_default");
        if (value == null) {
            SharedPreferences preferences = context == null ? null
                    : context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
            value = preferences != null && preferences.getBoolean("desktop_mode_by_default", false);
            urlSettingsCache.put("desktop_mode_by_default", value);
        }
        return value;
    }
}
