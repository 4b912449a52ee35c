/*
 * Inserts the host as a new row of the desktop_mode table through the settings' database helper,
 * on whatever thread runs the task.
 */
package jobs;

import android.content.ContentValues;

import browsermanager.BrowserSettingsManager;

/**
 * Kind 1 adds host to the desktop_mode table; callers pass no other kind.
 */
public final class AddHostTask implements Runnable {
    public final int kind;
    public final BrowserSettingsManager settings;
    public final String host;

    public AddHostTask(int kind, BrowserSettingsManager settings, String host) {
        this.kind = kind;
        this.settings = settings;
        this.host = host;
    }

    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("host", host);
        // getWritableDatabase may open or create the database file, so this belongs on a worker
        // thread, not the main thread.
        settings.database.helper.getWritableDatabase().insert("desktop_mode", null, values);
    }
}
