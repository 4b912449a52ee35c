package app.remoteconfig;

/**
 * What remote config conditions and placeholders can ask about this install.
 */
public final class ConfigSettings {
    public int versionCode;
    public String region;
    public String country;
    public long installTime;
    public int freshInstallVersionCode;
}
