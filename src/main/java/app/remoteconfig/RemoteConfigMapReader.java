/*
 * Reads a remote config string as a JSON object and flattens it into a String-to-String map. It
 * reuses RemoteConfigManager3's readiness check, test-key substitution and presence check. An
 * unready manager, a missing key or unparseable JSON all yield null.
 */
package app.remoteconfig;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class RemoteConfigMapReader {
    public static HashMap<String, String> readMap(String key) {
        Logger logger = RemoteConfigManager3.logger;
        JSONObject object = null;

        if (!RemoteConfigManager3.isReady()) {
            logger.info("Frc is not ready. Key:".concat(key));
        }
        else {
            final String remoteKey = RemoteConfigManager3.resolveTestKey(key);
            if (RemoteConfigManager3.isRemoteKeyAvailable(remoteKey)) {
                String value = RemoteConfigManager3.remoteConfig.getString(remoteKey);

                try {
                    JSONObject jSONObject = new JSONObject(value);
                    object = jSONObject;
                } catch (JSONException jSONException) {
                    logger.error(null, jSONException);
                }
            }
        }

        if (object != null) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            Iterator<String> iterator = object.keys();

            while (iterator.hasNext()) {
                String s = iterator.next();
                // optString turns numbers and nested values into text. For example,
                // {"a":1,"b":{"c":2}} gives a="1" and b="{"c":2}".
                hashMap.put(s, object.optString(s));
            }

            // An empty object such as {} also yields null instead of an empty map, so callers see
            // null for every failure.
            if (hashMap.size() > 0) {
                return hashMap;
            }
        }

        return null;
    }
}
