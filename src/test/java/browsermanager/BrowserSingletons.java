/*
 * Clears, by reflection, the static instance field of the database helper and of four managers. It
 * also clears BrowserSettingsManager's context and empties its host sets and caches, so the next
 * getInstance builds new objects on the current test's application and database.
 */
package browsermanager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import browserdb.BrowserDbHelper;

/** Each Robolectric test gets a new app and database folder: the browser's singletons start over. */
public final class BrowserSingletons {

    public static void reset() throws Exception {
        for (Class<?> cls : new Class<?>[]{BrowserDbHelper.class, BrowserDataManager.class, BookmarkManager.class,
                UrlManager.class, DownloadManager2.class}) {
            // getDeclaredField throws if a listed class has no field named instance, and the
            // calling setUp then fails.
            Field field = cls.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // The settings manager object is kept as it is: only its context and collections are
        // emptied.
        BrowserSettingsManager settings = BrowserSettingsManager.getInstance();
        Field context = BrowserSettingsManager.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(settings, null);
        settings.hiddenUrls.clear();
        settings.shownUrls.clear();
        settings.settingsCache.clear();
        settings.urlSettingsCache.clear();
    }

    private BrowserSingletons() {
    }
}
