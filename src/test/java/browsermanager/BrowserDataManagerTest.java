/*
 * Drives the tab store behind the BrowserDataManager singleton under Robolectric. It checks the
 * current tab after tabs are opened in front or behind, closed, closed all at once and brought
 * back by undo, and what a new instance reads back from the same database. setUp clears the
 * singletons with BrowserSingletons.reset before each test, so getInstance builds a manager on
 * this test's application. The same reset in the middle of a test forces a reload from storage.
 * The listener counts are read only after the main looper has been idled.
 */
package browsermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.browser.data.BrowserPreferences;
import browsermodel.TabEntry;

/** Tabs: opening in front or behind, closing back to the opener, undo, and the stored current tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserDataManagerTest {
    private Context context;
    private BrowserDataManager manager;

    @Before
    public void setUp() throws Exception {
        // This must come before getInstance, or the manager left by an earlier test, tied to that
        // test's application, would be handed back.
        BrowserSingletons.reset();
        context = RuntimeEnvironment.getApplication();
        manager = BrowserDataManager.getInstance(context);
    }

    /**
     * Maps the tabs to their urls in list order, so the assertions check order as well as content.
     */
    private static List<String> urls(List<TabEntry> tabs) {
        List<String> urls = new ArrayList<>();
        for (TabEntry tab : tabs) {
            urls.add(tab.url);
        }
        return urls;
    }

    @Test
    public void openSwitchAndCloseTabs() throws Exception {
        final List<Integer> counts = new ArrayList<>();
        // Collects every tab count passed to onTabChanged. After idling, the test expects the
        // sequence 1, 2, 3, 2.
        manager.tabListeners.add(new BrowserDataManager.TabListener() {
            @Override
            public void onTabChanged(int tabCount) {
                counts.add(tabCount);
            }
        });
        // Opener 0L with false opens a tab in front with no opener, so it becomes the current tab.
        TabEntry a = manager.createTab("https://a.com", 0L, false);
        TabEntry b = manager.createTab("https://b.com", a.id, true);
        // A background tab leaves the current tab as it is.
        assertEquals(a.id, BrowserPreferences.getCurrentTabId(context));
        // Opened in front from a, so c becomes the stored current tab and a is its opener.
        TabEntry c = manager.createTab("https://c.com", a.id, false);
        assertEquals(c.id, BrowserPreferences.getCurrentTabId(context));
        manager.removeTab(b.id);
        assertEquals(b.id, manager.currentTab.id);
        manager.removeTab(c.id);
        // Closing a tab opened from another goes back to the opener.
        manager.setSelected(c.id, false);
        assertEquals(a.id, BrowserPreferences.getCurrentTabId(context));
        // Only a and b are left, still in the order they were created.
        assertEquals(urls(manager.getTabs()), java.util.Arrays.asList("https://a.com", "https://b.com"));
        // Runs the work waiting on the main looper so that every count has reached the listener
        // before the list is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(1, 2, 3, 2), counts);

        // The tabs and the current tab are read back from the database.
        BrowserSingletons.reset();
        // After the reset this instance holds nothing in memory, so the list and the current tab
        // must come from storage.
        BrowserDataManager reloaded = BrowserDataManager.getInstance(context);
        assertEquals(java.util.Arrays.asList("https://a.com", "https://b.com"), urls(reloaded.getTabs()));
        assertEquals(a.id, reloaded.currentTab.id);
    }

    @Test
    public void closedTabsComeBackOnUndo() {
        TabEntry a = manager.createTab("https://a.com", 0L, false);
        manager.createTab("https://b.com", 0L, false);
        // Closing a through setSelected leaves only b, while a is kept for restoreClosedTabs.
        manager.setSelected(a.id, true);
        assertEquals(java.util.Arrays.asList("https://b.com"), urls(manager.getTabs()));
        // The restored tab is added after b and becomes the current tab.
        manager.restoreClosedTabs();
        assertEquals(java.util.Arrays.asList("https://b.com", "https://a.com"), urls(manager.getTabs()));
        assertEquals("https://a.com", manager.currentTab.url);

        // closeAllTabs returns how many tabs it closed, here 2. It also clears the current tab in
        // memory and sets the stored id to 0.
        assertEquals(2, manager.closeAllTabs());
        assertTrue(manager.getTabs().isEmpty());
        assertNull(manager.currentTab);
        assertEquals(0L, BrowserPreferences.getCurrentTabId(context));
        // Undo after closing everything brings both tabs back.
        manager.restoreClosedTabs();
        assertEquals(2, manager.getTabs().size());
    }

    @Test
    public void typedUrlReplacesThePageAndItsTitle() {
        TabEntry tab = manager.createTab("https://a.com", 0L, false);
        // Sets a new url the way page navigation would, before a title is set by hand.
        manager.updateTab(tab.id, "https://a.com/page");
        tab.title = "Page";
        // Typing a new url replaces the url and clears the title set just above.
        manager.updateUrl(tab.id, "https://b.com");
        assertEquals("https://b.com", manager.getTab(tab.id).url);
        assertNull(manager.getTab(tab.id).title);
        // A tab built with null strings falls back to the label "New tab".
        assertEquals("New tab", new TabEntry(9, null, null, 0, 0).getTitle(context));
    }
}
