/*
 * Deletes the host's row from the desktop_mode table through the settings' database on the thread
 * that runs it; the in-memory hiddenUrls set is not changed here.
 */
package browsermanager;

/**
 * Takes host out of the desktop_mode table.
 */
public final class UrlStateTask implements Runnable {
    public final BrowserSettingsManager settings;
    public final String host;

    public UrlStateTask(BrowserSettingsManager settings, String host) {
        this.settings = settings;
        this.host = host;
    }

    @Override
    public void run() {
        settings.database.helper.getWritableDatabase().delete("desktop_mode", "host = ?", new String[]{host});
    }
}
