/*
 * Turns a remotely configured list of preference lookups into report items. Each entry under
 * "PreferenceReportParameter" in the daily report config names a SharedPreferences file, a key and
 * a type. The stored value is read as text and paired with a key built from the file and key
 * names. ReportTask calls collect when the "PreferenceReport" id is due and sends the non-null
 * items as one analytics event.
 */
package dailyreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.dispatch.StringUtils;
import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;

import features.FeatureHandler;

import java.util.ArrayList;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PreferenceReportHandler implements FeatureHandler {

    public static final Logger log = new Logger("PreferenceFeatureReportHandler");

    /**
     * Returns null when the config or its parameter array is missing, which ReportTask treats as
     * "no data". Otherwise it adds exactly one element per parameter entry, so list positions
     * match entry positions. A bad entry contributes null, and the caller skips nulls.
     */
    @Override
    public final ArrayList collect(Context context) {
        ArrayList featureDataItems = new ArrayList();
        ConfigObject dailyReportConfig = ReportConfigs.getDailyReportConfig();
        ConfigArray array = null;
        if (dailyReportConfig != null) {
            array = dailyReportConfig.getArray("PreferenceReportParameter");
        }
        Logger preferenceLog = log;
        if (array == null) {
            preferenceLog.error("Parameter for PreferenceParameter is empty.", null);
            return null;
        }
        JSONArray parameters = array.array;
        int length = parameters.length();
        for (int i = 0; i < length; i++) {
            JSONObject parameterJson = parameters.optJSONObject(i);
            // A non-object array element gives a null config, so it falls into the empty-file-name
            // branch below.
            ConfigObject preferenceConfig = parameterJson == null ? null : new ConfigObject(parameterJson, array.config);
            String fileName = preferenceConfig == null ? null : preferenceConfig.getString("file_name", null);
            if (TextUtils.isEmpty(fileName)) {
                preferenceLog.debug("FileName is empty");
                featureDataItems.add(null);
            } else {
                String key = preferenceConfig.getString("key", null);
                if (TextUtils.isEmpty(key)) {
                    preferenceLog.debug("Key is empty");
                    featureDataItems.add(null);
                } else {
                    String type = preferenceConfig.getString("type", null);
                    if (TextUtils.isEmpty(type)) {
                        preferenceLog.debug("Type is empty");
                        featureDataItems.add(null);
                    } else {
                        // Mode 0 is Context.MODE_PRIVATE.
                        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, 0);
                        if (sharedPreferences == null) {
                            preferenceLog.error("getSharedPreferences is null. FileName: " + fileName, null);
                            featureDataItems.add(null);
                        } else {
                            String value;
                            // An absent key is reported as "DEFAULT" rather than as the getter's
                            // fallback, so a missing value can be told apart from a stored 0 or
                            // false. For example,
                            // {"file_name":"settings","key":"count","type":"int"} gives "5" when 5
                            // is stored and "DEFAULT" when nothing is.
                            if (!sharedPreferences.contains(key)) {
                                value = "DEFAULT";
                            } else {
                                try {
                                    // The type string must match one of the four cases exactly,
                                    // including case.
                                    switch (type) {
                                        case "string":
                                            value = sharedPreferences.getString(key, null);
                                            break;
                                        case "int":
                                            value = String.valueOf(sharedPreferences.getInt(key, 0));
                                            break;
                                        case "long":
                                            value = String.valueOf(sharedPreferences.getLong(key, 0L));
                                            break;
                                        case "boolean":
                                            value = String.valueOf(sharedPreferences.getBoolean(key, false));
                                            break;
                                        default:
                                            preferenceLog.error("Unknown type: " + type, null);
                                            featureDataItems.add(null);
                                            // continue skips the item creation below, so an
                                            // unknown type adds only the single null.
                                            continue;
                                    }
                                } catch (ClassCastException e) {
                                    preferenceLog.error(null, e);
                                    value = "Exception: " + e.getMessage();
                                }
                            }
                            // Including the file name keeps equal keys from different preference
                            // files apart in the event map.
                            String itemKey = StringUtils.join(fileName, "__", key);
                            preferenceLog.debug("Preference FeatureDataItem Key:" + itemKey + "  value:" + value);
                            featureDataItems.add(new FeatureHandler.FeatureDataItem(itemKey, value));
                        }
                    }
                }
            }
        }
        return featureDataItems;
    }
}
