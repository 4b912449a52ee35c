package feature;

/**
 * Holds the feature callback the application delegate sets at start.
 * Not final: io.bidmachine.SettingsDialogAdapter's header binder casts it to LockHelper.LockInfo.
 */
public class FeatureManager {
    public static volatile Object callback;

    private FeatureManager() {
    }
}
