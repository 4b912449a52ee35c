/*
 * Tracks interstitial impressions and moves the user into the eCPM segment that matches their
 * average revenue, saving its progress in the "ad_segment_config" preferences. A shared singleton
 * holds the context, listener, SegmentConfig and SegmentState, and these must be set before
 * restoreSegment runs or any impression arrives. Each interstitial impression adds its revenue and
 * a count to SegmentState. Once the configured count or duration is reached, applySegment computes
 * the eCPM, picks a segment, saves its name and reports the change to the listener. restoreSegment
 * recovers a previously saved segment by its name.
 */
package app.cymerix;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import logging.Logger;

import app.ads.CymeRixHandler;
import app.adtype.AdType;

import v8.AdImpressionListener;

public final class AdSegmentsController {

    public static final Logger LOG = new Logger("AdSegmentsController");

    public Context context;
    public CymeRixHandler.OnSegmentChangedListener listener;

    /**
     * Null until a segment is restored or applied, and set back to null when no segment matches.
     */
    public CymeRix currentSegment;
    public SegmentConfig config;
    /**
     * The running measurement, which applySegment reads and reset clears.
     */
    public SegmentState state;

    /**
     * Volatile makes the double-checked lazy creation in getInstance publish a fully built
     * instance to other threads.
     */
    public static volatile AdSegmentsController instance;
    public static AdSegmentsController getInstance() {
        if (instance == null) {
            synchronized (AdSegmentsController.class) {
                if (instance == null) {
                    instance = new AdSegmentsController();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up the saved segment_name in config.segments; a name with no match, such as a segment
     * no longer present in config, is erased from preferences. An empty or absent name returns
     * null and leaves currentSegment unchanged.
     */
    public final CymeRix restoreSegment() {
        CymeRix matchedSegment = null;

        SharedPreferences sharedPrefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
        String segmentName = sharedPrefs == null ? null : sharedPrefs.getString("segment_name", null);
        if (!TextUtils.isEmpty(segmentName)) {
            List<CymeRix> listImmutable = Collections.unmodifiableList(config.segments);
            for (CymeRix segment : listImmutable) {
                if (segmentName.equals(segment.name)) {
                    matchedSegment = segment;
                    break;
                }
            }

            if (matchedSegment != null) {
                LOG.info("Found segment, name: " + matchedSegment.name + ", ecpmThreshold: " + matchedSegment.ecpmThreshold);

                currentSegment = matchedSegment;
            } else {
                LOG.info("Do not find segment");

                currentSegment = null;

                SharedPreferences.Editor editor = sharedPrefs == null ? null : sharedPrefs.edit();
                if (editor != null) {
                    editor.putString("segment_name", null);
                    editor.apply();
                }
            }
        }

        return matchedSegment;
    }

    // --- Impression tracking
    public final AdImpressionListener impressionListener = new AdImpressionListener() {
        @Override
        public final void onImpression(jn.ImpressionData impression) {
            AdSegmentsController controller = AdSegmentsController.this; // Shortcut

            // Only interstitial impressions count, and only while the config is valid; other ad
            // types change nothing.
            if (AdType.valueOf(impression.adType) == AdType.Interstitial) {
                if (controller.config.isValid()) {
                    long now;

                    now = controller.state.beginTime;
                    // A beginTime of 0 means no measurement is running, so the first counted
                    // impression starts the clock and saves it.
                    if (now <= 0) {
                        now = System.currentTimeMillis();
                        controller.state.beginTime = now;

                        // Cache beginTime
                        SharedPreferences sharedPrefs = controller.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPrefs == null ? null : sharedPrefs.edit();
                        if (editor != null) {
                            editor.putLong("interstitial_begin_time", now);
                            editor.apply();
                        }
                    }

                    // Cal revenueSum
                    controller.state.revenueSum += impression.revenue;

                    // Cache revenueSum
                    SharedPreferences sharedPrefs = controller.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs == null ? null : sharedPrefs.edit();
                    if (editor != null) {
                        // The sum is stored as a string to keep full double precision, since
                        // SharedPreferences has no double setter.
                        editor.putString("interstitial_revenue_sum", String.valueOf(controller.state.revenueSum));
                        editor.apply();
                    }

                    // Cal impressionCount
                    controller.state.impressionCount++;

                    // Cache impressionCount
                    sharedPrefs = controller.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                    editor = sharedPrefs == null ? null : sharedPrefs.edit();
                    if (editor != null) {
                        editor.putInt("interstitial_impression_count", controller.state.impressionCount);
                        editor.apply();
                    }

                    // Params cal completed
                    if ("count".equals(controller.config.mode)) {
                        // The count includes the impression just added, so with a threshold of 3
                        // the third interstitial triggers applySegment; it keeps triggering on
                        // every later impression until a match resets the state.
                        if (controller.state.impressionCount >= controller.config.count) {
                            applySegment(controller);
                        } else {
                            LOG.info("Impression count does NOT meet requirement, count: " + controller.state.impressionCount + ", threshold: " + controller.config.count);
                        }
                    } else if ("duration".equals(controller.config.mode)) {
                        // Measures the time since the first counted impression; with a duration of
                        // 86400000 ms, an impression exactly one day after beginTime qualifies
                        // because the check is >=.
                        long durationDiff = System.currentTimeMillis() - controller.state.beginTime;
                        if (durationDiff >= controller.config.duration) {
                            applySegment(controller);
                        } else {
                            LOG.info("Duration does NOT meet requirement, duration: " + durationDiff + ", threshold: " + controller.config.duration);
                        }
                    } else {
                        // A mode other than the two the loader produces only logs this line, and
                        // the counters keep growing.
                        LOG.info("Unknown cymeRixMode: " + controller.config.mode);
                    }
                }
            }
        }
    };

    /**
     * Picks the first segment whose threshold lies strictly below the eCPM, the average revenue per
     * thousand impressions. Segments arrive sorted by descending threshold, so this is the highest
     * such threshold. With thresholds 5, 2 and 0.5, an eCPM of 3 picks 2, and an eCPM of exactly
     * 2 picks 0.5.
     */
    public static void applySegment(AdSegmentsController controller) {
        CymeRix matchedSegment = null;

        // Average per thousand impressions, e.g. a sum of 0.006 over 3 impressions gives 2.
        double ecpm = controller.state.revenueSum / controller.state.impressionCount * 1000;

        List<CymeRix> listImmutable = Collections.unmodifiableList(controller.config.segments);
        for (CymeRix segment : listImmutable) {
            if (ecpm > segment.ecpmThreshold) {
                matchedSegment = segment;
                break;
            }
        }

        // Captured before currentSegment changes, so the listener receives both the old and the
        // new segment.
        CymeRix originSegment = controller.currentSegment;
        if (matchedSegment != null) {
            LOG.info("Found segment, name: " + matchedSegment.name + ", ecpmThreshold: " + matchedSegment.ecpmThreshold);

            controller.currentSegment = matchedSegment;

            SharedPreferences sharedPrefs = controller.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs == null ? null : sharedPrefs.edit();
            if (editor != null) {
                editor.putString("segment_name", matchedSegment.name);
                editor.apply();
            }

            // Only a match restarts measurement; on no match the counters remain, so the next
            // qualifying impression evaluates again with a larger sample.
            controller.state.reset(controller.context);

            // The listener must be set before the first threshold is reached.
            controller.listener.onSegmentChanged(originSegment, matchedSegment);
        } else {
            LOG.info("Do not find segment");

            // Falling below every threshold, for example an eCPM of 0.3 with a lowest threshold of
            // 0.5, clears both the current and the saved segment.
            controller.currentSegment = null;

            SharedPreferences sharedPrefs = controller.context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPrefs == null ? null : sharedPrefs.edit();
            if (editor != null) {
                editor.putString("segment_name", null);
                editor.apply();
            }

            controller.listener.onSegmentChanged(originSegment, null);
        }
    }

    /**
     * In-memory totals for the running measurement, mirrored to preference keys whenever they
     * change.
     */
    public static final class SegmentState {
        public double revenueSum;
        public long beginTime;
        public int impressionCount;

        /**
         * Zeroes each field and writes the matching preference only for fields that were not
         * already zero.
         */
        public final void reset(Context context) {
            SharedPreferences sharedPrefs;
            SharedPreferences.Editor editor;

            if (beginTime != 0) {
                beginTime = 0;

                sharedPrefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                editor = sharedPrefs == null ? null : sharedPrefs.edit();
                if (editor != null) {
                    editor.putLong("interstitial_begin_time", 0);
                    editor.apply();
                }
            }
            if (impressionCount != 0) {
                impressionCount = 0;

                sharedPrefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                editor = sharedPrefs == null ? null : sharedPrefs.edit();
                if (editor != null) {
                    editor.putInt("interstitial_impression_count", 0);
                    editor.apply();
                }
            }
            // Sums at or below 1e-6 count as already zero and are left as they are; a cleared sum
            // is saved as the string "0.0".
            if (revenueSum > 1e-6) {
                revenueSum = 0;

                sharedPrefs = context.getSharedPreferences("ad_segment_config", Context.MODE_PRIVATE);
                editor = sharedPrefs == null ? null : sharedPrefs.edit();
                if (editor != null) {
                    editor.putString("interstitial_revenue_sum", String.valueOf(revenueSum));
                    editor.apply();
                }
            }
        }

    }

}
