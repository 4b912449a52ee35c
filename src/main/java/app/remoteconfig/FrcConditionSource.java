/*
 * Gives the placeholder resolver the key and array lookups it needs by reading values directly
 * from the shared remote-config service.
 */
package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;

import logging.Logger;
import app.logging.LogHelper;

/**
 * Looks up keys and arrays in Firebase Remote Config.
 */
public final class FrcConditionSource implements PlaceholderResolver.ConfigJsonSource
{
	public final RemoteConfigManager2 manager;

	public FrcConditionSource(RemoteConfigManager2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final boolean hasKey(String s)
	{
		// Checks the key as given, while getJsonArray first maps it through the test-key
		// resolution.
		return RemoteConfigManager3.isRemoteKeyAvailable(s);
	}

	@Override
	public final JSONArray getJsonArray(String s)
	{
		Logger logger = RemoteConfigManager3.logger;
		if(!RemoteConfigManager3.isReady())
		{
			LogHelper.logWithKey("Frc is not ready. Key:", s, logger);
			return null;
		}
		String remoteKey = RemoteConfigManager3.resolveTestKey(s);
		if(!RemoteConfigManager3.isRemoteKeyAvailable(remoteKey))
		{
			return null;
		}
		String value = RemoteConfigManager3.remoteConfig.getString(remoteKey);
		try
		{
			// A stored value that is not a JSON array is logged and yields null, as does a service
			// that is not ready or a missing key.
			return new JSONArray(value);
		}
		catch(JSONException e)
		{
			logger.error(null, e);
			return null;
		}
	}
}
