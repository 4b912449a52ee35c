/*
 * Singleton that serves as the app's activity lifecycle callbacks and as an AppStateController
 * observer. It forwards activity start and stop events to AppStateController, which counts them
 * and decides when the app leaves the foreground and returns. When that controller calls
 * onAppForeground, the activity is handed on to listener. Resume and pause events maintain a weak
 * reference to the current activity, which getResumedActivity returns or null.
 */
package adcore;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities: keeps the resumed one, feeds AppStateController, and tells its
 * listener when the app comes back to the front.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks, AppStateController.Observer {
    /** Hears the app come back from the background, with the activity it returns to. */
    public interface Listener {
        void onAppBackToFront(Activity activity);
    }

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public Listener listener;
    /**
     * Weak so that holding it never keeps a finished activity alive. It starts empty, so
     * getResumedActivity returns null until the first resume.
     */
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getResumedActivity() {
        return resumedActivity.get();
    }

    @Override
    public void onAppForeground(Activity activity) {
        // With no listener set, the return to the front is dropped rather than queued.
        if (listener != null) {
            listener.onAppBackToFront(activity);
        }
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // AppStateController counts started activities. A count going from zero to one after a
        // trip to the background triggers onAppForeground.
        AppStateController.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The reference is cleared only when the paused activity is the one held. If another
        // activity has already resumed by the time this pause arrives, that newer activity stays
        // in place.
        if (resumedActivity.get() == activity) {
            resumedActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Counterpart of the start call: when the count falls to zero outside a configuration
        // change, the controller reports the background.
        AppStateController.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
