/*
 * Runs the daily report check as a Runnable carrying its target, payload, timestamp and a kind
 * selector. For kind 0 the target is the DailyReportController and the payload a Context. It
 * compares the stored last report time with the given time against the configured interval. When a
 * report is due it collects data from each registered FeatureHandler named in "FeatureIds" and
 * tracks one analytics event per feature.
 */
package dailyreport;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.ConfigResolver;

import features.FeatureHandler;
import features.FeatureRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import logging.Logger;

import org.json.JSONArray;

import player.events.ToolbarServiceRetryHandler;

import prefs.ConfigStore;

public final class ReportTask implements Runnable {

    /**
     * Only kind 0 does any work; any other value falls through the switch and run returns without
     * effect.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final long time;

    public ReportTask(Object target, Object payload, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.time = time;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                Context context = (Context) payload;
                long now = time;
                DailyReportController controller = (DailyReportController) target;
                Logger logger = DailyReportController.log;
                ConfigStore configStore = controller.config;
                ConfigObject drConfig = ReportConfigs.getDailyReportConfig();
                // Default interval is 86,400,000 ms, one day, used when the config is absent or
                // has no "Interval".
                long value = 24 * 60 * 60 * 1000;

                if (drConfig != null) {
                    value = drConfig.getLongWithDefault(value, "Interval");
                }
                long interval = value;
                long lastReportTime = configStore.getLong(context, "last_report_time", 0L);
                // Reports when the gap has reached the interval, or when the stored time is not
                // earlier than now. The second case covers a clock moved backwards, so the check
                // cannot get stuck. Example: with a one-day interval, a last time of 1,000,000 and
                // now 50,000,000, the gap is 49,000,000, which is under 86,400,000, so nothing is
                // reported.
                if (lastReportTime >= now || now - lastReportTime >= interval) {

                    String[] featureIdArray;
                    // The time is saved before collecting, so a run that finds no ids or no data
                    // still waits a full interval before the next try.
                    configStore.putLong(context, "last_report_time", now);
                    ConfigObject config = ReportConfigs.getDailyReportConfig();

                    if (config != null) {
                        ConfigResolver resolver = config.resolver;
                        // "FeatureIds" must resolve to a JSONArray; any other value or a missing
                        // one means nothing is reported.
                        Object featureIds = resolver.getValue("FeatureIds", config.object);
                        JSONArray featureIdJson;
                        if (featureIds instanceof JSONArray) {
                            featureIdJson = (JSONArray) featureIds;
                        } else {
                            featureIdJson = null;
                        }
                        if (featureIdJson != null) {
                            featureIdArray = resolver.frcSource.toStringArray(featureIdJson, null);
                        } else {
                            featureIdArray = null;
                        }
                    } else {
                        featureIdArray = null;
                    }

                    if (featureIdArray != null && featureIdArray.length > 0) {
                        // The set removes duplicate ids so each feature is collected once; HashSet
                        // iteration order is unspecified.
                        HashSet hashSet = new HashSet(Arrays.asList(featureIdArray));
                        FeatureRegistry featureRegistry = FeatureRegistry.getInstance();
                        HashMap hashMap = featureRegistry.handlers;
                        Logger logger2 = FeatureRegistry.log;
                        String str;
                        if (hashSet.size() <= 0) {
                            str = "featureIdsToReport is null or empty";
                            logger2.error(str, null);
                        } else if (featureRegistry.dataSender == null) {
                            logger2.error("dataSender is null", null);
                        } else if (hashMap.size() <= 0) {
                            str = "mFeatureHandlers is null or empty";
                            logger2.error(str, null);
                        } else {
                            Iterator it = hashSet.iterator();
                            while (it.hasNext()) {
                                String featureId = (String) it.next();
                                if (hashMap.get(featureId) == null) {
                                    logger2.info("No mapped feature handler, featureId: " + featureId);
                                } else {
                                    // Handlers get the application context, not the one passed in.
                                    ArrayList collect = ((FeatureHandler) hashMap.get(featureId)).collect(context.getApplicationContext());
                                    if (collect == null || collect.size() <= 0) {
                                        ToolbarServiceRetryHandler.appendAndReport("No data for featureId: ", featureId, logger2);
                                    } else {
                                        HashMap map = new HashMap();
                                        Iterator it2 = collect.iterator();
                                        while (it2.hasNext()) {
                                            FeatureHandler.FeatureDataItem item = (FeatureHandler.FeatureDataItem) it2.next();
                                            // Null items mark parameter entries the handler could
                                            // not read. Items with the same key overwrite earlier
                                            // ones in the map.
                                            if (item == null) {
                                                continue;
                                            }
                                            map.put(item.key, item.value);
                                        }
                                        // For example, the preference handler's data goes out as
                                        // the event "DailyReport_PreferenceReport".
                                        AnalyticsTracker.getInstance().trackEvent("DailyReport_" + featureId, map);
                                    }
                                }
                            }
                        }
                    } else {
                        logger.debug("No ids to report");
                    }
                } else {
                    logger.debug("Within drInterval, no need to do DR");
                }
                return;
        }

    }
}
