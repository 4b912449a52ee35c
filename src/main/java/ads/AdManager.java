/*
 * Keeps a pool of at most one loaded ad per format, filled through per-format AdProvider objects
 * once the mediation SDK has initialized and loading has been requested, and hands those ads to
 * screens whose scene passes the AdShowChecker rules. Loads are deduplicated by a set of in-flight
 * types, and failed loads are retried on a main-thread Handler with doubling delays. A pooled show
 * takes the ad out of the pool and starts a reload when the ad was missing, failed, or closed.
 * Native ads and banners get per-screen objects (NativeAdLoader, BannerAd) that own their LoadedAd
 * and use a destroyed flag to drop late callbacks. The module sets the fields, then calls
 * afterSetup, then startLoading or preload; many public methods are aliases that forward to one
 * implementation.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;

import adcore.AdCallbackRegistry;
import adcore.AdConfig;
import adcore.AdProvider;
import adcore.AdShowChecker;
import adcore.LoadedAd;
import adcore.Mediation;

import analytics.AnalyticsTracker;

import app.adtype.AdType;

import logging.Logger;

/**
 * The ad core. It loads ads through the mediation the ad module set up, keeps one ready ad of
 * each full-screen format and a native one, and shows them where the app's rules (the
 * AdShowChecker) allow. Failed loads are retried a few times with a growing delay.
 * The screens call several steps by more than one name; those names lead to the same methods.
 */
public final class AdManager {
    public static final Logger LOG = Logger.create(AdManager.class);

    /** Retries of a failed load before loading waits for the next request. */
    public static final int MAX_LOAD_RETRIES = 3;

    /** Told when a native ad has loaded, or could not be. */
    public interface AdLoadListener {
        /**
         * Called when the loader holds an ad, either taken from the pool through a post to the
         * main looper or freshly loaded by the provider.
         */
        void onNativeAdLoaded();

        /**
         * Does nothing by default; called when no ad could be had, including when loading cannot
         * start at all.
         */
        default void onAdFailedToLoad() {
        }
    }

    /**
     * Adds no members, so it is interchangeable with AdLoadListener wherever one is taken.
     */
    public interface IAdsLoadListener extends AdLoadListener {
    }

    /** What happened to an ad the app asked to show. */
    public interface AdShowListener {
        default void onAdShowed() {
        }

        default void onAdFailedToShow() {
        }

        default void onAdClosed() {
        }

        /** The ad's view was taken away, e.g. a native ad that failed. */
        default void onHidden() {
        }
    }

    public interface ShowCallback extends AdShowListener {
    }

    public interface AdShowCallback extends AdShowListener {
    }

    public interface BannerAdListener extends AdShowListener {
    }

    public interface PresenterHost extends AdShowListener {
    }

    /** A rewarded ad's listener also hears the reward. */
    public interface RewardedAdListener extends AdShowListener {
        /**
         * Called from the ad's reward callback only when the listener passed to show is a
         * RewardedAdListener; any other listener never hears the reward.
         */
        default void onUserEarnedReward() {
        }
    }

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile AdManager instance;
    /**
     * Static, so the skip methods need no instance; set by skipNextAppOpenAd and its aliases, and
     * read and cleared by consumeSkipNextAppOpenAd.
     */
    private static boolean skipNextAppOpenAd;

    /**
     * Bound to the main looper, so delayed retries and posted listener calls run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The ready pool: at most one loaded ad per type. Shows remove their entry, so a pooled ad is
     * handed out once, and load skips any type that already has an entry.
     */
    private final EnumMap<AdType, LoadedAd> loadedAds = new EnumMap<>(AdType.class);
    /**
     * Types with a request in flight; load refuses a type listed here, so at most one pooled
     * request per type runs at a time.
     */
    private final EnumSet<AdType> loadingTypes = EnumSet.noneOf(AdType.class);
    /**
     * Retries made since the last success or reset; a missing entry counts as zero.
     */
    private final EnumMap<AdType, Integer> retries = new EnumMap<>(AdType.class);
    /**
     * Weak, so remembering the last attached activity does not keep it alive; loadContext falls
     * back to the application once it is cleared.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Remembers a load request made before the SDK finished initializing, so the init callback and
     * updateConfig can run loadAll later.
     */
    private boolean loadingRequested;

