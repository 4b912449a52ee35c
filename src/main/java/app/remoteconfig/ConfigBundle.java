package app.remoteconfig;

import app.startup.ConfigPolicy;

/**
 * Holds the objects needed to initialize and refresh the remote configuration.
 */
public final class ConfigBundle
{
	public final RemoteConfigManager2 remoteConfig;

	public final ConfigSettings settings;

	public final ConfigPolicy configValues;

	public ConfigBundle(RemoteConfigManager2 remoteConfig, ConfigSettings settings, ConfigPolicy configValues)
	{
		this.remoteConfig = remoteConfig;
		this.settings = settings;
		this.configValues = configValues;
	}
}
