// Stand-in for Firebase Remote Config's config container (firebase-config is not served here; the app's
// code names it by this obfuscated name): one set of config values together with its A/B experiments.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An immutable set of config values. Two containers hold the same config when their {@link #c} texts are equal.
 */
public final class b_2 {
    /** The config values, key to value. */
    public final JSONObject b;
    /** The whole container as JSON text. */
    public final String c;
    /** The A/B testing experiments that came with the values. */
    public final JSONArray d;

    private b_2(JSONObject configs, JSONArray experiments) throws JSONException {
        this.b = configs;
        this.d = experiments;
        JSONObject container = new JSONObject();
        container.put("configs_key", configs);
        container.put("abt_experiments_key", experiments);
        this.c = container.toString();
    }

    /** A builder of a container. */
    public static a_2 c() {
        return new a_2();
    }

    /**
     * Builds a container from config values; the container has no experiments.
     */
    public static final class a_2 {
        /** The config values to hold. */
        public JSONObject a = new JSONObject();

        /** The container, holding a copy of {@link #a}. */
        public b_2 a() throws JSONException {
            return new b_2(new JSONObject(a.toString()), new JSONArray());
        }
    }
}
