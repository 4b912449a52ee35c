package antivirusconfig;

import android.content.Context;

import prefs.ConfigStore;

/**
 * Antivirus values kept in the "antivirus" preferences, such as the risk count the home card shows.
 */
public final class AntivirusConfigHelper {
    private static volatile AntivirusConfigHelper instance;

    public final Context context;
    public final ConfigStore configProxy = new ConfigStore("antivirus");

    private AntivirusConfigHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AntivirusConfigHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusConfigHelper.class) {
                if (instance == null) {
                    instance = new AntivirusConfigHelper(context);
                }
            }
        }
        return instance;
    }
}
