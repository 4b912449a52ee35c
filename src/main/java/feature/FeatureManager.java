package feature;

/**
 * Holds the feature callback the application delegate sets at start.
 */
public final class FeatureManager {
    public static volatile Object callback;

    private FeatureManager() {
    }
}
