/*
 * Decides whether ads may load and show, and configures the ads SDK held by ads.AdManager from
 * remote config, both at startup and on each refresh. onInit sets the debug and test-ads flags,
 * registers this class's callbacks and the impression and segment trackers once each, restores the
 * segment state from "ad_segment_config" preferences, and builds an AdConfig whose unit IDs come
 * from the active segment when there is one. It then creates the mediation and providers and
 * starts loading if consent allows. adListener writes close times and daily impression counts,
 * which adShowChecker reads to enforce intervals and daily limits. segmentListener pushes a
 * rebuilt config whenever the segment changes.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.widget.Toast;

import ads.config.AdConfigs;
import ads.config.AdConfigs.AdLoadingConfig;
import ads.config.AdConfigs.UnitIdConfig;

import adcore.ActivityTracker;
import adcore.AdCallback;
import adcore.AdCallbackRegistry;
import adcore.AdConfig;
import adcore.AdShowChecker;
import adcore.AppStateController;
import adcore.Mediation;
import adcore.MediationProvider;

import app.adtype.AdType;

import admob.AdmobProvider;

import adprefs.AdPrefs;

import app.cymerix.CymeRix;
import app.cymerix.AdSegmentsConfigLoader;
import app.cymerix.AdSegmentsController;

import adtracking.AdImpressionStore;
import adtracking.AdImpressionTracker;

import v8.AdImpressionListener;

import analytics.AnalyticsTracker;

import app.monitor.ProUserChecker;
import app.monitor.TemperatureUnitProvider;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;
import app.dispatch.StringUtils;

import consent.ConsentHelper;

import counter.CountRange;

import events.AdEventListener;

import fancy.security.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.ExceptionReporter;
import logging.Logger;

import mediation.DefaultMediationProvider;

import prefs.ConfigStore;

/**
 * Decides whether ads may be shown and sets up the ads SDK from remote config,
 * including the eCPM segment config that overrides the ad unit IDs.
 */
public final class AdManager implements AppInitTask {
    /**
     * Shared by the outer class and its anonymous checker and callbacks, so every log line from
     * this file carries the same tag.
     */
    public static final Logger LOG = Logger.create(AdManager.class);

    /**
     * Application context taken in the constructor; every preference read and write in the checker
     * and callbacks goes through it.
     */
    public final Context context;

    /**
     * Filled from the remote key "AppOpenAdBlacklist" by both onInit and onReady with addAll and
     * never cleared here, so names from earlier loads stay in the set.
     */
    public final HashSet appOpenBlacklist = new HashSet();
    /**
     * Filled from "AppOpenAdWhitelist" in the same add-only way as the blacklist.
     */
    public final HashSet appOpenWhitelist = new HashSet();
    /**
     * Scenes for which canShowAd refuses every ad type; unlike the two lists above it is cleared
     * and refilled on each load, so only the latest config counts.
     */
    public final HashSet disabledScenes = new HashSet();

    /**
     * elapsedRealtime of the last interstitial close. It starts at 0, so right after device boot
     * the global interval check measures from boot: with 20 s of uptime and a 60 s interval an
     * interstitial is still refused.
     */
    public long lastInterstitialTime;
    /**
     * Scene name to Long elapsedRealtime of the last interstitial closed in that scene; a scene
     * with no entry passes the per-scene interval check.
     */
    public final HashMap sceneLastShownTimes;

    /**
     * elapsedRealtime when an app-open ad shown in scene "O_AppBackToFront" was last closed; 0
     * until that happens.
     */
    public long lastAppOpenBackgroundTime;

    /**
     * Only keeps the application context; the SDK is configured later, when onInit runs.
     */
    public AdManager(final MainApplication application) {
        new Handler(Looper.getMainLooper());

        this.lastInterstitialTime = 0L;
        this.sceneLastShownTimes = new HashMap();
        this.lastAppOpenBackgroundTime = 0L;

        this.context = application.getApplicationContext();
    }

    /**
     * Builds the base config from remote-config unit IDs and loading settings. A retry interval
     * that is zero or negative becomes 500 ms: retryIntervalMs 0 gives 500, while 2000 stays 2000.
     */
    public static AdConfig createAdConfig(final UnitIdConfig unitIds, final AdLoadingConfig loadConfig) {
        return new AdConfig(
                unitIds.interstitialUnitId,
                unitIds.nativeUnitId,
                unitIds.bannerUnitId,
                unitIds.appOpenUnitId,
                unitIds.appOpenAdmobFallbackId,
                unitIds.appOpenAdmobAlwaysFallback,
                loadConfig.backgroundLoading,
                loadConfig.retryIntervalMs > 0L
                        ? loadConfig.retryIntervalMs
                        : 500L,
                loadConfig.mute,
                loadConfig.disableBackupAdLoading,
                unitIds.mediationAppId,
                loadConfig.admobWaterfallUnits);
    }

