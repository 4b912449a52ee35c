package app.remoteconfig;

/**
 * Hands out the app's remote config.
 */
public final class RemoteConfigProvider {
    private RemoteConfigProvider() {
    }

    public static RemoteConfigManager2 getRemoteConfig() {
        return RemoteConfigManager2.getInstance();
    }
}
