package browsermanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.browser.store.BookmarkStore;
import common.BackgroundExecutors;
import fancy.lib.securebrowser.model.BookmarkInfo;
import logging.Logger;

/**
 * The bookmarks. A removal from the bookmark list is first only marked: the bookmark disappears
 * from getBookmarks at once, and is deleted for good when pendingRemoveRunnable runs
 * (PENDING_REMOVE_DELAY later), unless the removals are undone before.
 */
public final class BookmarkManager {
    public static final Logger LOG = Logger.create(BookmarkManager.class);
    public static final long PENDING_REMOVE_DELAY = 4000L;
    private static volatile BookmarkManager instance;

    public final BookmarkStore store;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Lock lock = new ReentrantLock();
    public final HashSet<Long> pendingRemoves = new HashSet<>();
    public final Runnable pendingRemoveRunnable = new Runnable() {
        @Override
        public void run() {
            BackgroundExecutors.executor.execute(new Runnable() {
                @Override
                public void run() {
                    deletePendingRemoves();
                }
            });
        }
    };

    private BookmarkManager(Context context) {
        store = new BookmarkStore(context);
    }

    public static BookmarkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BookmarkManager.class) {
                if (instance == null) {
                    instance = new BookmarkManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The bookmarks not marked for removal, the most recently visited first. */
    public ArrayList<BookmarkInfo> getBookmarks() {
        ArrayList<BookmarkInfo> bookmarks = store.getBookmarks();
        lock.lock();
        try {
            Iterator<BookmarkInfo> iterator = bookmarks.iterator();
            while (iterator.hasNext()) {
                if (pendingRemoves.contains(iterator.next().id)) {
                    iterator.remove();
                }
            }
        } finally {
            lock.unlock();
        }
        return bookmarks;
    }

    /** Marks bookmark id for removal (or takes the mark back) and restarts the removal delay. */
    public void markBookmark(long id, boolean remove) {
        lock.lock();
        try {
            if (remove) {
                pendingRemoves.add(id);
            } else {
                pendingRemoves.remove(id);
            }
        } finally {
            lock.unlock();
        }
        handler.removeCallbacks(pendingRemoveRunnable);
        handler.postDelayed(pendingRemoveRunnable, PENDING_REMOVE_DELAY);
    }

    /** Removes bookmark id: marked for removal when undoable, else deleted at once. */
    public void delete(long id, boolean undoable) {
        if (undoable) {
            markBookmark(id, true);
        } else if (!store.delete(id)) {
            LOG.warn("Fail to delete bookmark, id: " + id);
        }
    }

    /** Deletes the bookmarks marked for removal. */
    public void deletePendingRemoves() {
        ArrayList<Long> ids;
        lock.lock();
        try {
            ids = new ArrayList<>(pendingRemoves);
            pendingRemoves.clear();
        } finally {
            lock.unlock();
        }
        for (long id : ids) {
            store.delete(id);
        }
    }
}