    /**
     * Apply CymeRix unit IDs on top of base config, keep non-unit fields unchanged.
     */
    public static AdConfig applySegmentOverride(final AdConfig base, final CymeRix segment) {
        // With no active segment the base object is returned as is, so the remote-config unit IDs
        // are used.
        if (segment == null) {
            return base;
        }
        // All unit-ID fields, including the app-open fallback ID and its always-fallback flag,
        // come from the segment, while loading behaviour, mute, mediation app ID and waterfall
        // units stay from base. The interval is floored to 500 ms again for bases not built by
        // createAdConfig.
        return new AdConfig(
                segment.interstitialUnitId,
                segment.nativeUnitId,
                segment.bannerUnitId,
                segment.appOpenUnitId,
                segment.appOpenAdmobFallbackId,
                segment.appOpenAdmobAlwaysFallback,
                base.backgroundLoading,
                base.adsLoadInterval > 0L ? base.adsLoadInterval
                        : 500L,
                base.mute,
                base.disableBackupAdLoading,
                base.mediationAppId,
                base.admobWaterfallAdUnits
        );
    }

    /**
     * Runs the full SDK setup unless the SDK manager asks to skip it; the three scene and app-open
     * lists are loaded at the end in either case. Each callback is added only if not already
     * present, and the setup block is guarded by setupCompleted, so a second call neither adds
     * callbacks twice nor replaces the mediation.
     */
    @Override
    public final void onInit(final MainApplication application) {
        LOG.debug("==> onRemoteConfigReady");
        if (!ads.AdManager.getInstance().skipSetup) {
            final UnitIdConfig unitIds = AdConfigs.getUnitIdConfig();
            final AdLoadingConfig loadConfig = AdConfigs.getRetryConfig();
            final ads.AdManager adManager = ads.AdManager.getInstance();
            // The flag is stored on the SDK manager and also forwarded to the mediation when one
            // already exists; with no mediation yet it is only stored, and the mediation created
            // below is not given it here.
            final boolean providerFlag = adManager.debugEnabled = TemperatureUnitProvider.isEnabled(application);
            final Mediation mediation = adManager.mediation;
            if (mediation != null) {
                mediation.setDebugEnabled(providerFlag);
            }
            final ads.AdManager testAdsManager = ads.AdManager.getInstance();
            // Test ads default to whether this is a debug build, and the "is_test_ads_enabled"
            // preference overrides that default when set.
            boolean testAdsEnabled = CountRange.isDebugMode();
            final SharedPreferences adPrefs = application.getSharedPreferences("ad_config", 0);
            if (adPrefs != null) {
                testAdsEnabled = adPrefs.getBoolean("is_test_ads_enabled", testAdsEnabled);
            }
            testAdsManager.testAdsEnabled = testAdsEnabled;
            final Mediation testAdsMediation = testAdsManager.mediation;
            if (testAdsMediation != null) {
                testAdsMediation.setTestAdsEnabled(testAdsEnabled);
            }

            // Register the ad callbacks once each
            ads.AdManager.getInstance();
            final AdCallbackRegistry registry = AdCallbackRegistry.INSTANCE;
            final ArrayList callbacks = registry.callbacks;
            // The contains check keeps this listener registered once even if onInit runs more than
            // once.
            if (!callbacks.contains(this.adListener)) {
                callbacks.add(this.adListener);
            }

            final AdImpressionTracker impressionTracker = AdImpressionTracker.getInstance();
            final ads.AdManager trackerManager = ads.AdManager.getInstance();
            // Context, a fresh store and the SDK manager are given to the tracker before its
            // callback is registered, so the callback has them when the first event arrives.
            impressionTracker.context = application.getApplicationContext();
            impressionTracker.store = new AdImpressionStore();
            impressionTracker.adManager = trackerManager;
            final AdCallback impressionCallback = impressionTracker.adCallback;
            final ArrayList impressionCallbacks = registry.callbacks;
            if (!impressionCallbacks.contains(impressionCallback)) {
                impressionCallbacks.add(impressionCallback);
            }

            final AdSegmentsController segmentController = AdSegmentsController.getInstance();
            ads.AdManager.getInstance();
            final CymeRixHandler.OnSegmentChangedListener listener = this.segmentListener;
            // Context and the segment-change listener are set before the state is restored and the
            // segment chosen, because the branch below reads segmentController.context.
            segmentController.context = application.getApplicationContext();
            segmentController.listener = listener;
            // Segment state is rebuilt from three "ad_segment_config" values, each defaulting to 0
            // when missing. Revenue is kept as a string and parsed with Double.parseDouble, so
            // "1.25" becomes 1.25, while a stored value that is not a number makes parseDouble
            // throw and ends onInit there.
            final AdSegmentsController.SegmentState stats = new AdSegmentsController.SegmentState();
            final SharedPreferences beginTimePrefs = application.getSharedPreferences("ad_segment_config", 0);
            stats.beginTime = beginTimePrefs != null
                    ? beginTimePrefs.getLong("interstitial_begin_time", 0L) : 0L;
            final SharedPreferences countPrefs = application.getSharedPreferences("ad_segment_config", 0);
            stats.impressionCount = countPrefs == null
                    ? 0 : countPrefs.getInt("interstitial_impression_count", 0);
            final SharedPreferences revenuePrefs = application.getSharedPreferences("ad_segment_config", 0);
            String revenueString;
            double revenueSum;
            if (revenuePrefs != null
                    && (revenueString = revenuePrefs.getString("interstitial_revenue_sum", null)) != null) {
                revenueSum = Double.parseDouble(revenueString);
            } else {
                revenueSum = 0.0;
            }
            stats.revenueSum = revenueSum;
            segmentController.state = stats;
            // The segment config must be loaded before isValid is checked below; its mode,
            // mediation and segment count are only logged.
            segmentController.config = AdSegmentsConfigLoader.loadConfig();
            AdSegmentsController.LOG.debug("==> setup, EcpmSegmentConfig, mode: " + segmentController.config.mode
                    + ", mediation: " + segmentController.config.mediation + ", segments: "
                    + Collections.unmodifiableList(segmentController.config.segments).size());
            final AdImpressionListener segmentCallback = segmentController.impressionListener;
            // The segment controller listens on the registry's impression-listener list, not on
            // the ad callback list used above.
            final ArrayList segmentCallbacks = registry.impressionListeners;
            if (!segmentCallbacks.contains(segmentCallback)) {
                segmentCallbacks.add(segmentCallback);
            }
            final CymeRix activeSegment;
            // With a valid config the stored segment is restored, which may give null; otherwise
            // the segment, its stored name and the counters are all cleared so a later valid
            // config starts from zero.
            if (segmentController.config.isValid()) {
                activeSegment = segmentController.restoreSegment();
            } else {
                // Segment mode is off: forget the stored segment
                segmentController.currentSegment = null;
                final SharedPreferences segmentPrefs =
                        segmentController.context.getSharedPreferences("ad_segment_config", 0);
                final SharedPreferences.Editor editor = segmentPrefs == null ? null : segmentPrefs.edit();
                if (editor != null) {
                    editor.putString("segment_name", null);
                    editor.apply();
                }
                segmentController.state.reset(segmentController.context);
                activeSegment = null;
            }

            // Apply segment override for init
            final AdConfig baseConfig = createAdConfig(unitIds, loadConfig);
            final ads.AdManager setupManager = ads.AdManager.getInstance();
            // Initial config is the remote-config base with the restored segment's unit IDs laid
            // over it, if any.
            final AdConfig initialConfig = applySegmentOverride(baseConfig, activeSegment);

            final MediationProvider provider;
            // Only the value "admob", in any letter case, selects AdmobProvider; any other value,
            // including null, for which equalsIgnoreCase returns false, gives the default
            // provider.
            if ("admob".equalsIgnoreCase(unitIds.mediation)) {
                provider = new AdmobProvider();
            } else {
                provider = new DefaultMediationProvider();
            }

            final AdShowChecker showChecker = this.adShowChecker;
            final Logger coreLog = ads.AdManager.LOG;
            coreLog.debug("==> setup, " + initialConfig);
            // Runs once per process. The config and show checker are stored first, the mediation
            // is created next because every provider below comes from it, and setupCompleted is
            // set before afterSetup runs.
            if (!setupManager.setupCompleted) {
                setupManager.adConfig = initialConfig;
                // The mediation is assigned inside this log expression; moving the log without the
                // assignment would leave the provider calls below working on the old value.
                coreLog.debug("Use mediation: ".concat((setupManager.mediation = provider.create(application)).getName()));
                setupManager.adShowChecker = showChecker;
                setupManager.application = application;
                setupManager.interstitialProvider = setupManager.mediation.createInterstitialProvider();
                setupManager.rewardedProvider = setupManager.mediation.createRewardedProvider();
                setupManager.nativeProvider = setupManager.mediation.createNativeProvider();
                setupManager.bannerProvider = setupManager.mediation.createBannerProvider();
                setupManager.appOpenProvider = setupManager.mediation.createAppOpenProvider();
                setupManager.rewardedInterstitialProvider = setupManager.mediation.createRewardedInterstitialProvider();
                final ActivityTracker activityTracker = ActivityTracker.getInstance();
                final Application trackedApplication = setupManager.application;
                // The tracker receives both activity lifecycle callbacks and app-state changes.
                trackedApplication.registerActivityLifecycleCallbacks(activityTracker);
                AppStateController.getInstance().observers.add(activityTracker);
                ActivityTracker.getInstance().listener = new io.bidmachine.media3.exoplayer.drm.b_2();
                setupManager.setupCompleted = true;
                setupManager.afterSetup();
            }

            // With consent handling on, loading starts here only when
            // "use_last_consent_status_enabled" is set and the consent status is 2 or 4; for
            // example status 3, or the flag off, leaves ads unloaded by this method. With consent
            // handling off, loading starts at once.
            if (AdConfigs.isUmpEnabled(application)) {
                final int consentStatus = ConsentHelper.getConsentStatus(application);
                final SharedPreferences umpPrefs = application.getSharedPreferences("th_ump_config", 0);
                final boolean useLastConsentStatus = umpPrefs != null
                        && umpPrefs.getBoolean("use_last_consent_status_enabled", false);
                if (useLastConsentStatus && (consentStatus == 2 || consentStatus == 4)) {
                    ads.AdManager.getInstance().startLoading();
                }
            } else {
                ads.AdManager.getInstance().startLoading();
            }
        }
        // A missing blacklist or whitelist key gives null and leaves the set unchanged; disabled
        // scenes fall back to AdConfigs.DEFAULT_DISABLED_SCENES.
        final RemoteConfigManager2 blacklistConfig = RemoteConfigManager2.getInstance();
        final String[] appOpenBlacklist = blacklistConfig.getStringArray(
                blacklistConfig.buildKey("ads", "AppOpenAdBlacklist"), null);
        if (appOpenBlacklist != null) {
            this.appOpenBlacklist.addAll(Arrays.asList(appOpenBlacklist));
        }
        final RemoteConfigManager2 whitelistConfig = RemoteConfigManager2.getInstance();
        final String[] appOpenWhitelist = whitelistConfig.getStringArray(
                whitelistConfig.buildKey("ads", "AppOpenAdWhitelist"), null);
        if (appOpenWhitelist != null) {
            this.appOpenWhitelist.addAll(Arrays.asList(appOpenWhitelist));
        }
        final RemoteConfigManager2 scenesConfig = RemoteConfigManager2.getInstance();
        final String[] disabledScenes = scenesConfig.getStringArray(
                scenesConfig.buildKey("ads", "DisabledScenes"), AdConfigs.DEFAULT_DISABLED_SCENES);
        if (disabledScenes != null) {
            this.disabledScenes.clear();
            this.disabledScenes.addAll(Arrays.asList(disabledScenes));
        }
    }

