/*
 * Reads ad settings from the remote config section "ads" and turns them into immutable value
 * objects. getUnitIdConfig looks up the "UnitIds" object with a built-in JSON default as its
 * fallback. getRetryConfig and getAppOpenImpressionLimit read the "ConfigTiny" object.
 * isUmpEnabled works out a consent-region default from the SIM or locale country, then lets the
 * "UmpEnabled" key override it. Each getter fetches the remote config again on every call; the
 * only state kept between calls is the consent-region flag cached in AdsConfig.inConsentRegion.
 */
package ads.config;

import android.content.ContextWrapper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.ConfigResolver;
import app.remoteconfig.RemoteConfigBase;
import app.remoteconfig.RemoteConfigManager2;
import app.remoteconfig.RemoteConfigProvider;

import delegate.DelegateConfig;

import fancy.lib.application.ApplicationDelegateManager;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import adsettings.AdsConfig;

public final class AdConfigs {
    public static final Logger logger = Logger.forClass(AdConfigs.class);

    public static final String[] DEFAULT_DISABLED_SCENES = {
            "I_InitEngine",
            "I_PreScanJunk",
            "I_PreScanVirus",
    };



    /**
     * Immutable set of ad unit ids built by getUnitIdConfig; any id may be null when neither the
     * remote value nor its default supplies one.
     */
    public static final class UnitIdConfig {
        public final String mediation;

        public final String mediationAppId;

        public final String interstitialUnitId;

        public final String nativeUnitId;

        public final String bannerUnitId;

        public final String appOpenUnitId;

        public final String appOpenAdmobFallbackId;

        public final boolean appOpenAdmobAlwaysFallback;

        public UnitIdConfig(
                String mediation,
                String mediationAppId,
                String interstitialUnitId,
                String nativeUnitId,
                String bannerUnitId,
                String appOpenUnitId,
                String appOpenAdmobFallbackId,
                boolean appOpenAdmobAlwaysFallback) {
            this.mediation = mediation;
            this.mediationAppId = mediationAppId;
            this.interstitialUnitId = interstitialUnitId;
            this.nativeUnitId = nativeUnitId;
            this.bannerUnitId = bannerUnitId;
            this.appOpenUnitId = appOpenUnitId;
            this.appOpenAdmobFallbackId = appOpenAdmobFallbackId;
            this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        }

        /**
         * All ids null and the fallback flag false; getUnitIdConfig returns this when the
         * "UnitIds" lookup gives null.
         */
        public UnitIdConfig() {
            this.mediation = null;
            this.mediationAppId = null;
            this.interstitialUnitId = null;
            this.nativeUnitId = null;
            this.bannerUnitId = null;
            this.appOpenUnitId = null;
            this.appOpenAdmobFallbackId = null;
            this.appOpenAdmobAlwaysFallback = false;
        }
    }

    /**
     * Loading options read from "ConfigTiny" by getRetryConfig.
     */
    public static final class AdLoadingConfig {
        public final long retryIntervalMs;
        public final boolean mute;
        public final boolean backgroundLoading;
        public final boolean disableBackupAdLoading;
        /**
         * Null means the config had no "admob_waterfall_units" array, which is not the same as an
         * empty array, which gives an empty set.
         */
        public final Set<String> admobWaterfallUnits;

        public AdLoadingConfig(
                long retryIntervalMs,
                boolean mute,
                boolean backgroundLoading,
                boolean disableBackupAdLoading,
                HashSet<String> admobWaterfallUnits) {
            this.retryIntervalMs = retryIntervalMs;
            this.mute = mute;
            this.backgroundLoading = backgroundLoading;
            this.disableBackupAdLoading = disableBackupAdLoading;
            this.admobWaterfallUnits = admobWaterfallUnits;
        }

