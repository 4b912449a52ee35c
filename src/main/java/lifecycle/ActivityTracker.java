package lifecycle;

import com.welvelix.common.activity.ThinkActivity;

import java.util.HashSet;

/**
 * The set of live activities: each ThinkActivity joins it when created and leaves it when destroyed,
 * so that a language change can rebuild every open screen.
 */
public final class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public final HashSet<ThinkActivity> activities = new HashSet<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }
}
