/*
 * Checks the desktop-mode switches held by BrowserSettingsManager. With the stored default turned
 * on, a host counts as tracked until it is put in shownUrls. A host written by AddHostTask shows
 * up in hiddenUrls after a reset reloads it, and after UrlStateTask and RemoveHostTask have run,
 * b.com is no longer read back. The settings manager is fetched only after
 * BrowserDataManager.getInstance, which gives it its context.
 */
package browsermanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jobs.AddHostTask;
import work.RemoveHostTask;

/** Desktop mode: the default setting, the sites switched against it, and their tables. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserSettingsManagerTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        BrowserSingletons.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void switchedSitesOverrideTheDefault() throws Exception {
        // The default is written to the preferences file before getInstance, so the managers find
        // it when they load.
        context.getSharedPreferences("secure_browser", 0).edit().putBoolean("desktop_mode_by_default", true).apply();
        BrowserDataManager.getInstance(context);
        BrowserSettingsManager settings = BrowserSettingsManager.getInstance();
        // A host with no switch follows the default.
        assertTrue(settings.isTracked("a.com"));
        // A host in shownUrls goes against the default.
        settings.shownUrls.add("a.com");
        assertFalse(settings.isTracked("a.com"));

        // Switched hosts are stored and read back when the browser opens again.
        new AddHostTask(1, settings, "b.com").run();
        // getInstance is called once more before the reset, and the reset plus getInstance
        // afterwards makes the set come from the database.
        BrowserDataManager.getInstance(context);
        BrowserSingletons.reset();
        BrowserDataManager.getInstance(context);
        settings = BrowserSettingsManager.getInstance();
        assertTrue(settings.hiddenUrls.contains("b.com"));
        // Both tasks run before the next reload, which then no longer finds b.com among the hidden
        // hosts.
        new UrlStateTask(settings, "b.com").run();
        new RemoveHostTask(1, settings, "c.com").run();
        BrowserSingletons.reset();
        BrowserDataManager.getInstance(context);
        assertFalse(BrowserSettingsManager.getInstance().hiddenUrls.contains("b.com"));
    }
}
