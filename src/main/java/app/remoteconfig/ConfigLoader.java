package app.remoteconfig;

/**
 * Marks that the remote config controller reads Firebase Remote Config (RemoteConfigManager3);
 * RemoteConfigInitializer sets it as the controller's frcClient.
 */
public final class ConfigLoader {
}
