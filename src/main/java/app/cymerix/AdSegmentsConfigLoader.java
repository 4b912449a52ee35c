/*
 * Builds a SegmentConfig from the remote config object ads/EcpmSegments, and returns a default
 * SegmentConfig when that object is missing or any part fails validation. The mode decides whether
 * segment switching waits for an impression count or for a time span. Each entry of the segments
 * array becomes a CymeRix holding a name, an eCPM threshold and per-format ad unit ids. The list
 * is sorted by descending threshold, which AdSegmentsController.applySegment relies on when it
 * takes the first threshold below the measured eCPM.
 */
package app.cymerix;

import android.text.TextUtils;

import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.json.JSONObject;

public final class AdSegmentsConfigLoader {

    public static final Logger LOG = new Logger("AdSegmentsRemoteConfigHelper");

    public static SegmentConfig loadConfig() {
        SegmentConfig resultSegment;

        final ConfigObject configObject = RemoteConfigManager2.getInstance().getConfigObject("ads", "EcpmSegments", null);
        if (configObject == null) {
            LOG.info("No ads_EcpmSegments configured");

            resultSegment = new SegmentConfig();

            return resultSegment;
        }

        final String mode = configObject.getString("mode", null);
        int count = 0;
        long duration = 0;
        String modeStr;
        // The mode is matched ignoring case but stored as lowercase "count" or "duration", which
        // matters because the controller compares it case-sensitively; only the field for the
        // chosen mode is read, and the other stays 0.
        if ("count".equalsIgnoreCase(mode)) {
            count = configObject.getInt("count_value", 1);
            modeStr = "count";
        } else if ("duration".equalsIgnoreCase(mode)) {
            // Defaults to 86400000 ms, one day, when duration_value is missing.
            duration = configObject.getLongWithDefault(86400000L, "duration_value");
            modeStr = "duration";
        } else {
            LOG.error("Error config format, unexpected mode: " + mode, null);

            resultSegment = new SegmentConfig();

            return resultSegment;
        }

        final String mediationName = configObject.getString("mediation", null);
        if (TextUtils.isEmpty(mediationName)) {
            LOG.error("Error config format, unexpected mediation: " + mediationName, null);

            resultSegment = new SegmentConfig();

            return resultSegment;
        }

        final ConfigArray segments = configObject.getArray("segments");
        // An absent or empty segments array rejects the whole config.
        if (segments == null || segments.array.length() <= 0) {
            LOG.error("Error config format, unexpected segments: " + segments, null);

            resultSegment = new SegmentConfig();

            return resultSegment;
        }

        // Basic verification passed
        resultSegment = new SegmentConfig(duration, modeStr, mediationName, count);
        {
            // Segments are collected here first, so a bad entry can abort without touching
            // resultSegment's list.
            List<CymeRix> list = new ArrayList<>();

            for (int i = 0, limit = segments.array.length(); i < limit; i++) {
                JSONObject segmentJson = segments.array.optJSONObject(i);
                ConfigObject segmentObj = segmentJson == null ? null : new ConfigObject(segmentJson, segments.config);
                // One entry that is not a JSON object discards every segment and returns the
                // default config; there is no partial result.
                if (segmentObj == null) {
                    LOG.error("Error config format, unexpected segment at index " + i, null);

                    resultSegment = new SegmentConfig();

                    return resultSegment;
                }

                String segmentName = segmentObj.getString("name", null);

                // The ecpm value may be stored as a number or as a numeric string
                Object ecpmValue = segmentObj.resolver.getValue("ecpm", segmentObj.object);
                // A missing or unparsable ecpm becomes 0.0; for example, the string "3.5" gives
                // 3.5 and "abc" gives 0.0.
                Double segmentEcpm;
                if (ecpmValue instanceof Double) {
                    segmentEcpm = (Double) ecpmValue;
                } else if (ecpmValue instanceof Number) {
                    segmentEcpm = ((Number) ecpmValue).doubleValue();
                } else if (ecpmValue instanceof String) {
                    try {
                        segmentEcpm = Double.valueOf((String) ecpmValue);
                    } catch (NumberFormatException e) {
                        segmentEcpm = null;
                    }
                } else {
                    segmentEcpm = null;
                }
                if (segmentEcpm == null) {
                    segmentEcpm = 0.0d;
                }

                String interstitialAdId = segmentObj.getString("interstitial", null);

                segmentObj.getString("rewarded", null);

                String nativeAdId = segmentObj.getString("native", null);

                String bannerAdId = segmentObj.getString("banner", null);

                String appOpenAdId = segmentObj.getString("app_open", null);
                String appOpenAdmobAdId = segmentObj.getString("app_open_admob_fallback", null);
                boolean enableFallback = segmentObj.getBoolean("app_open_admob_always_fallback");

                segmentObj.getString("rewarded_interstitial", null);

                CymeRix segment = new CymeRix(
                        segmentName,
                        segmentEcpm,
                        interstitialAdId,
                        nativeAdId,
                        bannerAdId,
                        appOpenAdId,
                        appOpenAdmobAdId,
                        enableFallback
                );

                // After the loop, sorting with SegmentComparator(0) puts higher thresholds first,
                // so thresholds 0.5, 5, 2 become 5, 2, 0.5.
                list.add(segment);
            }

            // Descending arrange
            list.sort(new SegmentComparator(0));

            // List copy
            List<CymeRix> copyList = resultSegment.segments;
            {
                // The config's own segments list is cleared and refilled rather than replaced, so
                // it holds exactly the sorted segments.
                copyList.clear();

                copyList.addAll(list);
            }
        }

        return resultSegment;
    }

}
