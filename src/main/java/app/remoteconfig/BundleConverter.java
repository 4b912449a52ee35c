package app.remoteconfig;

import org.json.JSONObject;

/**
 * Reads a conditional entry's value as it is stored (ConfigResolver's json lookups).
 */
public final class BundleConverter implements PlaceholderResolver.Listener {
    @Override
    public Object read(JSONObject jsonObject) {
        return jsonObject.opt("Value");
    }
}
