package androidx.datastore.preferences.protobuf;

import org.json.JSONObject;

import app.remoteconfig.PlaceholderResolver;

/**
 * Reads a conditional remote config entry's value as text (RemoteConfigBase.getRawString).
 */
public final class h_2 implements PlaceholderResolver.Listener {
    @Override
    public Object read(JSONObject entry) {
        Object value = entry.opt("Value");
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }
}
