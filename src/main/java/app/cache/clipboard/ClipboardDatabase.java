/*
 * Lazily builds the shared SQLite helper for the clipboard store, using double-checked locking on
 * the class, and registers the callback that creates the clip_content table.
 */
package app.cache.clipboard;

import android.content.Context;

import database.SQLiteHelper;

public final class ClipboardDatabase extends SQLiteHelper {
    /**
     * Declared volatile so a thread that reads it outside the lock sees a fully built helper.
     */
    public static volatile ClipboardDatabase instance;

    // Lazily creates the shared database helper.
    public static ClipboardDatabase getInstance(Context context) {
        // The unlocked check skips locking once the helper exists, and the check inside the lock
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (ClipboardDatabase.class) {
                if (instance == null) {
                    instance = new ClipboardDatabase(context, "clipboard_manager.db", 1);
                }
            }
        }
        return instance;
    }

    public ClipboardDatabase(Context context, String name, int version) {
        super(context, name, version);
    }

    @Override
    public final void registerCallbacks() {
        addCallback(new ClipboardTableCallback());
    }
}
