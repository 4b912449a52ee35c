package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

/**
 * A json object remote value.
 * It receives raw json and a {@link ConfigResolver}.
 * Values are looked up through {@link ConfigResolver#getValue(String, JSONObject)}.
 */
public final class ConfigObject
{
	/**
	 * Raw json
	 */
	public final JSONObject object;

	static
	{
		String tagPrefix = Logger.TAG;
	}

	public final ConfigResolver resolver;

	public ConfigObject(JSONObject json, ConfigResolver resolver)
	{
		this.object = json;
		this.resolver = resolver;
	}

	@Override
	public String toString()
	{
		return object.toString();
	}

	/**
	 * Get an int64 from this JsonObject raw json.
	 * @param key key to get value from json.
	 * @param defVal default value.
	 * @return value.
	 */
	public long getLong(String key, long defVal)
	{
		Object obj = resolver.getValue(key, this.object);
		Long l = null;
		if(obj instanceof Long)
		{
			l = (Long)obj;
		}
		else if(obj instanceof Number)
		{
			l = ((Number)obj).longValue();
		}
		else if(obj instanceof String)
		{
			try
			{
				l = (long)Double.parseDouble((String)obj);
			}
			catch(NumberFormatException nfe)
			{
				l = null;
			}
		}
		return l != null ? l : defVal;
	}

	/**
	 * Get an int32 from this JsonObject raw json.
	 * @param key key to get value from json.
	 * @param defVal default value.
	 * @return value.
	 */
	public int getInt(String key, int defVal)
	{
		Object obj = resolver.getValue(key, this.object);
		Integer i = null;
		if(obj instanceof Integer)
		{
			i = (Integer)obj;
		}
		else if(obj instanceof Number)
		{
			i = ((Number)obj).intValue();
		}
		else if(obj instanceof String)
		{
			try
			{
				i = (int)Double.parseDouble((String)obj);
			}
			catch(NumberFormatException nfe)
			{
				i = null;
			}
		}
		return i != null ? i : defVal;
	}

	/**
	 * Get a string from this JsonObject raw json.
	 * @param key key to get value from json.
	 * @param defVal default value.
	 * @return the string.
	 */
	public String getString(String key, String defVal)
	{
		Object obj = resolver.getValue(key, this.object);
		String str = null;
		if(obj instanceof String)
		{
			str = (String)obj;
		}
		else if(obj != null)
		{
			str = String.valueOf(obj);
		}
		return str != null ? str : defVal;
	}

	/**
	 * Get a nested {@link ConfigArray} from this JsonObject raw json.
	 * @param key key to get value from json.
	 * @return the array, or null if there is none.
	 */
	public ConfigArray getArray(String key)
	{
		Object obj = resolver.getValue(key, this.object);
		if(!(obj instanceof JSONArray))
		{
			obj = null;
		}
		final JSONArray array = (JSONArray)obj;
		if(array == null)
		{
			return null;
		}
		return new ConfigArray(array, resolver);
	}

	/**
	 * Get a boolean from this JsonObject raw json.
	 * @param key key to get value from json.
	 * @return the value, false by default.
	 */
	public boolean getBoolean(String key)
	{
		Object obj = resolver.getValue(key, this.object);
		String str = null;
		if(obj instanceof String)
		{
			str = (String)obj;
		}
		else if(obj != null)
		{
			str = String.valueOf(obj);
		}
		return resolver.frcSource.toBoolean(str != null ? str : null, false);
	}

	public long getLongWithDefault(long defVal, String key)
	{
		Object obj = resolver.getValue(key, this.object);
		String str = null;
		if(obj instanceof String)
		{
			str = (String)obj;
		}
		else if(obj != null)
		{
			str = String.valueOf(obj);
		}
		return resolver.frcSource.toLong(defVal, str != null ? str : null);
	}
}
