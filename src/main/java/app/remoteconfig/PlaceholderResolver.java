package app.remoteconfig;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Conditional values. A key may have a variant named key_Conditions holding an array of entries
 * {"Condition": "...", "Value": ...}; the first entry whose condition holds gives the value.
 * A condition is a list of Name==Value, Name!=Value, Name>=N or Name<=N terms joined by "&&";
 * a name is looked up in the com_ConditionPlaceholders map, then among Region, Country,
 * VersionCode, FreshInstallVersionCode and InstallDays.
 */
public final class PlaceholderResolver {

    /**
     * Where conditional arrays are read from: Firebase Remote Config or a json object.
     */
    public interface ConfigJsonSource {
        boolean hasKey(String key);

        JSONArray getJsonArray(String key);
    }

    /**
     * Reads the value of the entry whose condition holds.
     */
    public interface Listener {
        Object read(JSONObject entry);
    }

    public static final String CONDITIONS_SUFFIX = "_Conditions";

    public final ConfigSettings settings;
    public volatile ConfigJsonSource source;
    public volatile Map conditionPlaceholders;

    public PlaceholderResolver(ConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * @return the name of the first conditional variant the source holds, or null.
     */
    public String resolveKey(ConfigKey key) {
        final ConfigJsonSource source = this.source;
        if (source == null) {
            return null;
        }
        String found = ConditionEvaluator.findAvailableKey(key,
                name -> source.hasKey(name + CONDITIONS_SUFFIX), false, false);
        return found == null ? null : found + CONDITIONS_SUFFIX;
    }

    /**
     * @return what the reader makes of the first entry whose condition holds, or null.
     */
    public Object readValue(String key, Listener reader) {
        ConfigJsonSource source = this.source;
        JSONArray entries = source == null ? null : source.getJsonArray(key);
        if (entries == null) {
            return null;
        }
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null && matches(entry.optString("Condition"))) {
                return reader.read(entry);
            }
        }
        return null;
    }

    public boolean matches(String condition) {
        if (TextUtils.isEmpty(condition)) {
            return true;
        }
        for (String term : condition.split("&&")) {
            if (!matchesTerm(term.trim())) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesTerm(String term) {
        for (String op : new String[]{"==", "!=", ">=", "<="}) {
            int at = term.indexOf(op);
            if (at <= 0) {
                continue;
            }
            String actual = valueOf(term.substring(0, at).trim());
            String expected = term.substring(at + 2).trim();
            if (op.equals("==")) {
                return expected.equalsIgnoreCase(actual);
            }
            if (op.equals("!=")) {
                return !expected.equalsIgnoreCase(actual);
            }
            try {
                double a = Double.parseDouble(actual);
                double b = Double.parseDouble(expected);
                return op.equals(">=") ? a >= b : a <= b;
            } catch (NumberFormatException | NullPointerException e) {
                return false;
            }
        }
        return false;
    }

    private String valueOf(String name) {
        Map placeholders = conditionPlaceholders;
        if (placeholders != null && placeholders.get(name) != null) {
            return String.valueOf(placeholders.get(name));
        }
        switch (name) {
            case "Region":
                return settings.region;
            case "Country":
                return settings.country;
            case "VersionCode":
                return String.valueOf(settings.versionCode);
            case "FreshInstallVersionCode":
                return String.valueOf(settings.freshInstallVersionCode);
            case "InstallDays":
                return String.valueOf((System.currentTimeMillis() - settings.installTime) / 86400000L);
            default:
                return null;
        }
    }
}
