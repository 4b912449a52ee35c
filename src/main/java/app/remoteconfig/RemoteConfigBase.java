/*
 * Reads typed remote-config values for a ConfigKey and returns the caller's default until ready is
 * set. Each getter goes through getRawString, which asks the placeholder resolver first and only
 * then falls back to the condition evaluator and the remote service. getDouble adds a second path
 * that reads doubles from the service's snapshots. Parsed JSON objects and arrays are cached by
 * key text until the caches are cleared from outside. The component fields are null until an
 * initializer fills them, so ready must be set only after they are assigned.
 */
package app.remoteconfig;

import android.text.TextUtils;

import jm.AppContext;
import logging.Logger;
import app.logging.LogHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigBase extends Dimens
{
	/**
	 * Assigned by the initializer, like the other component fields; the constructor sets only
	 * ready and the callback.
	 */
	public volatile ConfigLoader frcClient;

	public volatile ConfigLocalStore localSource;

	public ConfigSettings settings;

	public volatile ConditionEvaluator conditionEvaluator;

	public volatile PlaceholderResolver placeholderResolver;

	public ConfigResolver resolver;

	/**
	 * Keyed by ConfigKey.toString(); an entry stays until cleared, even if the remote text for
	 * that key changes.
	 */
	public final HashMap objectCache = new HashMap<>();

	public final HashMap arrayCache = new HashMap<>();

	/**
	 * Volatile, so a thread that reads true also sees the component fields written before ready
	 * was set.
	 */
	public volatile boolean ready;

	public static final Logger logger = new Logger(Logger.createTag(""));

	/**
	 * Tells whether a key is available in Firebase Remote Config.
	 */
	public final ConditionEvaluator.ConditionCallback conditionCallback;

    public RemoteConfigBase()
	{
		ready = false;

		// Answers availability directly from the remote service; the initializer hands this
		// callback to the condition evaluator.
		conditionCallback = (key) -> RemoteConfigManager3.isRemoteKeyAvailable(key);
    }

	/**
	 * Walks the nested objects named by the path parts, starting at the given index,
	 * and returns the string value of the last part.
	 */
	public static String resolveNested(ConfigObject configObject, String[] parts, int index)
	{
		// Needs at least two parts. With parts {"a","b","c"} and index 1, it reads "b" as a nested
		// object of configObject, recurses with index 2, and returns getString("c") from that
		// child. Any part that is missing or not a JSON object yields null.
		if(parts.length >= 2 && index < parts.length)
		{
			if(index == parts.length - 1)
			{
				return configObject.getString(parts[index], null);
			}
			String part = parts[index];
			ConfigResolver configResolver = configObject.resolver;
			Object obj = configResolver.getValue(part, configObject.object);
			JSONObject json;
			if(obj instanceof JSONObject)
			{
				json = (JSONObject)obj;
			}
			else
			{
				json = null;
			}
			ConfigObject child;
			if(json == null)
			{
				child = null;
			}
			else
			{
				child = new ConfigObject(json, configResolver);
			}
			if(child != null)
			{
				return resolveNested(child, parts, index + 1);
			}
		}
		return null;
	}

	/**
	 * Get a boolean from the {@link ConfigLocalStore} registered in this controller.
	 * @param key the key.
	 * @param defVal the default value.
	 * @return the value.
	 */
	@Override
	public final boolean getBoolean(ConfigKey key, boolean defVal)
	{
		// Before initialization no component can be read, so the default is returned.
		if(!ready)
		{
			logger.debug("getBoolean. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue: " + defVal);
			return defVal;
		}

		final String str = getRawString(key);
		if(!TextUtils.isEmpty(str))
		{
			// Empty or missing raw text keeps the default; otherwise the local store converts the
			// text.
			return localSource.toBoolean(str, defVal);
		}

		return defVal;
	}

	/**
	 * Get a string from the {@link ConfigLocalStore} registered in this controller.
	 * @param key the key.
	 * @param defValue the default value.
	 * @return the value.
	 */
	@Override
	public final String getString(ConfigKey key, String defValue)
	{
		if(!ready)
		{
			logger.debug("getString. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue:" + defValue);
			return defValue;
		}

		final String str = getRawString(key);
		if(!TextUtils.isEmpty(str))
		{
			// The local store resolves the raw text, falling back to defValue.
			return localSource.resolveString(str, defValue);
		}

		return defValue;
	}

	/**
	 * Get an array of strings from the {@link ConfigLocalStore} registered in this controller.
	 * @param key the key.
	 * @param defValue the default value.
	 * @return the value array.
	 */
	public final String[] getStringArray(ConfigKey key, String[] defValue)
	{
		if(!ready)
		{
			logger.debug("getStringArray. RemoteConfigController is not ready, return default. Key: " + key);
			return defValue;
		}
		// A missing or unparsable array gives defValue; cached arrays are reused.
		final ConfigArray configArray = getJsonArray(key);
		if(configArray == null)
		{
			return defValue;
		}
		return localSource.toStringArray(configArray.array, defValue);
	}

	/**
	 * Get a double, from the local placeholders or from Firebase Remote Config.
	 * @param key the key.
	 * @param defValue the default value.
	 * @return the value.
	 */
	@Override
	public final double getDouble(ConfigKey key, double defValue)
	{
		if(!ready)
		{
			logger.debug("getLong. RemoteConfigController is not ready, return default. Key: " + key + ", defaultValue:" + defValue);
			return defValue;
		}
		final String str = getRawString(key);
		// An empty raw string sends the lookup to the service snapshots, read as a double rather
		// than as text.
		final boolean d = TextUtils.isEmpty(str);
		Double defaultsValue = null;
		if(d)
		{
			// Condition pass.
			final ConditionEvaluator evaluator = this.conditionEvaluator;
			final boolean testEnabled = RemoteConfigTestFlags.isTestEnabled(AppContext.context);
			// If no available key is found, control falls through and returns defValue.
			String availableKey = ConditionEvaluator.findAvailableKey(key, evaluator.callback, false, testEnabled);
			if(!TextUtils.isEmpty(availableKey))
			{
				if(!RemoteConfigManager3.isReady())
				{
					LogHelper.logWithKey("Frc is not ready. Key:", availableKey, RemoteConfigManager3.logger);
					return defValue;
				}
				String remoteKey = RemoteConfigManager3.resolveTestKey(availableKey);
				if(!RemoteConfigManager3.isRemoteKeyAvailable(remoteKey))
				{
					return defValue;
				}
				cl.RemoteConfigCache handler = RemoteConfigManager3.remoteConfig.cache;
				// The activated snapshot is tried first; a JSON error or an absent container moves
				// on to the defaults snapshot.
				configcache.RemoteConfigSnapshot activatedCache = handler.activeSnapshot;
				com.google.firebase.remoteconfig.internal.b_2 activated = activatedCache.getContainer();
				Double activatedValue;
				if(activated != null)
				{
					try
					{
						activatedValue = activated.b.getDouble(remoteKey);
					}
					catch(JSONException e)
					{
						activatedValue = null;
					}
				}
				else
				{
					activatedValue = null;
				}
				if(activatedValue != null)
				{
					// Listeners are notified only when the activated snapshot supplies the value,
					// not for defaults.
					handler.notifyListeners(remoteKey, activatedCache.getContainer());
					return activatedValue;
				}
				com.google.firebase.remoteconfig.internal.b_2 defaults = handler.defaultsSnapshot.getContainer();
				if(defaults != null)
				{
					try
					{
						defaultsValue = defaults.b.getDouble(remoteKey);
					}
					catch(JSONException e)
					{
					}
				}
				if(defaultsValue != null)
				{
					return defaultsValue;
				}
				// Neither snapshot had a double for the key, so it is logged as missing and
				// defValue is returned.
				cl.RemoteConfigCache.logMissingValue(remoteKey, "Double");
				return defValue;
			}
		}
		else
		{
			final ConfigLocalStore store = localSource;
			// A value the local store treats as null keeps the default.
			if(!store.isNullValue(str))
			{
				// The text is trimmed and has placeholders replaced before parsing; a parse
				// failure is logged and gives defValue.
				String value = store.replacePlaceholders(str.trim());
				try
				{
					return Double.parseDouble(value);
				}
				catch(NumberFormatException e)
				{
					ConfigLocalStore.logger.error(null, e);
					return defValue;
				}
			}
		}
		return defValue;
	}

	/**
	 * Returns the first non-empty text from two sources: the placeholder resolver's match for the
	 * key, then the remote service value for the key the condition evaluator finds available.
	 * Returns null when neither gives text or the service is not ready.
	 */
	public final String getRawString(ConfigKey key)
	{
		// Replace placeholder.
		final String str = placeholderResolver.resolveKey(key);
		final String str2;
		if(!TextUtils.isEmpty(str))
		{
			str2 = (String)placeholderResolver.readValue(str, new androidx.datastore.preferences.protobuf.h_2());
		}
		else str2 = null;
		if(!TextUtils.isEmpty(str2))
		{
			return str2;
		}

		// Condition pass.
		final ConditionEvaluator evaluator = this.conditionEvaluator;
		final boolean testEnabled = RemoteConfigTestFlags.isTestEnabled(AppContext.context);
		String availableKey = ConditionEvaluator.findAvailableKey(key, evaluator.callback, false, testEnabled);
		if(!TextUtils.isEmpty(availableKey))
		{
			if(!RemoteConfigManager3.isReady())
			{
				LogHelper.logWithKey("Frc is not ready. Key:", availableKey, RemoteConfigManager3.logger);
				return null;
			}
			String remoteKey = RemoteConfigManager3.resolveTestKey(availableKey);
			if(RemoteConfigManager3.isRemoteKeyAvailable(remoteKey))
			{
				// Service text is trimmed; text from the placeholder step is returned as read.
				return RemoteConfigManager3.remoteConfig.getString(remoteKey).trim();
			}
		}
		return null;
	}

	@Override
	public final ConfigObject getRawJsonObject(ConfigKey key, ConfigObject defValue)
	{
		if(ready)
		{
			final String s = getRawString(key);
			if (!TextUtils.isEmpty(s))
			{
				// The cache is checked only after getRawString returns text, so an empty value
				// yields defValue even if a cached object exists.
				final String keyString = key.toString();
				if (objectCache.containsKey(keyString))
				{
					return (ConfigObject) objectCache.get(keyString);
				} else
				{
					JSONObject json;
					try
					{
						json = new JSONObject(s);
					} catch (JSONException e)
					{
						try
						{
							// Text that is not valid JSON is retried after URL decoding as UTF-8;
							// if that also fails, the first parse error is logged.
							json = new JSONObject(URLDecoder.decode(s, "UTF-8"));
						} catch (JSONException | UnsupportedEncodingException e2)
						{
							logger.error(null, e);
							return defValue;
						}
					}
					final ConfigObject configObject = new ConfigObject(json, resolver);
					objectCache.put(keyString, configObject);
					return configObject;
				}
			} else
			{
				return defValue;
			}
		}
		logger.debug("getRawJSONObject. RemoteConfigController is not ready, return default");
		return defValue;
	}

	public final ConfigArray getJsonArray(ConfigKey key)
	{
		if(ready)
		{
			final String s = getRawString(key);
			if(TextUtils.isEmpty(s))
			{
				return null;
			}
			// Same cache rules as getRawJsonObject, using arrayCache; a failed parse returns null
			// and caches nothing.
			final String s2 = key.toString();
			if(arrayCache.containsKey(s2))
			{
				return (ConfigArray)arrayCache.get(s2);
			}

			JSONArray array;
			try
			{
				array = new JSONArray(s);
			}
			catch(JSONException e)
			{
				try
				{
					array = new JSONArray(URLDecoder.decode(s, "UTF-8"));
				}
				catch(JSONException | UnsupportedEncodingException e2)
				{
					logger.error(null, e);
					return null;
				}
			}
			final ConfigArray configArray = new ConfigArray(array, resolver);
			arrayCache.put(s2, configArray);
			return configArray;
		}
		logger.debug("getJsonArray. RemoteConfigController is not ready, return default");
		return null;
	}

	@Override
	public final boolean getBooleanByKey(String key)
	{
		if(ready)
		{
			// Reads the key directly, without the placeholder or condition lookup.
			if(!RemoteConfigManager3.isReady())
			{
				RemoteConfigManager3.logger.debug("Frc is not ready, key:".concat(key));
				return false;
			}
			if(RemoteConfigManager3.isRemoteKeyAvailable(key))
			{
				cl.RemoteConfigCache handler = RemoteConfigManager3.remoteConfig.cache;
				Pattern falsePattern = cl.RemoteConfigCache.FALSE_PATTERN;
				Pattern truePattern = cl.RemoteConfigCache.TRUE_PATTERN;
				configcache.RemoteConfigSnapshot activatedCache = handler.activeSnapshot;
				// The activated text is matched against the true pattern, then the false pattern.
				// Text matching neither falls through to the defaults snapshot, and listeners are
				// notified only for activated matches.
				String activated = cl.RemoteConfigCache.getString(activatedCache, key);
				if(activated != null)
				{
					if(truePattern.matcher(activated).matches())
					{
						handler.notifyListeners(key, activatedCache.getContainer());
						return true;
					}
					if(falsePattern.matcher(activated).matches())
					{
						handler.notifyListeners(key, activatedCache.getContainer());
						return false;
					}
				}
				String defaults = cl.RemoteConfigCache.getString(handler.defaultsSnapshot, key);
				if(defaults != null)
				{
					if(truePattern.matcher(defaults).matches())
					{
						return true;
					}
					if(falsePattern.matcher(defaults).matches())
					{
						return false;
					}
				}
				// No snapshot held text matching either pattern, so the result is false.
				cl.RemoteConfigCache.logMissingValue(key, "Boolean");
				return false;
			}
			return false;
		}
		logger.debug("getPrimitiveBoolean. RemoteConfigController is not ready, return false. Key: ".concat(key));
		return false;
	}

	public final void refreshFromServer()
	{
		if(!ready)
		{
			logger.error("Not ready. Skip refreshFromServer", null);
			return;
		}
		// Fetching is skipped when the service is not ready or has no instance.
		if(RemoteConfigManager3.isReady() && RemoteConfigManager3.remoteConfig != null)
		{
			RemoteConfigManager3.fetchAndActivate();
		}
	}

	public final void applyPlaceholders()
	{
		// Cache condition placeholders.
		final HashMap map = RemoteConfigMapReader.readMap("com_ConditionPlaceholders");
		// The same condition map object is shared by both resolvers, so later changes to it show
		// in each.
		placeholderResolver.conditionPlaceholders = map;

		// Cache normal placeholders.
		final ConfigLocalStore store = localSource;
		store.placeholders = RemoteConfigMapReader.readMap("com_Placeholders");

		// The json resolver uses the same condition placeholders.
		resolver.jsonResolver.conditionPlaceholders = map;
	}

}
