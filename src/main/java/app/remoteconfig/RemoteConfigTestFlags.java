package app.remoteconfig;

import android.content.ContextWrapper;

import prefs.ConfigStore;

/**
 * Provides flags for testing and verifying the remote configuration
 */
public final class RemoteConfigTestFlags
{
	public static final ConfigStore preferences = new ConfigStore("app_remote_config");

	public static boolean isTestEnabled(ContextWrapper wrapper)
	{
		return preferences.getBoolean(wrapper, "test_enabled", false);
	}
}
