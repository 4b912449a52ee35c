package app.remoteconfig;

import org.json.JSONArray;

/**
 * A json array remote value.
 * It receives raw json and a {@link ConfigResolver}.
 * Each string is resolved through the resolver's local store.
 */
public final class ConfigArray
{
	/**
	 * Raw json
	 */
	public final JSONArray array;

	public final ConfigResolver config;

	public ConfigArray(JSONArray array, ConfigResolver resolver)
	{
		this.array = array;
		this.config = resolver;
	}

	@Override
	public String toString()
	{
		return array.toString();
	}

	/**
	 * Get a string from this JsonArray raw json.
	 * @param position index of value to get.
	 * @return resolved string.
	 */
	public String getLocalizedAt(int position)
	{
		String key = array.optString(position);
		return config.frcSource.resolveString(key, "");
	}
}
