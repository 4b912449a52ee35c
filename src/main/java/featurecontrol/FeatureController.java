package featurecontrol;

/**
 * App-wide feature state set at start: the install time (ms, 0 when unknown) read from the "main"
 * preferences.
 */
public final class FeatureController {
    private static volatile FeatureController instance;

    public volatile long installTime;

    private FeatureController() {
    }

    public static FeatureController getInstance() {
        if (instance == null) {
            synchronized (FeatureController.class) {
                if (instance == null) {
                    instance = new FeatureController();
                }
            }
        }
        return instance;
    }
}
