/*
 * Wraps a SKU's JSON object and reads sku_group, type and is_active from it. Equality, hash and
 * string form all delegate to the wrapped JSONObject. JsonBuilder writes values into a JSONObject
 * held in its public field.
 */
package billing;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.fetch.FetchTypeConverter;

public class SkuJsonWrapper {

    public final JSONObject json;

    public SkuJsonWrapper(JSONObject json) {
        this.json = json;
    }

    public final String getSkuGroup() {
        // optString returns an empty string when the key is missing.
        return json.optString("sku_group");
    }

    public final int getType(){
        // A missing "type" key yields an empty string, which is still passed to
        // FetchTypeConverter.
        String type =json.optString("type");
        return FetchTypeConverter.fromTypeString(type);
    }

    public final boolean isActive() {
        // A missing key reads as false.
        return json.optBoolean("is_active");
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain SkuJsonWrapper.
        if (o == null || getClass() != o.getClass()) return false;
        SkuJsonWrapper that = (SkuJsonWrapper) o;
        return Objects.equals(json, that.json);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(json);
    }

    @Override
    @NonNull
    public final String toString() {
        return json.toString();
    }

    public static final class JsonBuilder {
        /**
         * Must be assigned before any put call; the builder never creates it.
         */
        public JSONObject json;

        public void putString(String name, String string) {
            try {
                json.put(name, string);
            } catch (JSONException e) {
                // JSONException is checked, so it is rethrown unchecked, and neither setter
                // declares throws.
                throw new RuntimeException(e);
            }
        }

        public void putBoolean(String name, boolean bool) {
            try {
                json.put(name, bool);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

    }
}