    /**
     * Called on remote-config refresh. It reloads the segment config and restores or clears the
     * segment as onInit does, but never creates a mediation or providers, so only unit IDs and
     * loading settings can change through it.
     */
    @Override
    public final void onReady() {
        LOG.debug("==> onRemoteConfigRefreshed");
        final UnitIdConfig unitIds = AdConfigs.getUnitIdConfig();
        final AdLoadingConfig loadConfig = AdConfigs.getRetryConfig();

        // Step 1: Determine current mediation
        final Mediation currentMediation = ads.AdManager.getInstance().mediation;
        final AdSegmentsController segmentController = AdSegmentsController.getInstance();
        segmentController.config = AdSegmentsConfigLoader.loadConfig();
        AdSegmentsController.LOG.debug("==> onRemoteConfigRefresh, EcpmSegmentConfig, mode: "
                + segmentController.config.mode + ", mediation: " + segmentController.config.mediation
                + ", segments: " + Collections.unmodifiableList(segmentController.config.segments).size());
        final CymeRix activeSegment;
        if (segmentController.config.isValid()) {
            activeSegment = segmentController.restoreSegment();
        } else {
            // Segment mode is off: forget the stored segment
            segmentController.currentSegment = null;
            final SharedPreferences segmentPrefs =
                    segmentController.context.getSharedPreferences("ad_segment_config", 0);
            final SharedPreferences.Editor editor = segmentPrefs == null ? null : segmentPrefs.edit();
            if (editor != null) {
                editor.putString("segment_name", null);
                editor.apply();
            }
            segmentController.state.reset(segmentController.context);
            activeSegment = null;
        }

        // The new config is pushed only while the running mediation's name matches the configured
        // one, ignoring case: running "Admob" with configured "admob" updates, while configured
        // "max" leaves the old config active.
        if (currentMediation.getName().equalsIgnoreCase(unitIds.mediation)) {
            final AdConfig baseConfig = createAdConfig(unitIds, loadConfig);
            final AdConfig activeConfig = applySegmentOverride(baseConfig, activeSegment);
            final ads.AdManager getter = ads.AdManager.getInstance();
            getter.updateConfig(activeConfig);
        }

        // Same list handling as in onInit: the two app-open lists only grow, and disabled scenes
        // are replaced.
        final RemoteConfigManager2 blacklistConfig = RemoteConfigManager2.getInstance();
        final String[] appOpenBlacklist = blacklistConfig.getStringArray(
                blacklistConfig.buildKey("ads", "AppOpenAdBlacklist"), null);
        if (appOpenBlacklist != null) {
            this.appOpenBlacklist.addAll(Arrays.asList(appOpenBlacklist));
        }
        final RemoteConfigManager2 whitelistConfig = RemoteConfigManager2.getInstance();
        final String[] appOpenWhitelist = whitelistConfig.getStringArray(
                whitelistConfig.buildKey("ads", "AppOpenAdWhitelist"), null);
        if (appOpenWhitelist != null) {
            this.appOpenWhitelist.addAll(Arrays.asList(appOpenWhitelist));
        }
        final RemoteConfigManager2 scenesConfig = RemoteConfigManager2.getInstance();
        final String[] disabledScenes = scenesConfig.getStringArray(
                scenesConfig.buildKey("ads", "DisabledScenes"), AdConfigs.DEFAULT_DISABLED_SCENES);
        if (disabledScenes != null) {
            this.disabledScenes.clear();
            this.disabledScenes.addAll(Arrays.asList(disabledScenes));
        }
    }

