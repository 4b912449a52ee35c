/*
 * Turns a feature key or link into a screen launch. launch first reduces the input to a key with
 * keyOf. It sends "app_lock" to AppLockManager, and otherwise looks the key up in screenOf's table
 * and starts that activity with the caller's extras. An empty input or an unmatched key gives
 * false, and an unmatched key also logs a warning. The class keeps no state besides its logger.
 */
package app.monitor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import applock.AppLockManager;

import fancy.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import fancy.lib.appdiary.ui.activity.AppDiaryActivity;
import fancy.lib.appmanager.ui.activity.AppManagerActivity;
import fancy.lib.batteryinfo.ui.activity.BatteryInfoMainActivity;
import fancy.lib.bigfiles.ui.activity.ScanBigFilesActivity;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import fancy.lib.devicestatus.ui.activity.DeviceStatusActivity;
import fancy.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import fancy.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import fancy.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import fancy.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import fancy.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import fancy.lib.photocompress.ui.activity.PhotoCompressWelcomeActivity;
import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;
import fancy.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;
import fancy.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import logging.Logger;

/**
 * Opens the screen of a feature key: the home and advanced tools grids, jump_feature launches
 * (extra to_feature) and deep links whose last path part is a key all use the same keys. The
 * virus pattern update notice (virus_db_update) opens the antivirus scan.
 */
public final class DeepLinkLauncher {
    /**
     * Used only for the warning about keys that have no screen.
     */
    public static final Logger LOG = new Logger("DeepLinkLauncher");

    /**
     * All members are static, so the class is never created.
     */
    private DeepLinkLauncher() {
    }

    /**
     * @param link   a feature key, or a link whose last path segment is one
     * @param params extras handed to the opened screen; may be null
     * @return whether a screen was opened
     */
    public static boolean launch(String link, Activity activity, Bundle params) {
        // Null and empty links stop here before any parsing.
        String key = keyOf(link);
        if (key == null) {
            return false;
        }
        // The app lock has no entry in screenOf, so it has to be caught before the lookup. Without
        // this check it would reach the warning branch and return false.
        if ("app_lock".equals(key)) {
            AppLockManager.openAppLock(activity);
            return true;
        }
        Class<? extends Activity> screen = screenOf(key);
        // Keys are matched exactly and with case, so "Junk_Clean" lands here and returns false.
        if (screen == null) {
            LOG.warn("No screen for feature key: " + key);
            return false;
        }
        Intent intent = new Intent(activity, screen);
        // Without params the screen starts with no extras. Otherwise every entry of the bundle is
        // copied onto the intent.
        if (params != null) {
            intent.putExtras(params);
        }
        activity.startActivity(intent);
        return true;
    }

    static String keyOf(String link) {
        if (link == null || link.isEmpty()) {
            return null;
        }
        // Text with no slash is taken as a key as it stands, without URI parsing, so keys never go
        // through Uri.
        if (!link.contains("/")) {
            return link;
        }
        Uri uri = Uri.parse(link);
        String last = uri.getLastPathSegment();
        // Both can be null, as for "/", which has no path segment and no host. Then launch returns
        // false.
        return last != null ? last : uri.getHost();
    }

    /**
     * The key must not be null, because a switch on a null String throws. launch only calls this
     * after keyOf gave a non-null key.
     */
    static Class<? extends Activity> screenOf(String key) {
        switch (key) {
            case "junk_clean":
                return PrepareScanJunkActivity.class;
            case "app_diary":
                return AppDiaryActivity.class;
            case "game_assistant":
                return GameAssistantMainActivity.class;
            case "device_status":
                return DeviceStatusActivity.class;
            case "battery_info":
                return BatteryInfoMainActivity.class;
            case "app_manager":
                return AppManagerActivity.class;
            case "recent_apps":
                return RecentAppMainActivity.class;
            case "network_traffic":
                return NetworkTrafficMainActivity.class;
            case "network_speed_test":
                return PrepareNetworkSpeedTestActivity.class;
            case "wifi_security":
                return WifiSecurityMainActivity.class;
            case "secure_browser":
                return WebBrowserActivity.class;
            case "clipboard_manager":
                return ClipboardManagerActivity.class;
            case "similar_photos":
                return SimilarPhotoMainActivity.class;
            case "big_files_cleaner":
                return ScanBigFilesActivity.class;
            case "whatsapp_cleaner":
                return WhatsAppCleanerMainActivity.class;
            case "empty_folder_cleaner":
                return EmptyFolderMainActivity.class;
            case "duplicate_files":
                return DuplicateFilesMainActivity.class;
            case "screenshot_cleaner":
                return ScreenshotMainActivity.class;
            case "photo_compress":
                return PhotoCompressWelcomeActivity.class;
            case "video_compress":
                return VideoCompressMainActivity.class;
            case "permission_manager":
                return AppPermissionsActivity.class;
            case "video_compress_result":
                // The compressing notification's tap (VideoCompressService): the progress and results screen.
                return VideoCompressingActivity.class;
            case "notification_cleaner":
                return TelsaRaMainActivity.class;
            case "virus_db_update":
                return PrepareScanVirusActivity.class;
            // Any key not listed, including "app_lock", gives null.
            default:
                return null;
        }
    }
}
