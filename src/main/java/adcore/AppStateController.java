package adcore;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Tells whether the app is in the foreground, from the activities ActivityTracker sees start and
 * stop, and tells its observers when that changes.
 */
public final class AppStateController {
    /** Hears the app go to the background and come back. */
    public interface Observer {
        void onAppForeground(Activity activity);

        void onAppBackground();
    }

    private static final AppStateController INSTANCE = new AppStateController();

    public final ArrayList<Observer> observers = new ArrayList<>();
    private int startedActivities;
    private boolean wasInBackground;

    private AppStateController() {
    }

    public static AppStateController getInstance() {
        return INSTANCE;
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1 && wasInBackground) {
            wasInBackground = false;
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onAppForeground(activity);
            }
        }
    }

    void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        // A configuration change restarts the activity at once: that is no trip to the background
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            wasInBackground = true;
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onAppBackground();
            }
        }
    }
}
