package app.remoteconfig;

import android.text.TextUtils;

import jm.AppContext;
import logging.Logger;
import util.DeviceLocale;

import java.util.Locale;

import org.json.JSONObject;

public final class ConfigResolver
{
	public final ConfigSettings settings;

	public final ConfigLocalStore frcSource;

	public final PlaceholderResolver jsonResolver;

	/**
	 * Language of the current device.
	 */
	public final String language;

	public ConfigResolver(ConfigLocalStore localStore, ConfigSettings settings)
	{
		String tagPrefix = Logger.TAG;
		this.settings = settings;
		this.frcSource = localStore;
		Locale locale = DeviceLocale.getLocale();
		language = locale.getLanguage().toLowerCase();
		jsonResolver = new PlaceholderResolver(settings);
	}

	/**
	 * Get a raw value of the given key from the given json object.
	 * Conditions are tried first when enabled, then language and region variants of the key.
	 * @param key key to get value from json.
	 * @param object any json object.
	 * @return the raw value, or null.
	 */
	public Object getValue(String key, JSONObject object)
	{
		return resolveValue(object, new String[]{key});
	}

	public Object resolveValue(JSONObject jsonObject, String[] strings)
	{
		if(jsonObject == null)
		{
			return null;
		}
		final PlaceholderResolver resolver = this.jsonResolver;
		Object obj = null;
		if(RemoteConfigManager2.getInstance().getBooleanByKey("com_ConditionEnabled"))
		{
			resolver.source = new JsonConditionSource(jsonObject);
			final ConfigKey key = new ConfigKey();
			key.prefix = null;
			key.keys = strings;
			key.suffixes = new String[]{null};
			final String matchedKey = resolver.resolveKey(key);
			if(!TextUtils.isEmpty(matchedKey))
			{
				obj = resolver.readValue(matchedKey, new BundleConverter());
			}
		}
		if(obj != null)
		{
			return obj;
		}
		final String language = this.language;
		ConfigKey key;
		if(RemoteConfigManager2.getInstance().getBooleanByKey("com_LanguageRegionPostfixDisabled") && !jsonObject.optBoolean("LanguageRegionPostfixEnabled"))
		{
			key = new ConfigKey(null, strings);
		}
		else
		{
			final String region = this.settings.region;
			key = new KeyCandidates(null, language, region, strings);
		}
		final String availableKey = ConditionEvaluator.findAvailableKey(key, new ConditionEvaluator.ConditionCallback()
		{
			@Override
			public final boolean isAvailable(String str)
			{
				return jsonObject.has(str);
			}
		}, false, RemoteConfigTestFlags.isTestEnabled(AppContext.context));
		return !TextUtils.isEmpty(availableKey) ? jsonObject.opt(availableKey) : obj;
	}
}