    /** The module sets these up. */
    public boolean skipSetup;
    /**
     * shouldShow refuses every ad until this is true.
     */
    public boolean setupCompleted;
    /**
     * Set in the mediation init callback; load, NativeAdLoader and BannerAd load nothing before
     * then.
     */
    public boolean initialized;
    public boolean debugEnabled;
    public boolean testAdsEnabled;
    public Application application;
    public Mediation mediation;
    public AdInitParams initParams;
    public AdConfig adConfig;
    public AdShowChecker adShowChecker;
    /**
     * Picked by providerOf; a null provider makes load return without loading.
     */
    public AdProvider interstitialProvider;
    public AdProvider rewardedProvider;
    public AdProvider nativeProvider;
    public AdProvider bannerProvider;
    public AdProvider appOpenProvider;
    public AdProvider rewardedInterstitialProvider;

    /**
     * These inner-class slots share this manager's pool and show path.
     */
    public final AppOpenAdLoader appOpenAdLoader = new AppOpenAdLoader();
    public final RewardedAdController rewardedAdController = new RewardedAdController();

    private AdManager() {
    }

    public static AdManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs once the module has set the mediation and providers: passes on the switches and starts
     * the SDK. Loading begins once the SDK is ready and someone asked for it.
     */
    public void afterSetup() {
        initParams = mediation;
        mediation.setDebugEnabled(debugEnabled);
        mediation.setTestAdsEnabled(testAdsEnabled);
        // The callback marks the SDK ready and runs the load that startLoading may have deferred;
        // loading waits until someone has asked for it.
        mediation.initialize(adConfig, () -> {
            LOG.debug("Mediation initialized: " + mediation.getName());
            initialized = true;
            if (loadingRequested) {
                loadAll();
            }
        });
    }

