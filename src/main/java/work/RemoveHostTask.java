package work;

import browsermanager.BrowserSettingsManager;

/**
 * Kind 1 takes host out of the non_desktop_mode table; callers pass no other kind.
 */
public final class RemoveHostTask implements Runnable {
    public final int kind;
    public final BrowserSettingsManager settings;
    public final String host;

    public RemoveHostTask(int kind, BrowserSettingsManager settings, String host) {
        this.kind = kind;
        this.settings = settings;
        this.host = host;
    }

    @Override
    public void run() {
        settings.database.helper.getWritableDatabase().delete("non_desktop_mode", "host = ?", new String[]{host});
    }
}