        /**
         * The int argument is ignored; the values match getRetryConfig's own defaults: 500 ms
         * retry, all flags false, no waterfall set.
         */
        public AdLoadingConfig(int unused) {
            this.retryIntervalMs = 500L;
            this.mute = false;
            this.backgroundLoading = false;
            this.disableBackupAdLoading = false;
            this.admobWaterfallUnits = null;
        }
    }


    public static UnitIdConfig getUnitIdConfig() {
        String mediation;
        String mediationAppId;
        String interstitialUnitId;
        String nativeUnitId;
        String bannerUnitId;
        String appOpenUnitId;
        String appOpenAdmobFallbackId;
        boolean appOpenAdmobAlwaysFallback;
        // Built-in JSON that is wrapped as the fallback for the remote "UnitIds" lookup and also
        // read directly for the mediation app id default.
        final String defaultUnitIds =
                "{\"mediation\":\"max\",\"mediation_app_id\":\"YOUR_MAX_SDK_KEY\",\"interstitial\":\"YOUR_INTERSTITIAL_UNIT_ID\",\"native\":\"YOUR_NATIVE_UNIT_ID\",\"banner\":\"YOUR_BANNER_UNIT_ID\",\"app_open\": \"YOUR_APP_OPEN_UNIT_ID\",\"app_open_admob_fallback\": [    \"YOUR_ADMOB_APP_OPEN_UNIT_ID\"],\"app_open_admob_always_fallback\": true}";
        JSONObject defaultUnitIdsJson;
        ConfigResolver resolver;
        ConfigObject fallbackConfig;
        try {
            RemoteConfigBase remoteConfigBase = RemoteConfigProvider.getRemoteConfig();
            DelegateConfig delegateConfig = ApplicationDelegateManager.instance.delegate;
            defaultUnitIdsJson = new JSONObject(defaultUnitIds);
            resolver = remoteConfigBase.resolver;
            fallbackConfig = new ConfigObject(defaultUnitIdsJson, resolver);
        } catch (JSONException e) {
            logger.error(null, e);
            throw new IllegalArgumentException(e);
        }
        RemoteConfigManager2 instance = RemoteConfigProvider.getRemoteConfig();
        ConfigObject unitIdsConfig = instance.getConfigObject("ads", "UnitIds", fallbackConfig);
        // On a null result every id is null and the fallback flag false.
        if (unitIdsConfig == null) {
            return new UnitIdConfig();
        }
        mediation = unitIdsConfig.getString("mediation", null);
        // The built-in default app id is used when the remote config has none
        Object defaultMediationAppId = resolver.getValue("mediation_app_id", defaultUnitIdsJson);
        // Non-string defaults are turned into text, so a number 123 becomes "123"; a missing
        // default stays null and is passed to getString as such.
        String defaultMediationAppIdText;
        if (defaultMediationAppId instanceof String) {
            defaultMediationAppIdText = (String) defaultMediationAppId;
        } else if (defaultMediationAppId != null) {
            defaultMediationAppIdText = String.valueOf(defaultMediationAppId);
        } else {
            defaultMediationAppIdText = null;
        }
        mediationAppId = unitIdsConfig.getString("mediation_app_id", defaultMediationAppIdText);
        // These ids pass null as their default, so nothing from the built-in JSON is substituted
        // for them here.
        interstitialUnitId = unitIdsConfig.getString("interstitial", null);
        nativeUnitId = unitIdsConfig.getString("native", null);
        bannerUnitId = unitIdsConfig.getString("banner", null);
        appOpenUnitId = unitIdsConfig.getString("app_open", null);
        appOpenAdmobFallbackId = unitIdsConfig.getString("app_open_admob_fallback", null);
        appOpenAdmobAlwaysFallback = unitIdsConfig.getBoolean("app_open_admob_always_fallback");
        UnitIdConfig unitIdConfig = new UnitIdConfig(
                mediation,
                mediationAppId,
                interstitialUnitId,
                nativeUnitId,
                bannerUnitId,
                appOpenUnitId,
                appOpenAdmobFallbackId,
                appOpenAdmobAlwaysFallback
        );
        return unitIdConfig;
    }

