/*
 * Holds the announced app version parsed from the remote config key com_AppUpdateNotify and
 * answers update questions about it. init must run first; it stores the app context, cache path
 * builder and version provider and subscribes to config changes. Each config ready or change event
 * calls fetchLatestVersionInfo, which rebuilds latestVersionInfo and starts a background download
 * of the title image when a newer version is announced. hasNewVersion, isUpdateSkippable and
 * showUpdateDialogIfNeeded all return false or do nothing until isInitialized passes, and
 * showUpdateDialogIfNeeded stores the last popup time to limit daily popups.
 */
package app.appupdate;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.sdk.v1_2;
import com.google.android.gms.internal.ads.c0_2;
import com.welvelix.common.appupdate.model.LatestVersionInfo;

import debug.DebugLog;

import logging.Logger;

import app.remoteconfig.ConfigArray;
import app.remoteconfig.ConfigKey;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigBase;
import app.remoteconfig.RemoteConfigManager2;

import prefs.ConfigStore;

import util.DeviceLocale;
import utils.FileUtil;
import util.HashUtil;

import versioning.VersionProvider;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.json.JSONArray;

public final class UpdateController {

    public static volatile UpdateController instance;

    /**
     * Same lazy double-checked creation as GpUpdateController.
     */
    public static UpdateController getInstance() {
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null)
                    instance = new UpdateController();
            }
        }
        return instance;
    }

    public static final Logger logger = new Logger("UpdateController");

    public ImageCachePathBuilder imageCachePathBuilder;
    /**
     * Persists last_update_popup_time for the daily popup limit.
     */
    public final ConfigStore tagLogger = new ConfigStore("UpdateController");

    /**
     * Null until a fetch finds com_AppUpdateNotify; a later fetch without data keeps the earlier
     * value.
     */
    public LatestVersionInfo latestVersionInfo;
    public Context context;
    public VersionProvider versionProvider;

    public UpdateController() {
    }

    /** Sets what isInitialized needs and re-reads com_AppUpdateNotify on each remote config refresh. */
    public final void init(Context context) {
        // Keeps the application context so no activity is held by this singleton.
        this.context = context.getApplicationContext();
        imageCachePathBuilder = new ImageCachePathBuilder();
        versionProvider = new VersionProvider(this.context);
        RemoteConfigManager2.getInstance().addListener(new UpdateControllerRef(this));
    }

    //====
    // Utilities
    //====
    public final boolean hasNewVersion() {
        if (!isInitialized())
            return false;

        int currentVersionCode = versionProvider.versionCode;
        StringBuilder builder = c0_2.b(currentVersionCode, "check hasNewVersion, currentVersionCode: ",
                ", versionCode in remote config: ");
        DebugLog.appendAndLog(builder, latestVersionInfo.versionCode, logger);
        // Example: remote 120 against current 118 is not up to date, so the Android check below
        // runs.
        boolean upToDate = latestVersionInfo.versionCode <= (long) currentVersionCode;

        if (upToDate) {
            String msg = "No new version, latest version code: "
                    + latestVersionInfo.versionCode + ", current version code:" + currentVersionCode;
            logger.info(msg);
            return false;
        }

        int currentVersionMajor = Build.VERSION.SDK_INT;

        // Compared with Build.VERSION.SDK_INT; for example a minimum of 26 on SDK 24 returns
        // false.
        if (latestVersionInfo.minAndroidVersionCode > (long) currentVersionMajor) {
            StringBuilder reason = new StringBuilder();
            reason.append("Current support min android version code is ");
            reason.append(latestVersionInfo.minAndroidVersionCode);
            reason.append(", current is ");
            reason.append(currentVersionMajor);
            com.applovin.impl.sdk.ad.g_2.b(reason, ", skip showing update.", logger);
            return false;
        }

        return true;
    }

    /**
     * Offers the announced version in the update dialog when it is newer and set to pop up by
     * itself; with the "Daily" frequency at most once a day.
     */
    public final void showUpdateDialogIfNeeded(FragmentActivity activity) {
        // Returns before reading or writing the stored time when there is nothing to offer.
        if (!hasNewVersion() || !latestVersionInfo.autoPopupEnabled)
            return;
        long now = System.currentTimeMillis();
        // Only the "Daily" mode (any case) is limited; for example a popup 20 hours ago gives
        // 72,000,000 ms, under 86,400,000, so it is skipped.
        if ("Daily".equalsIgnoreCase(latestVersionInfo.frequencyMode)
                && now - tagLogger.getLong(context, "last_update_popup_time", 0L) < DateUtils.DAY_IN_MILLIS)
            return;
        // The time is stored before the dialog is shown.
        tagLogger.setLong(context, "last_update_popup_time", now);
        CloseHandler.newInstance(latestVersionInfo).showSafely(activity, "UpdateDialogFragment");
    }

    public final boolean isUpdateSkippable() {
        if (!isInitialized())
            return false;

        // Zero or less turns skipping off; for example a minimum of 100 with current 105 is
        // skippable, with 99 it is not.
        if (latestVersionInfo.minSkippableVersionCode <= 0L)
            return false;

        int currentVersionCode = versionProvider.versionCode;
        DebugLog.appendAndLog(
                c0_2.b(currentVersionCode, "versionCode: ", ", minSkippableVersionCode: "),
                latestVersionInfo.minSkippableVersionCode,
                logger
        );

        return currentVersionCode >= latestVersionInfo.minSkippableVersionCode;
    }

    /**
     * Parses com_AppUpdateNotify into a new LatestVersionInfo, then preloads the title image when
     * a newer version is announced.
     */
    public final void fetchLatestVersionInfo() {
        RemoteConfigBase manager = RemoteConfigManager2.getInstance();
        String logHint = "Failed to getLatestVersion. Remote Config is not ready.";
        // Not ready is only logged; the read below still runs and may return null.
        if (!manager.ready) {
            logger.error(logHint, null);
        }

        RemoteConfigBase manager2 = RemoteConfigManager2.getInstance();
        ConfigKey key = new ConfigKey("com_AppUpdateNotify");
        ConfigObject data = manager2.getRawJsonObject(key, null);
        String dataString = String.valueOf(data);

        logger.info("Remote config update data: " + dataString + ", key:com_AppUpdateNotify");
        // With no data the previous info stays, and the image preload check below still runs
        // against it.
        if (data == null) {
            logger.info("No app update from remote config");
        } else {
            LatestVersionInfo info = new LatestVersionInfo();
            info.autoPopupEnabled = data.getBoolean("AutoPopupEnabled");
            info.autoUpdateEnabled = data.getBoolean("AutoUpdateEnabled");
            info.versionCode = data.getLong("LatestVersionCode", 0L);
            info.versionName = data.getString("LatestVersionName", null);
            info.minAndroidVersionCode = data.getLong("MinAndroidVersionCode", 0L);
            info.backKeyExitEnabled = data.getBoolean("BackKeyExitEnabled");

            // Descriptions fall back from language and country to language alone to plain
            // Description; for a French Canada locale the keys tried are Description_fr_CA,
            // Description_fr, then Description.
            Locale locale = DeviceLocale.getLocale();
            if (locale != null) {
                info.descriptions = getStringArray(
                        data,
                        "Description_" + locale.getLanguage().toLowerCase()
                                + "_" + locale.getCountry().toUpperCase()
                );
                if (info.descriptions == null) {
                    info.descriptions = getStringArray(
                            data,
                            "Description_" + locale.getLanguage()
                                    .toLowerCase()
                    );
                }
            }

            if (info.descriptions == null) {
                info.descriptions = getStringArray(data, "Description");
            }

            String[] descArray = info.descriptions;
            // Each description is trimmed in place.
            if (descArray != null && descArray.length > 0) {
                int i;
                for (i = 0; i < info.descriptions.length; ++i) {
                    info.descriptions[i] = info.descriptions[i].trim();
                }
            }

            String mode = data.getString("UpdateMode", null);
            // OpenUrl maps to 1 and InAppUpdate to 2, in any case; a missing or other value also
            // gives 1. The update button treats 2 as the Play flow and 1 as a link.
            if ("OpenUrl".equalsIgnoreCase(mode))
                info.updateMode = 1;
            else if ("InAppUpdate".equalsIgnoreCase(mode))
                info.updateMode = 2;
            else
                info.updateMode = 1;

            info.openUrl = data.getString("OpenUrl", null);
            info.minSkippableVersionCode = data.getInt("MinSkippableVersionCode", 0);
            info.forceUpdateEnabled = data.getBoolean("ForceUpdateEnabled");
            info.imageUrl = data.getString("ImageUrl", null);
            // A missing frequency defaults to Daily, so popups are limited to once a day.
            info.frequencyMode = data.getString("FrequencyMode", "Daily");
            info.inAppUpdateForegroundEnabled = data.getBoolean("InAppUpdateForegroundEnabled");
            // The title follows the same three-step locale fallback as the descriptions.
            if (locale != null) {
                info.title = data.getString(
                        "Title_" + locale.getLanguage().toLowerCase()
                                + "_" + locale.getCountry().toUpperCase(), null
                );

                if (info.title == null)
                    info.title = data.getString(
                            "Title_" + locale.getLanguage()
                                    .toLowerCase(), null
                    );
            }

            if (info.title == null) {
                info.title = data.getString("Title", null);
            }

            latestVersionInfo = info;
            logger.info("Latest version info: " + latestVersionInfo);
        }

        logger.info("preloadTitleImage");
        if (!hasNewVersion()) {
            logger.info("Has no new version, skip preloadTitleImage");
            return;
        }

        if (TextUtils.isEmpty(latestVersionInfo.imageUrl)) {
            logger.info("LatestVersionInfo.imageUrl is null");
            return;
        }

        ImageCachePathBuilder pathBuilder = imageCachePathBuilder;
        String url = latestVersionInfo.imageUrl;
        logger.info("preloadImage, url:" + url);
        String cachePath = pathBuilder.getCachePath(url);
        File cacheFile = new File(cachePath);
        // An existing cache file skips the download; the same URL always maps to the same path.
        if (!cacheFile.exists()) {
            v1_2 runnable = new v1_2(5, url, cacheFile);
            new Thread(runnable).start();

        }
    }

    /**
     * True only after init and a successful parse; a missing init is logged as an error, missing
     * info only as info.
     */
    public final boolean isInitialized() {
        boolean initialized = context != null && imageCachePathBuilder != null
                && versionProvider != null;
        if (initialized) {
            if (latestVersionInfo == null) {
                String msg =
                        "LatestVersionInfo is null, please make sure set latest version info on remote config";
                logger.info(msg);
                return false;
            } else {
                return true;
            }
        } else {
            String msg = "Not init, return false for checkUpdate";
            logger.error(msg, null);
            return false;
        }
    }

    //====
    // Inner types
    //====
    public final class ImageCachePathBuilder {
        public final String getCachePath(String url) {
            String fileName;

            try {
                fileName = HashUtil.hash(url);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                Logger logger = FileUtil.logger;
                fileName = url == null ? null : url.replaceAll("[\\\\/:*\n?\"<>|]", "");
            }

            return context.getExternalCacheDir() + "/" + fileName;
        }
    }

    /**
     * Returns null when the key is absent; otherwise an array of the same length filled from
     * getLocalizedAt.
     */
    public static String[] getStringArray(ConfigObject data, String key) {
        ConfigArray array = data.getArray(key);
        if (array == null) {
            return null;
        } else {
            JSONArray json = array.array;
            String[] arr = new String[json.length()];

            for (int i = 0; i < json.length(); ++i) {
                arr[i] = array.getLocalizedAt(i);
            }

            return arr;
        }
    }
}
