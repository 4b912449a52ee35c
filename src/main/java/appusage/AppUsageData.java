package appusage;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage of the apps in a window: foreground time and launch count per app, apps with the most
 * time first.
 */
public final class AppUsageData {
    public long totalTime;
    public final List<AppUsage> apps = new ArrayList<>();

    /** One app's share. */
    public static final class AppUsage {
        public final String packageName;
        public long foregroundTime;
        public int launchCount;

        public AppUsage(String packageName) {
            this.packageName = packageName;
        }
    }
}