    /**
     * Returns the fixed AdLoadingConfig(int) defaults when "ConfigTiny" is missing; otherwise each
     * key is read on its own, with retry_interval falling back to 500 ms.
     */
    public static AdLoadingConfig getRetryConfig() {
        RemoteConfigManager2 instance = RemoteConfigProvider.getRemoteConfig();
        ConfigObject configObject = instance.getConfigObject("ads", "ConfigTiny", null);
        if (configObject == null) {
            return new AdLoadingConfig(0);
        }
        long retryIntervalMs;
        boolean mute;
        boolean backgroundLoading;
        boolean disableBackupAdLoading;
        HashSet<String> admobWaterfallUnits;

        retryIntervalMs = configObject.getLong("retry_interval", 500L);
        mute = configObject.getBoolean("mute");
        backgroundLoading = configObject.getBoolean("background_loading");
        // Either spelling of the key turns backup loading off; for example,
        // disable_backup_ad_loading false and disableBackupAdLoading true gives true.
        disableBackupAdLoading = configObject.getBoolean("disable_backup_ad_loading")
                || configObject.getBoolean("disableBackupAdLoading");

        ConfigArray configArray = configObject.getArray("admob_waterfall_units");
        if (configArray != null) {
            // Duplicate entries collapse, so ["a","a","b"] yields a set of two; the set is handed
            // to AdLoadingConfig as is.
            admobWaterfallUnits = new HashSet<>();
            for (int i = 0, size = configArray.array.length(); i < size; i++) {
                admobWaterfallUnits.add(configArray.getLocalizedAt(i));
            }
        } else {
            admobWaterfallUnits = null;
        }

        return new AdLoadingConfig(
                retryIntervalMs,
                mute,
                backgroundLoading,
                disableBackupAdLoading,
                admobWaterfallUnits
        );
    }

    /**
     * Once AdsConfig.inConsentRegion is set, it is reused and no telephony or locale lookup
     * happens. The remote "UmpEnabled" value, when present, overrides this region-based default.
     */
    public static boolean isUmpEnabled(ContextWrapper contextWrapper) {
        RemoteConfigManager2 instance = RemoteConfigProvider.getRemoteConfig();
        Boolean cachedInConsentRegion = AdsConfig.inConsentRegion;
        boolean umpEnabledByDefault;
        if (cachedInConsentRegion != null) {
            umpEnabledByDefault = cachedInConsentRegion;
        } else {
            // Country from the SIM card, falling back to the device locale
            TelephonyManager telephonyManager = (TelephonyManager) contextWrapper.getSystemService("phone");
            String simCountryIso;
            if (telephonyManager != null) {
                simCountryIso = telephonyManager.getSimCountryIso();
            } else {
                simCountryIso = null;
            }
            // An empty or null SIM country switches to the locale country; uppercasing with
            // Locale.ROOT turns "de" into "DE" whatever the device locale is.
            String country = TextUtils.isEmpty(simCountryIso) ? Locale.getDefault().getCountry() : simCountryIso;
            umpEnabledByDefault = AdsConfig.consentCountries.contains(country.toUpperCase(Locale.ROOT));
            // Cached so later calls skip the country lookup.
            AdsConfig.inConsentRegion = umpEnabledByDefault;
        }
        return instance.getBoolean("ads", "UmpEnabled", umpEnabledByDefault);
    }

    /**
     * Defaults to 50 both when "ConfigTiny" is absent and when it lacks the
     * AppOpenImpressionLimitPerDay key.
     */
    public static long getAppOpenImpressionLimit() {
        RemoteConfigManager2 instance = RemoteConfigProvider.getRemoteConfig();
        ConfigObject configObject = instance.getConfigObject("ads", "ConfigTiny", null);
        if (configObject == null) {
            return 50L;
        }
        return configObject.getLong("AppOpenImpressionLimitPerDay", 50L);
    }
}