    /**
     * Handed to the SDK manager during setup; canLoadAds gates loading and canShowAd gates each
     * show request.
     */
    public final AdShowChecker adShowChecker = new AdShowChecker() {
        public final boolean canLoadAds() {
            final Context context = AdManager.this.context;
            // Pro users get no ads unless "show_ads_for_pro_users" is set; a missing preferences
            // object counts as not set. The ad-free check applies to everyone.
            if (ProUserChecker.isProUser(context)) {
                final SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", 0);
                if (sharedPreferences == null ? true
                        : !sharedPreferences.getBoolean("show_ads_for_pro_users", false)) {
                    return false;
                }
            }
            return !AdPrefs.isAdFree(context);
        }

        // Checks run in this order: pro user, ad-free, disabled scene, then for interstitials the
        // global interval, per-scene interval and daily limit, and finally the app-open daily
        // limit. Interval and scene refusals are reported through trackShowSkipped with a reason,
        // while daily-limit refusals are logged and reported as an analytics event at most once
        // per day.
        public final boolean canShowAd(final AdType adType, final String scene) {
            final AdManager adManager = AdManager.this;
            final Context context = adManager.context;
            if (ProUserChecker.isProUser(context)) {
                final SharedPreferences proPrefs = context.getSharedPreferences("ad_config", 0);
                if (proPrefs == null ? true : !proPrefs.getBoolean("show_ads_for_pro_users", false)) {
                    final ads.AdManager getter = ads.AdManager.getInstance();
                    getter.trackShowSkipped(adType, scene, "is_pro");
                    return false;
                }
            }
            // Ad-free refusals are reported under the same reason "is_pro" as pro users.
            if (AdPrefs.isAdFree(context)) {
                final ads.AdManager getter = ads.AdManager.getInstance();
                getter.trackShowSkipped(adType, scene, "is_pro");
                return false;
            }
            if (adManager.disabledScenes.contains(scene)) {
                LOG.debug("Should not show ad, scene is disabled, scene: " + scene);
                final ads.AdManager getter2 = ads.AdManager.getInstance();
                getter2.trackShowSkipped(adType, scene, "scene_disabled");
                return false;
            }

            // elapsedRealtime is the same clock used when onAdClose writes the times, so
            // wall-clock changes do not affect the intervals; the clock restarts at device boot.
            final long now = SystemClock.elapsedRealtime();
            if (adType == AdType.Interstitial) {
                final ConfigObject intervalConfig = RemoteConfigManager2.getInstance()
                        .getConfigObject("ads", "ConfigTiny", null);
                // Global interval comes from "InterstitialInterval" in ConfigTiny, default 60000
                // ms. With the last close at 100000 and now at 130000, passed is 30000 < 60000, so
                // the show is refused unless "is_ignore_ads_interval_enabled" is set.
                long globalInterval = 60000L;
                if (intervalConfig != null) {
                    globalInterval = intervalConfig.getLong("InterstitialInterval", 60000L);
                }
                final long globalPassed = now - adManager.lastInterstitialTime;
                if (globalPassed < globalInterval) {
                    final SharedPreferences intervalPrefs = context.getSharedPreferences("ad_config", 0);
                    if (intervalPrefs != null
                            ? !intervalPrefs.getBoolean("is_ignore_ads_interval_enabled", false) : true) {
                        LOG.debug(StringUtils.newBuilder(globalInterval,
                                "Skip show interstitial within global interval, interval: ", ", passed: ")
                                .append(globalPassed).append(", scene: ").append(scene).toString());
                        final ads.AdManager getter3 = ads.AdManager.getInstance();
                        getter3.trackShowSkipped(adType, scene, "within_interval");
                        return false;
                    }
                }
                // Per-scene interval from "InterstitialIntervalEachScene", default 60000 ms; a
                // scene never closed before has no time and skips this check. With the scene
                // closed at 50000 and now at 90000, 40000 < 60000 refuses the show.
                final Long sceneTime = (Long) adManager.sceneLastShownTimes.get(scene);
                final ConfigObject sceneIntervalConfig = RemoteConfigManager2.getInstance()
                        .getConfigObject("ads", "ConfigTiny", null);
                final long sceneInterval;
                if (sceneIntervalConfig == null) {
                    sceneInterval = 60000L;
                } else {
                    sceneInterval = sceneIntervalConfig.getLong("InterstitialIntervalEachScene", 60000L);
                }
                if (sceneTime != null && now - sceneTime < sceneInterval) {
                    final SharedPreferences intervalPrefs = context.getSharedPreferences("ad_config", 0);
                    if (intervalPrefs != null
                            ? !intervalPrefs.getBoolean("is_ignore_ads_interval_enabled", false) : true) {
                        LOG.debug(StringUtils.newBuilder(sceneInterval,
                                "Skip show interstitial within each interval, interval: ", ", passed: ")
                                .append(now - sceneTime.longValue()).append(", scene: ").append(scene).toString());
                        final ads.AdManager getter4 = ads.AdManager.getInstance();
                        getter4.trackShowSkipped(adType, scene, "within_each_scene_interval");
                        return false;
                    }
                }
                // The daily limit applies only when the stored impression date is today; a date
                // from an earlier day, or 0 when none is stored, means the stored count is
                // ignored. With count 50 and the default limit 50 the show is refused, since the
                // test is >=.
                final SharedPreferences datePrefs = context.getSharedPreferences("ad_config", 0);
                if (DateUtils.isToday(datePrefs == null ? 0L
                        : datePrefs.getLong("interstitial_impression_date", 0L))) {
                    final SharedPreferences countPrefs = context.getSharedPreferences("ad_config", 0);
                    final long impressionCount = countPrefs == null ? 0L
                            : countPrefs.getLong("interstitial_impression_count", 0L);
                    final ConfigObject limitConfig = RemoteConfigManager2.getInstance()
                            .getConfigObject("ads", "ConfigTiny", null);
                    if (impressionCount >= (limitConfig == null ? 50L
                            : limitConfig.getLong("InterstitialImpressionLimitPerDay", 50L))) {
                        final StringBuilder builder = new StringBuilder(
                                "Ad showed too many times per day, adunit_format: ")
                                .append(adType.getFormat()).append(", scene: ").append(scene).append(", date: ");
                        final SharedPreferences logDatePrefs = context.getSharedPreferences("ad_config", 0);
                        builder.append(logDatePrefs == null ? 0L
                                : logDatePrefs.getLong("interstitial_impression_date", 0L)).append(", times: ");
                        final SharedPreferences logCountPrefs = context.getSharedPreferences("ad_config", 0);
                        builder.append(logCountPrefs == null ? 0L
                                : logCountPrefs.getLong("interstitial_impression_count", 0L)).append(", limit: ");
                        final ConfigObject logLimitConfig = RemoteConfigManager2.getInstance()
                                .getConfigObject("ads", "ConfigTiny", null);
                        LOG.error(builder.append(logLimitConfig == null ? 50L
                                : logLimitConfig.getLong("InterstitialImpressionLimitPerDay", 50L)).toString(), null);
                        // Report hitting the limit only once per day
                        final SharedPreferences sentPrefs = context.getSharedPreferences("ad_config", 0);
                        // The flag is cleared again by onAdShowed at the first interstitial of a
                        // new day, so the event goes out once per day; either way the show is
                        // refused.
                        if (sentPrefs == null ? true
                                : !sentPrefs.getBoolean("has_sent_hit_interstitial_imp_limit_event", false)) {
                            final SharedPreferences editPrefs = context.getSharedPreferences("ad_config", 0);
                            final SharedPreferences.Editor editor = editPrefs == null ? null : editPrefs.edit();
                            if (editor != null) {
                                editor.putBoolean("has_sent_hit_interstitial_imp_limit_event", true);
                                editor.apply();
                            }
                            final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                            final HashMap<String, Object> params2 = new HashMap<>();
                            params2.put("adunit_format", adType.getFormat());
                            tracker.sendEvent("th_ad_impression_hit_limit", params2);
                            return false;
                        }
                        return false;
                    }
                }
            }
            // True for any type other than app-open, or for app-open when the stored date is not
            // today or today's count is below the limit; only an app-open ad over today's limit
            // falls through.
            final AdType ADTYPE_APP_OPEN = AdType.AppOpen;
            if (adType != ADTYPE_APP_OPEN
                    || !DateUtils.isToday(AdPrefs.getAppOpenImpressionDate(context))
                    || AdPrefs.getAppOpenImpressionCount(context) < AdConfigs.getAppOpenImpressionLimit()) {
                return true;
            }
            LOG.error("Ad showed too many times per day, "
                    + "adunit_format: " + ADTYPE_APP_OPEN + ", "
                    + "scene: O_AppStart, "
                    + "date: " + AdPrefs.getAppOpenImpressionDate(context) + ", "
                    + "times: " + AdPrefs.getAppOpenImpressionCount(context) + ", "
                    + "limit: " + AdConfigs.getAppOpenImpressionLimit(), null);
            final SharedPreferences sentPrefs = context.getSharedPreferences("ad_config", 0);
            // If the limit event was already sent today the show is refused silently; otherwise
            // the flag is set, the event is sent and the show is refused.
            if (sentPrefs == null ? false
                    : sentPrefs.getBoolean("has_sent_hit_app_open_imp_limit_event", false)) {
                return false;
            }
            final SharedPreferences editPrefs = context.getSharedPreferences("ad_config", 0);
            final SharedPreferences.Editor editor = editPrefs == null ? null : editPrefs.edit();
            if (editor != null) {
                editor.putBoolean("has_sent_hit_app_open_imp_limit_event", true);
                editor.apply();
            }
            final AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();
            final HashMap<String, Object> params3 = new HashMap<>();
            params3.put("adunit_format", adType.getFormat());
            tracker2.sendEvent("th_ad_impression_hit_limit", params3);
            return false;
        }
    };