    /**
     * New unit ids apply to later loads; loaded ads of a unit that changed are dropped.
     */
    public void updateConfig(AdConfig config) {
        LOG.debug("==> updateConfig, " + config);
        AdConfig old = adConfig;
        adConfig = config;
        // The first config has nothing to compare against and is only stored; loading it is left
        // to startLoading or preload.
        if (old == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal. If, say, only the native unit id changes,
        // only the native entry is destroyed and removed, and the other pooled ads stay.
        for (AdType type : AdType.values()) {
            if (!TextUtils.equals(unitIdOf(old, type), unitIdOf(config, type))) {
                LoadedAd ad = loadedAds.remove(type);
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
        // Refills the dropped types; types whose unit id stayed the same are still pooled, so load
        // passes over them.
        if (loadingRequested) {
            loadAll();
        }
    }

    // ---- Loading

    public void startLoading() {
        // Without initialization the request is only remembered, and the init callback in
        // afterSetup runs loadAll.
        loadingRequested = true;
        if (initialized) {
            loadAll();
        }
    }

    public void preload() {
        startLoading();
    }

    public void preloadAds() {
        startLoading();
    }

    public void loadAds() {
        startLoading();
    }

    /** Makes sure an ad of the type is loading or ready before the scene may show it. */
    public void preload(AdType adType, String scene) {
        LOG.debug("==> preload, " + adType + ", scene: " + scene);
        // Also counts as a load request, so a later updateConfig reloads. Clearing retries gives
        // this type a fresh set of MAX_LOAD_RETRIES attempts.
        loadingRequested = true;
        retries.remove(adType);
        load(adType);
    }

    public void preloadAd(AdType adType, String scene) {
        preload(adType, scene);
    }

    public void prepare(AdType adType, String scene) {
        preload(adType, scene);
    }

    /**
     * Banner and RewardedInterstitial are not pooled here; banners load per screen through
     * BannerAd.
     */
    private void loadAll() {
        load(AdType.Interstitial);
        load(AdType.AppOpen);
        load(AdType.Rewarded);
        load(AdType.Native);
    }

    private boolean canLoadAds() {
        // With no checker, loading is allowed, whereas shouldShow refuses without one.
        return adShowChecker == null || adShowChecker.canLoadAds();
    }

    private static String unitIdOf(AdConfig config, AdType type) {
        // A null config yields no unit id, which makes load return at the empty-id check.
        if (config == null) {
            return null;
        }
        switch (type) {
            case Interstitial:
                return config.interstitialUnitId;
            case Native:
                return config.nativeUnitId;
            case Banner:
                return config.bannerUnitId;
            case AppOpen:
                return config.appOpenUnitId;
            default:
                // The unit ids hold no rewarded units
                return null;
        }
    }

    private AdProvider providerOf(AdType type) {
        // Types not listed fall to appOpenProvider.
        switch (type) {
            case Interstitial:
                return interstitialProvider;
            case Rewarded:
                return rewardedProvider;
            case RewardedInterstitial:
                return rewardedInterstitialProvider;
            case Native:
                return nativeProvider;
            case Banner:
                return bannerProvider;
            default:
                return appOpenProvider;
        }
    }

    private Context loadContext() {
        // The attached activity is preferred as the load context; the application is used once the
        // weak reference is empty.
        Activity activity = currentActivity.get();
        return activity != null ? activity : application;
    }

    private void load(AdType type) {
        String unitId = unitIdOf(adConfig, type);
        AdProvider provider = providerOf(type);
        // Each condition makes load a no-op: before init, for banners, when the type is already
        // pooled or loading, without a provider or unit id, or when the checker forbids loading.
        // Because of these checks, repeated calls start at most one request per type.
        if (!initialized || type == AdType.Banner || loadedAds.containsKey(type) || loadingTypes.contains(type)
                || provider == null || TextUtils.isEmpty(unitId) || !canLoadAds()) {
            return;
        }
        // Marked before the request, so a call made while it runs returns early.
        loadingTypes.add(type);
        provider.loadAd(loadContext(), unitId, new AdProvider.Callback() {
            @Override
            public void onAdLoaded(LoadedAd ad) {
                loadingTypes.remove(type);
                // A success resets the retry count, so the next failure starts again at the base
                // delay.
                retries.remove(type);
                loadedAds.put(type, ad);
                LOG.debug("Ad loaded: " + type);
            }

            @Override
            public void onAdFailedToLoad(int errorCode, String message) {
                // Cleared before scheduling, so the delayed load passes the in-flight check.
                loadingTypes.remove(type);
                LOG.warn("Ad failed to load: " + type + ", code: " + errorCode + ", " + message);
                scheduleRetry(type);
            }
        });
    }

    /** Waits the load interval, doubled on each retry, up to MAX_LOAD_RETRIES tries. */
    private void scheduleRetry(AdType type) {
        // With adsLoadInterval 500, the first failure waits 500 << 0 = 500 ms, the second 1000 ms,
        // the third 2000 ms; the fourth finds tries at 3 and stops until preload or a missed show
        // clears the count.
        Integer count = retries.get(type);
        int tries = count == null ? 0 : count;
        if (tries >= MAX_LOAD_RETRIES) {
            return;
        }
        retries.put(type, tries + 1);
        // A missing config or a non-positive interval falls back to 500 ms.
        long interval = adConfig != null && adConfig.adsLoadInterval > 0 ? adConfig.adsLoadInterval : 500L;
        // load rechecks every condition, so a retry does nothing if the ad has loaded since or the
        // config has lost its unit id.
        handler.postDelayed(() -> load(type), interval << tries);
    }

    public boolean isInterstitialAdLoaded() {
        return loadedAds.containsKey(AdType.Interstitial);
    }

    public boolean isNativeAdReady() {
        return loadedAds.containsKey(AdType.Native);
    }

    /**
     * Reports only the native slot, not the full-screen ones.
     */
    public boolean isReady() {
        return isNativeAdReady();
    }

    // ---- Rules and tracking

    /** Whether the app's rules let an ad of the type show in the scene now. */
    public boolean shouldShow(AdType adType, String scene) {
        // Refuses until the module has finished setup and set a checker; after that the checker
        // alone decides.
        if (!setupCompleted || adShowChecker == null) {
            return false;
        }
        return adShowChecker.canShowAd(adType, scene);
    }

    public boolean shouldShowAd(AdType adType, String scene) {
        return shouldShow(adType, scene);
    }

    public boolean isAdEnabled(AdType adType, String scene) {
        return shouldShow(adType, scene);
    }

    public void trackShowSkipped(AdType adType, String scene, String reason) {
        // Sent as th_ad_show_skipped with the format, scene and reason, e.g. reason not_loaded
        // from show.
        HashMap<String, Object> params = new HashMap<>();
        params.put("adunit_format", adType.getFormat());
        params.put("scene", scene);
        params.put("reason", reason);
        AnalyticsTracker.getInstance().sendEvent("th_ad_show_skipped", params);
    }

    public void trackAdEvent(AdType adType, String scene, String event) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("adunit_format", adType.getFormat());
        params.put("scene", scene);
        // The event name gets the th_ad_ prefix, so enter_scene is sent as th_ad_enter_scene.
        AnalyticsTracker.getInstance().sendEvent("th_ad_" + event, params);
    }

    /** A full-screen ad could not show, and the caller falls back to another way. */
    public static void reportFallback(AdType adType, String scene, String reason) {
        // Static, so callers without the instance can report; it uses the same keys as a skip,
        // under th_ad_fallback.
        HashMap<String, Object> params = new HashMap<>();
        params.put("adunit_format", adType.getFormat());
        params.put("scene", scene);
        params.put("reason", reason);
        AnalyticsTracker.getInstance().sendEvent("th_ad_fallback", params);
    }

    /** The user reached a scene that may show an ad of the type. */
    public void enterScene(AdType adType, String scene) {
        // Tracked first, then preloaded, so entering a scene also resets that type's retries.
        trackAdEvent(adType, scene, "enter_scene");
        preload(adType, scene);
    }

    // ---- The current activity, which full-screen loads need

    public void attach(Activity activity) {
        // Replaces the reference; later loads use this activity as their context.
        currentActivity = new WeakReference<>(activity);
    }

    public void attachActivity(Activity activity) {
        attach(activity);
    }

    public void setCurrentActivity(Activity activity) {
        attach(activity);
    }

    public void setup(Activity activity) {
        attach(activity);
    }

    // ---- App-open ads when the app comes back

    /**
     * The user leaves for another app on purpose (a settings page, a permission): no app-open ad
     * when they come back.
     */
    public static void skipNextAppOpenAd() {
        skipNextAppOpenAd = true;
    }

    public static void markLeavingApp() {
        skipNextAppOpenAd();
    }

    public static void suppressNextAppOpenAd() {
        skipNextAppOpenAd();
    }

    public static void skipNextAd() {
        skipNextAppOpenAd();
    }

    /** Returns whether the next app-open ad is to be skipped, and clears the mark. */
    public static boolean consumeSkipNextAppOpenAd() {
        // Reading and clearing together means one mark skips exactly one app-open ad.
        boolean skip = skipNextAppOpenAd;
        skipNextAppOpenAd = false;
        return skip;
    }

    // ---- Showing

    private void show(AdType type, String scene, Activity activity, ViewGroup container, AdLayoutHolder layout,
                      AdShowListener listener) {
        // A rule refusal reports failure without touching the pool, so the ready ad stays for a
        // later scene.
        if (!shouldShow(type, scene)) {
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return;
        }
        // Removing before showing hands each pooled ad out once and frees the slot, so load can
        // fetch the next.
        LoadedAd ad = loadedAds.remove(type);
        if (ad == null) {
            trackShowSkipped(type, scene, "not_loaded");
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            // A miss resets retries and starts a load, so the scene may find an ad ready next
            // time.
            retries.remove(type);
            load(type);
            return;
        }
        show(type, scene, ad, activity, container, layout, listener);
    }

    private void show(AdType type, String scene, LoadedAd ad, Activity activity, ViewGroup container,
                      AdLayoutHolder layout, AdShowListener listener) {
        // A one-element array lets the anonymous listener keep the impression id from onShown for
        // the click and close events; before onShown it is null.
        final String[] impression = new String[1];
        ad.show(activity, container, layout, new LoadedAd.ShowListener() {
            @Override
            public void onShown(String impressionId, double revenue) {
                impression[0] = impressionId;
                AdCallbackRegistry.INSTANCE.dispatchShowed(type, scene, impressionId, revenue);
                if (listener != null) {
                    listener.onAdShowed();
                }
            }

            @Override
            public void onFailedToShow() {
                if (listener != null) {
                    listener.onAdFailedToShow();
                }
                // The ad already left the pool, so this reload is not blocked by the pooled-entry
                // check.
                load(type);
            }

            @Override
            public void onClicked() {
                AdCallbackRegistry.INSTANCE.dispatchClicked(type, scene, impression[0]);
            }

            @Override
            public void onClosed() {
                AdCallbackRegistry.INSTANCE.dispatchClosed(type, scene, impression[0]);
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Closing refills the slot for the next show.
                load(type);
            }

            @Override
            public void onRewarded() {
                if (listener instanceof RewardedAdListener) {
                    ((RewardedAdListener) listener).onUserEarnedReward();
                }
            }
        });
    }

    public void showInterstitialAd(Activity activity, String scene, AdShowListener listener) {
        // Full-screen formats pass no container or layout.
        show(AdType.Interstitial, scene, activity, null, null, listener);
    }

    /** The app-open ad slot. */
    public final class AppOpenAdLoader {
        public boolean isAdLoaded() {
            return loadedAds.containsKey(AdType.AppOpen);
        }

        public void showAd(Activity activity, String scene, AdShowListener listener) {
            show(AdType.AppOpen, scene, activity, null, null, listener);
        }
    }

    /** The rewarded ad slot. */
    public final class RewardedAdController {
        public boolean isAdLoaded() {
            return loadedAds.containsKey(AdType.Rewarded);
        }

        public void showAd(Activity activity, RewardedAdListener listener) {
            // Rewarded shows always go through the rules under this one fixed scene name.
            show(AdType.Rewarded, "R_UnlockFeature", activity, null, null, listener);
        }
    }

    /**
     * One native ad for one place: takes the ready one or loads one, and tells the listener.
     */
    public final class NativeAdLoader {
        /**
         * Once taken, the ad belongs to this loader and not to the pool; destroyed drops callbacks
         * that arrive after the screen has let the loader go.
         */
        private final AdLoadListener listener;
        private LoadedAd ad;
        private boolean destroyed;

        NativeAdLoader(AdLoadListener listener) {
            this.listener = listener;
        }

        void start() {
            // Taking from the pool gives an instant ad; the listener call is posted so it runs
            // after createNativeAdLoader has returned the loader to the caller.
            LoadedAd ready = loadedAds.remove(AdType.Native);
            if (ready != null) {
                ad = ready;
                handler.post(() -> {
                    if (!destroyed) {
                        listener.onNativeAdLoaded();
                    }
                });
                // Starts refilling the pool for the next loader.
                AdManager.this.load(AdType.Native);
                return;
            }
            String unitId = unitIdOf(adConfig, AdType.Native);
            // The failure is posted for the same reason as the success, so the listener never
            // fires before the caller holds the loader.
            if (!initialized || nativeProvider == null || TextUtils.isEmpty(unitId) || !canLoadAds()) {
                handler.post(() -> {
                    if (!destroyed) {
                        listener.onAdFailedToLoad();
                    }
                });
                return;
            }
            // Loads directly, not through the pool, so this ad gets no retries and never enters
            // loadedAds.
            nativeProvider.loadAd(loadContext(), unitId, new AdProvider.Callback() {
                @Override
                public void onAdLoaded(LoadedAd loaded) {
                    // A loader destroyed while loading frees the late ad at once instead of
                    // keeping it.
                    if (destroyed) {
                        loaded.destroy();
                        return;
                    }
                    ad = loaded;
                    listener.onNativeAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode, String message) {
                    LOG.warn("Native ad failed to load, code: " + errorCode + ", " + message);
                    if (!destroyed) {
                        listener.onAdFailedToLoad();
                    }
                }
            });
        }

        public boolean isAdLoaded() {
            return ad != null;
        }

        /** Draws the loaded ad into container; without one, the listener hears the failure. */
        public void showAd(ViewGroup container, AdLayoutHolder layout, String scene, AdShowListener listener) {
            LoadedAd loaded = ad;
            // Both failure and hidden are reported, so the screen can remove the ad's space.
            if (loaded == null || destroyed || !shouldShow(AdType.Native, scene)) {
                if (listener != null) {
                    listener.onAdFailedToShow();
                    listener.onHidden();
                }
                return;
            }
            // The ad stays owned by this loader and is drawn with whatever activity is attached,
            // which may be null.
            AdManager.this.show(AdType.Native, scene, loaded, currentActivity.get(), container, layout, listener);
        }

        public void show(ViewGroup container, AdLayoutHolder layout, String scene, AdShowListener listener) {
            showAd(container, layout, scene, listener);
        }

        public void destroy() {
            // Set first, so pending posts and callbacks see it; nulling ad means a second destroy
            // frees nothing twice.
            destroyed = true;
            if (ad != null) {
                ad.destroy();
                ad = null;
            }
        }
    }

    public NativeAdLoader createNativeAdLoader(AdLoadListener listener) {
        NativeAdLoader loader = new NativeAdLoader(listener);
        loader.start();
        return loader;
    }

    public NativeAdLoader loadNativeAd(AdLoadListener listener) {
        return createNativeAdLoader(listener);
    }

    public NativeAdLoader load(AdLoadListener listener) {
        return createNativeAdLoader(listener);
    }

    /** A shown banner, as screens hold it. */
    public interface BannerAdPresenter {
        /**
         * Screens call these from their own lifecycle.
         */
        void pause();

        void resume();

        void destroy();
    }

    /**
     * A banner in a container of a screen; pause, resume and destroy follow the screen.
     */
    public final class BannerAd implements BannerAdPresenter {
        /**
         * Set only after a successful load; pause, resume and destroy act on it.
         */
        private LoadedAd ad;
        private boolean destroyed;

        void load(Activity activity, ViewGroup container, String scene, AdShowListener listener) {
            String unitId = unitIdOf(adConfig, AdType.Banner);
            // Banners depend only on init, provider and unit id; the failure is posted, so it
            // reaches the listener after showBanner returns.
            if (!initialized || bannerProvider == null || TextUtils.isEmpty(unitId)) {
                handler.post(() -> {
                    if (!destroyed && listener != null) {
                        listener.onAdFailedToShow();
                    }
                });
                return;
            }
            // Loads with the screen's activity rather than loadContext, and shows as soon as the
            // ad arrives, keeping it for pause, resume and destroy.
            bannerProvider.loadAd(activity, unitId, new AdProvider.Callback() {
                @Override
                public void onAdLoaded(LoadedAd loaded) {
                    // A banner destroyed while loading frees the late ad instead of showing it.
                    if (destroyed) {
                        loaded.destroy();
                        return;
                    }
                    ad = loaded;
                    AdManager.this.show(AdType.Banner, scene, loaded, activity, container, null, listener);
                }

                @Override
                public void onAdFailedToLoad(int errorCode, String message) {
                    LOG.warn("Banner failed to load, code: " + errorCode + ", " + message);
                    if (!destroyed && listener != null) {
                        listener.onAdFailedToShow();
                    }
                }
            });
        }

        @Override
        public void pause() {
            // Before a load or after destroy there is no ad, and nothing happens.
            if (ad != null) {
                ad.pause();
            }
        }

        @Override
        public void resume() {
            if (ad != null) {
                ad.resume();
            }
        }

        @Override
        public void destroy() {
            // Marks the banner first, so a load still in flight destroys its ad on arrival.
            destroyed = true;
            if (ad != null) {
                ad.destroy();
                ad = null;
            }
        }
    }

    /** Loads a banner into container, if the scene may show one. */
    public BannerAd showBanner(Activity activity, ViewGroup container, String scene, AdShowListener listener) {
        // A BannerAd is returned even when refused, so the screen can always call pause, resume
        // and destroy on it.
        BannerAd banner = new BannerAd();
        if (!shouldShow(AdType.Banner, scene)) {
            if (listener != null) {
                listener.onAdFailedToShow();
            }
            return banner;
        }
        banner.load(activity, container, scene, listener);
        return banner;
    }

    public BannerAd showBannerAd(Activity activity, ViewGroup container, String scene, AdShowListener listener) {
        return showBanner(activity, container, scene, listener);
    }

    /** Opens the mediation's own test screen. */
    public void showMediationDebugger(Activity activity) {
        // Does nothing until the module has set a mediation.
        if (mediation != null) {
            mediation.showDebugger(activity);
        }
    }
}
