/*
 * Each test resets the browser singletons and starts with two bookmarks inserted into the
 * manager's store. The list from getBookmarks is checked against the store, which can still hold a
 * bookmark that is no longer listed. Marking a bookmark hides it from the list, and unmarking
 * brings it back. A pending delete needs deletePendingRemoves before the row leaves the store.
 */
package browsermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fancy.lib.securebrowser.model.BookmarkInfo;

/** Bookmarks removed from the list vanish at once, come back on undo, and are deleted after the delay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookmarkManagerTest {
    private BookmarkManager manager;

    @Before
    public void setUp() throws Exception {
        // Clears the shared instances so each test gets a new manager and store with only these
        // two bookmarks.
        BrowserSingletons.reset();
        manager = BookmarkManager.getInstance(RuntimeEnvironment.getApplication());
        manager.store.insert(new BookmarkInfo(1, "https://a.com", "A", 10, 10));
        manager.store.insert(new BookmarkInfo(2, "https://b.com", "B", 20, 30));
    }

    private List<String> listed() {
        List<String> urls = new ArrayList<>();
        for (BookmarkInfo bookmark : manager.getBookmarks()) {
            urls.add(bookmark.url);
        }
        return urls;
    }

    @Test
    public void removalIsUndoableUntilDeleted() {
        // The most recently visited first.
        assertEquals(java.util.Arrays.asList("https://b.com", "https://a.com"), listed());
        // Marking hides bookmark 2 from the list while its row stays in the store.
        manager.markBookmark(2, true);
        assertEquals(java.util.Arrays.asList("https://a.com"), listed());
        assertNotNull(manager.store.findByUrl("https://b.com"));
        // Unmarking lists it again.
        manager.markBookmark(2, false);
        assertEquals(2, listed().size());

        manager.delete(1, true);
        // Passing true to delete defers the removal, and this call carries it out, so the row is
        // gone afterwards.
        manager.deletePendingRemoves();
        assertNull(manager.store.findByUrl("https://a.com"));
        assertEquals(java.util.Arrays.asList("https://b.com"), listed());
    }

    @Test
    public void lookupIsByExactUrl() {
        // Lookup needs the exact URL: a trailing slash gives no match, and a null URL returns
        // null.
        assertNull(manager.store.findByUrl("https://b.com/"));
        assertNull(manager.store.findByUrl(null));
        // Passing false to delete removes the row at once, with no pending step.
        manager.delete(2, false);
        assertNull(manager.store.findByUrl("https://b.com"));
    }
}