    /**
     * Registered in the registry's callback list by onInit; it counts clicks per impression,
     * records interstitial close times for the interval checks, and keeps the daily impression
     * counts that canShowAd reads.
     */
    public final AdCallback adListener = new AdCallback() {
        // Impression ID whose clicks are being counted; only app-open and interstitial clicks
        // touch it.
        public String lastImpressionId;
        // Clicks seen on lastImpressionId; reset to 0 whenever a different impression ID arrives.
        public int clickCount;

        @Override
        public final void onAdClicked(final AdType adType, final String scene, final String impressionId) {
            LOG.info("==> onAdClicked, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);
            final AnalyticsTracker getter = AnalyticsTracker.getInstance();
            final String format = adType.getFormat();
            // Every click is passed on to the analytics listeners first, whatever the ad type,
            // before the click counting below.
            for (AdEventListener listener : (CopyOnWriteArrayList<AdEventListener>) getter.listeners) {
                listener.onAdClick(format);
            }

            final AdType ADTYPE_APP_OPEN = AdType.AppOpen;
            if (adType == ADTYPE_APP_OPEN || adType == AdType.Interstitial) {
                // Count clicks per impression
                if (this.lastImpressionId == null
                        || !this.lastImpressionId.equals(impressionId)) {
                    this.lastImpressionId = impressionId;
                    this.clickCount = 0;
                }
                this.clickCount++;
                final long threshold = RemoteConfigManager2.getInstance()
                        .getLong(6L, "ads", "OneImpressionClickThreshold");
                // Threshold "OneImpressionClickThreshold" defaults to 6; 0 or less turns the check
                // off. Clicking impression "A" six times reaches 6 >= 6 on the sixth click, which
                // logs, reports and ends the process.
                if (threshold > 0L && this.clickCount >= threshold) {
                    AdManager.LOG.error("Ad clicked too many times, "
                            + "adunit_format: " + adType.getFormat() + ", "
                            + "scene: " + scene + ", "
                            + "impression_id: " + impressionId + ", "
                            + "times: " + this.clickCount, null);
                    final ExceptionReporter getter3 = ExceptionReporter.getInstance();
                    getter3.report(new Exception("Ad clicked too many times, "
                            + "adunit_format: " + adType.getFormat() + ", "
                            + "scene: " + scene + ", "
                            + "impression_id: " + impressionId + ", "
                            + "times: " + this.clickCount));
                    // Ends the process at once after reporting; nothing after this in the click
                    // handling runs.
                    System.exit(0);
                }
            }
        }

        @Override
        public final void onAdClosed(final AdType adType, final String scene, final String impressionId) {
            LOG.info("==> onAdClosed, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);

            final AdType ADTYPE_INTERSTITIAL = AdType.Interstitial;
            if (adType == ADTYPE_INTERSTITIAL) {
                // The global and per-scene times get the same value, and they record the close
                // rather than the show, so both intervals count from when the interstitial was
                // dismissed.
                final long now = AdManager.this.lastInterstitialTime = SystemClock.elapsedRealtime();
                AdManager.this.sceneLastShownTimes.put(scene, now);
                return;
            }

            // Only app-open ads closed in scene "O_AppBackToFront" update this time; other
            // app-open scenes leave it unchanged.
            if (adType == AdType.AppOpen
                    && "O_AppBackToFront".equals(scene)) {
                AdManager.this.lastAppOpenBackgroundTime = SystemClock.elapsedRealtime();
            }
        }

        // Keeps the per-day impression counts that the daily limits in canShowAd read: a show on
        // the stored day adds one, and the first show of a new day stores the current wall-clock
        // time as the date and restarts at 1.
        @Override
        public final void onAdShowed(final AdType adType, final String scene, final String impressionId) {
            final Context context = AdManager.this.context;
            LOG.info("==> onAdShowed, adType: " + adType + ", scene: " + scene + ", impressionId: " + impressionId);
            final AdType ADTYPE_INTERSTITIAL = AdType.Interstitial;
            if (adType == ADTYPE_INTERSTITIAL) {
                final ConfigStore store = AdPrefs.STORE;
                // Same calendar day as the stored date: the count goes up by one, for example from
                // 3 to 4.
                if (DateUtils.isToday(store.getLong(context, "interstitial_impression_date", 0L))) {
                    store.setLong(context, "interstitial_impression_count",
                            store.getLong(context, "interstitial_impression_count", 0L) + 1L);
                    return;
                }
                // First impression of a new day: restart the daily count
                final long currentTimeMillis = System.currentTimeMillis();
                final SharedPreferences datePrefs = context.getSharedPreferences("ad_config", 0);
                final SharedPreferences.Editor editor = datePrefs == null ? null : datePrefs.edit();
                if (editor != null) {
                    editor.putLong("interstitial_impression_date", currentTimeMillis);
                    editor.apply();
                }
                store.setLong(context, "interstitial_impression_count", 1L);
                store.setBoolean(context, "has_sent_hit_interstitial_imp_limit_event", false);
                return;
            }
            // App-open shows follow the same scheme with their own date, count and limit-event
            // keys, written straight to "ad_config" preferences.
            if (adType == AdType.AppOpen) {
                if (DateUtils.isToday(AdPrefs.getAppOpenImpressionDate(context))) {
                    final long impressionCount = AdPrefs.getAppOpenImpressionCount(context) + 1L;
                    final SharedPreferences countPrefs = context.getSharedPreferences("ad_config", 0);
                    final SharedPreferences.Editor editor = countPrefs == null ? null : countPrefs.edit();
                    if (editor != null) {
                        editor.putLong("app_open_impression", impressionCount);
                        editor.apply();
                    }
                    return;
                }
                // First impression of a new day: restart the daily count
                final long currentTimeMillis = System.currentTimeMillis();
                final SharedPreferences datePrefs = context.getSharedPreferences("ad_config", 0);
                final SharedPreferences.Editor dateEditor = datePrefs == null ? null : datePrefs.edit();
                if (dateEditor != null) {
                    dateEditor.putLong("app_open_impression_date", currentTimeMillis);
                    dateEditor.apply();
                }
                final SharedPreferences countPrefs = context.getSharedPreferences("ad_config", 0);
                final SharedPreferences.Editor countEditor = countPrefs == null ? null : countPrefs.edit();
                if (countEditor != null) {
                    countEditor.putLong("app_open_impression", 1L);
                    countEditor.apply();
                }
                final SharedPreferences sentPrefs = context.getSharedPreferences("ad_config", 0);
                final SharedPreferences.Editor sentEditor = sentPrefs == null ? null : sentPrefs.edit();
                if (sentEditor != null) {
                    sentEditor.putBoolean("has_sent_hit_app_open_imp_limit_event", false);
                    sentEditor.apply();
                }
            }
        }
    };

    /**
     * Called by the segment controller, which gets it in onInit. Each change rebuilds the base
     * config from current remote config and overrides it with the new segment; a null segment
     * reverts to the remote-config unit IDs.
     */
    public final CymeRixHandler.OnSegmentChangedListener segmentListener = new CymeRixHandler.OnSegmentChangedListener() {
        public final void onSegmentChanged(final CymeRix from, final CymeRix to) {
            final Context context = AdManager.this.context;
            LOG.debug("==> onSegmentChanged, "
                    + (from != null ? from.name : "Null")
                    + " -> "
                    + (to != null ? to.name : "Null"));

            // Push the new segment's config to the ads SDK
            final AdConfig baseConfig = createAdConfig(AdConfigs.getUnitIdConfig(), AdConfigs.getRetryConfig());
            final AdConfig newConfig = applySegmentOverride(baseConfig, to);
            final ads.AdManager getter = ads.AdManager.getInstance();
            getter.updateConfig(newConfig);

            // Tracking
            if (to != null) {
                // Entering a segment sends its name and the previous one; "Null" is sent when
                // there was no previous segment.
                final String segmentName = to.name;
                final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                final HashMap params = com.explorestack.protobuf.c_2.c("name", segmentName);
                params.put("from", from != null ? from.name : "Null");
                tracker.sendEvent("th_ad_segment_enter", params);
                final boolean debug = CountRange.isDebugMode();
                final SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", 0);
                // The toast shows only when "toast_ad_info" is set, which defaults to whether this
                // is a debug build.
                if (sharedPreferences != null ? sharedPreferences.getBoolean("toast_ad_info", debug) : debug) {
                    Toast.makeText(context, "Into CymeRix: " + segmentName, Toast.LENGTH_SHORT).show();
                }
            } else {
                final AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();
                final HashMap<String, Object> params2 = new HashMap<>();
                params2.put("from", from != null ? from.name : "Null");
                // Leaving all segments sends only the previous segment's name, again "Null" when
                // there was none.
                tracker2.sendEvent("th_ad_segment_exit", params2);
                final boolean debug = CountRange.isDebugMode();
                final SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", 0);
                if (sharedPreferences != null ? sharedPreferences.getBoolean("toast_ad_info", debug) : debug) {
                    Toast.makeText(context, "Exit CymeRix", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
