package app.remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks up keys and arrays in a plain json object.
 */
public final class JsonConditionSource implements PlaceholderResolver.ConfigJsonSource
{
	public final JSONObject object;

	public JsonConditionSource(JSONObject object)
	{
		this.object = object;
	}

	@Override
	public final boolean hasKey(String s)
	{
		return object.has(s);
	}

	@Override
	public final JSONArray getJsonArray(String s)
	{
		return object.optJSONArray(s);
	}
}
