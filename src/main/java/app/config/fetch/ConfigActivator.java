/*
 * Handles three callbacks over one untyped target, each casting it to a different owner. Toggles
 * on the ads debug screen write boolean flags to the "ad_config" preferences. Completion of a push
 * token request saves the token and refreshes the push topic subscriptions. A native ad load shows
 * the ad on the game assistant screen. The token path reads previously stored topic names,
 * unsubscribes from any that changed, subscribes to the current ones and stores them, then marks
 * the push manager ready and drains its queued subscribe and unsubscribe requests. An instance
 * must be built with the object the invoked callback expects, or the cast fails.
 */
package app.config.fetch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fancy.lib.ads.AdsDebugActivity;
import fancy.lib.gameassistant.ui.activity.GameAssistantMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

import io.LicenseController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import com.welvelix.common.ui.thinklist.ThinkListItem;
import adconfig.NativeAdConfig;
import ads.AdManager;
import analytics.AnalyticsTracker;
import logging.Logger;
import prefs.ConfigStore;
import push.PushManager;
import push.PushProfile;
import topics.TopicUtils;
import ui.gameassistant.listener.AdShowFailureCallback;
import utils.BitmapUtils;

public final class ConfigActivator implements AdManager.AdLoadListener, ThinkListItem.ItemClickListener, OnCompleteListener {
    /**
     * Owner object that each callback casts to the type it needs; it is final, so it cannot change
     * after construction.
     */
    public final Object target;

    public ConfigActivator(Object obj) {
        this.target = obj;
    }

    @Override
    public void onToggleChanged(int i, boolean z) {
        SharedPreferences.Editor editor;
        AdsDebugActivity adsDebugActivity = (AdsDebugActivity) this.target;
        int i2 = AdsDebugActivity.NO_ID;
        SharedPreferences.Editor editor2 = null;
        // Maps a toggle id to one boolean key in the "ad_config" preferences and stores the new
        // state; for example, toggle 2 switched on saves show_ads_for_pro_users = true. Ids 1 to 6
        // are handled here and 11, 21 and 22 in the nested switch; any other id changes nothing.
        switch (i) {
            case 1:
                SharedPreferences sharedPreferences = adsDebugActivity.getSharedPreferences("ad_config", 0);
                if (sharedPreferences != null) {
                    editor2 = sharedPreferences.edit();
                }
                if (editor2 != null) {
                    editor2.putBoolean("is_ads_disabled", z);
                    editor2.apply();
                    // apply() updates memory at once and writes to disk in the background, so the
                    // handler returns without waiting for the disk write.
                    return;
                }
                return;
            case 2:
                SharedPreferences sharedPreferences2 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                if (sharedPreferences2 != null) {
                    editor2 = sharedPreferences2.edit();
                }
                if (editor2 != null) {
                    editor2.putBoolean("show_ads_for_pro_users", z);
                    editor2.apply();
                    return;
                }
                return;
            case 3:
                SharedPreferences sharedPreferences3 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                if (sharedPreferences3 == null) {
                    editor = null;
                } else {
                    editor = sharedPreferences3.edit();
                }
                if (editor != null) {
                    editor.putBoolean("is_test_ads_enabled", z);
                    editor.apply();
                }
                SharedPreferences sharedPreferences4 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                if (sharedPreferences4 != null) {
                    editor2 = sharedPreferences4.edit();
                }
                if (editor2 != null) {
                    // This editor carries no changes; commit() is used because, unlike apply(), it
                    // blocks until its disk write finishes, so the process is killed only after
                    // that write returns.
                    editor2.commit();
                }
                // Restarts the process so the test ads setting takes effect
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 4:
                SharedPreferences sharedPreferences5 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                if (sharedPreferences5 != null) {
                    editor2 = sharedPreferences5.edit();
                }
                if (editor2 != null) {
                    editor2.putBoolean("is_ignore_ads_interval_enabled", z);
                    editor2.apply();
                    return;
                }
                return;
            case 5:
                SharedPreferences sharedPreferences6 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                if (sharedPreferences6 != null) {
                    editor2 = sharedPreferences6.edit();
                }
                if (editor2 != null) {
                    editor2.putBoolean("ignore_app_open_back_to_front_interval", z);
                    editor2.apply();
                    return;
                }
                return;
            case 6:
                SharedPreferences sharedPreferences7 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                if (sharedPreferences7 != null) {
                    editor2 = sharedPreferences7.edit();
                }
                if (editor2 != null) {
                    editor2.putBoolean("toast_ad_info", z);
                    editor2.apply();
                    return;
                }
                return;
            default:
                // Ids outside 1 to 6 fall through to this second switch; its default case is
                // listed before 21 and 22 but still only catches ids not named by any case.
                switch (i) {
                    case 11:
                        SharedPreferences sharedPreferences8 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                        if (sharedPreferences8 != null) {
                            editor2 = sharedPreferences8.edit();
                        }
                        if (editor2 != null) {
                            editor2.putBoolean("is_test_ump_enabled", z);
                            editor2.apply();
                            return;
                        }
                        return;
                    default:
                        return;
                    case 21:
                        SharedPreferences sharedPreferences9 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                        if (sharedPreferences9 != null) {
                            editor2 = sharedPreferences9.edit();
                        }
                        if (editor2 != null) {
                            editor2.putBoolean("force_native_interstitial", z);
                            editor2.apply();
                            return;
                        }
                        return;
                    case 22:
                        SharedPreferences sharedPreferences10 = adsDebugActivity.getSharedPreferences("ad_config", 0);
                        if (sharedPreferences10 != null) {
                            editor2 = sharedPreferences10.edit();
                        }
                        if (editor2 != null) {
                            editor2.putBoolean("force_native_app_open", z);
                            editor2.apply();
                            return;
                        }
                        return;
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        PushManager pushManager = (PushManager) this.target;
        Logger logger = PushManager.LOG;
        logger.debug("getToken complete, isSuccessful: " + task.isSuccessful());
        if (task.isSuccessful()) {
            // Only a successful, non-empty token is saved; a failed or empty result still goes on
            // to refresh the topics below.
            String token = (String) task.getResult();
            if (!TextUtils.isEmpty(token)) {
                pushManager.saveToken(token);
            }
        }
        logger.debug("==> updatePushUserProperties");
        Context context = pushManager.context;
        // Topics whose earlier unsubscribe failed are retried first, and empty names are skipped.
        ArrayList failedTopics = PushProfile.getFailedTopics(context);
        if (failedTopics.size() > 0) {
            StringBuilder sb = new StringBuilder("Unsubscribe last failed topic, size: ");
            sb.append(failedTopics.size());
            logger.debug(sb.toString());
            Iterator it = failedTopics.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                if (!TextUtils.isEmpty(str)) {
                    pushManager.unsubscribeTopic(str);
                }
            }
            // The list is read again from storage rather than reusing failedTopics.
            // ArrayList.remove drops only the first empty entry, and the list is saved back only
            // when one was found.
            ArrayList savedTopics = PushProfile.getFailedTopics(context);
            if (savedTopics.remove("")) {
                PushProfile.saveFailedTopics(context, savedTopics);
            }
        }
        // Every device joins all_users; the pro flag is true only when PushManager.callback is set
        // and the license reports pro.
        pushManager.subscribeTopic("all_users");
        pushManager.setProUser(PushManager.callback != null && LicenseController.getInstance().isPro());
        // The device region is lower-cased with Locale.ROOT, so the result does not depend on the
        // current locale's case rules.
        String originRegion = BitmapUtils.getRegion(context).toLowerCase(Locale.ROOT);
        String oldTimezoneTopic = "";
        String region = TopicUtils.getRegion(context, originRegion);
        String language = TopicUtils.getLanguage(context);
        String localeId = pushManager.getLocaleId();
        logger.debug(com.explorestack.protobuf.d_2.b("refreshLanguageRegionLocaleTopics. originRegion: ", originRegion, ", region: ", region,
                ", lan: ").append(language).append(", localeId: ").append(localeId).toString());
        // Region, language and locale topics follow one pattern. Build the new name, read the
        // previous one stored under its dc_ key, unsubscribe from the previous one only if it is
        // non-empty and different, then subscribe to and store the new one. For example, region us
        // gives region_us: a stored region_gb is unsubscribed, while a stored region_us is simply
        // subscribed again.
        String regionTopic = "region_".concat(region);
        ConfigStore configStore = PushProfile.CONFIG_STORE;
        String oldRegionTopic = configStore.getString(context, "dc_region", "");
        logger.debug("regionTopic: " + regionTopic + ", oldRegionTopic: " + oldRegionTopic);
        if (!TextUtils.isEmpty(oldRegionTopic) && !regionTopic.equals(oldRegionTopic)) {
            pushManager.unsubscribeTopic(oldRegionTopic);
        }
        pushManager.subscribeTopic(regionTopic);
        configStore.putString(context, "dc_region", regionTopic);
        // Same pattern for language; language en gives lang_en.
        String languageTopic = "lang_" + language;
        String oldLanguageTopic = configStore.getString(context, "dc_language", "");
        logger.debug("languageTopic: " + languageTopic + ", oldLanguageTopic: " + oldLanguageTopic);
        if (!TextUtils.isEmpty(oldLanguageTopic) && !languageTopic.equals(oldLanguageTopic)) {
            pushManager.unsubscribeTopic(oldLanguageTopic);
        }
        pushManager.subscribeTopic(languageTopic);
        configStore.putString(context, "dc_language", languageTopic);
        String localeTopic = "locale_id_" + localeId;
        String oldLocaleTopic = configStore.getString(context, "dc_locale", "");
        logger.debug("localeTopic: " + localeTopic + ", oldLocaleTopic: " + oldLocaleTopic);
        if (!TextUtils.isEmpty(oldLocaleTopic) && !localeTopic.equals(oldLocaleTopic)) {
            pushManager.unsubscribeTopic(oldLocaleTopic);
        }
        pushManager.subscribeTopic(localeTopic);
        configStore.putString(context, "dc_locale", localeTopic);
        logger.debug("==> refreshTimezoneTopics");
        String timezoneTopic = TopicUtils.getTimezoneTopic();
        // The timezone topic follows the same pattern but is read from and written to the
        // push_profile preferences directly instead of through the config store; the old value
        // stays empty when no preferences are returned.
        SharedPreferences sharedPreferences = context.getSharedPreferences("push_profile", 0);
        if (sharedPreferences != null) {
            oldTimezoneTopic = sharedPreferences.getString("dc_timezone", "");
        }
        logger.debug("timezoneTopic: " + timezoneTopic + ", oldTimezoneTopic: " + oldTimezoneTopic);
        if (!TextUtils.isEmpty(oldTimezoneTopic) && !timezoneTopic.equals(oldTimezoneTopic)) {
            pushManager.unsubscribeTopic(oldTimezoneTopic);
        }
        pushManager.subscribeTopic(timezoneTopic);
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("push_profile", 0);
        SharedPreferences.Editor editor = null;
        SharedPreferences.Editor timezoneEditor;
        if (sharedPreferences2 == null) {
            timezoneEditor = null;
        } else {
            timezoneEditor = sharedPreferences2.edit();
        }
        if (timezoneEditor != null) {
            timezoneEditor.putString("dc_timezone", timezoneTopic);
            timezoneEditor.apply();
        }
        // Build.MANUFACTURER is lower-cased and trimmed, and a value starting with either listed
        // prefix collapses to that prefix alone, so any model suffix is dropped from the topic
        // name. An empty value leaves manufacture null, which StringBuilder appends as the text
        // null, giving manufacture_null.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            StringBuilder sb2 = new StringBuilder("manufacture_");
            String manufacture;
            if (TextUtils.isEmpty(manufacturer)) {
                manufacture = null;
            } else {
                manufacture = manufacturer.toLowerCase().trim();
                if (manufacture.startsWith("infinix")) {
                    manufacture = "infinix";
                } else if (manufacture.startsWith("tecno")) {
                    manufacture = "tecno";
                }
            }
            sb2.append(manufacture);
            String manufactureTopic = sb2.toString();
            logger.debug("Subscribe to manufacture topic: " + manufactureTopic);
            pushManager.subscribeTopic(manufactureTopic);
        } else {
            logger.debug("Fail to get manufacture");
        }
        SharedPreferences trackedPreferences = context.getSharedPreferences("push_profile", 0);
        // User properties are reported only while the has_tracked_push_user_info flag is unset;
        // the flag is set after the event is sent, so later runs skip this block. The manufacture
        // value here is only lower-cased, not trimmed or collapsed like the topic name, and it is
        // None when unavailable.
        if (trackedPreferences == null || !trackedPreferences.getBoolean("has_tracked_push_user_info", false)) {
            HashMap hashMap = new HashMap();
            String manufactureValue;
            if (manufacturer != null) {
                manufactureValue = manufacturer.toLowerCase();
            } else {
                logger.debug("Fail to get manufacture");
                manufactureValue = "None";
            }
            hashMap.put("manufacture", manufactureValue);
            String userLanguage = TopicUtils.getLanguage(context);
            String userRegion = TopicUtils.getRegion(context, BitmapUtils.getRegion(context).toLowerCase(Locale.ROOT));
            String userLocaleId = pushManager.getLocaleId();
            String userTimezone = TopicUtils.getTimezoneTopic();
            hashMap.put("lang", userLanguage);
            hashMap.put("region", userRegion);
            hashMap.put("locale_id", userLocaleId);
            hashMap.put("timezone", userTimezone);
            // license is pro under the same condition as setProUser above, and free otherwise.
            hashMap.put("license", (PushManager.callback != null && LicenseController.getInstance().isPro()) ? "pro" : "free");
            AnalyticsTracker.getInstance().sendEvent("track_push_user", hashMap);
            SharedPreferences sharedPreferences3 = context.getSharedPreferences("push_profile", 0);
            if (sharedPreferences3 != null) {
                editor = sharedPreferences3.edit();
            }
            if (editor != null) {
                editor.putBoolean("has_tracked_push_user_info", true);
                editor.apply();
            }
        }
        // The manager is marked ready before the queues are drained, and each queue is cleared
        // only after all its entries have been passed on.
        pushManager.subscribeReady = true;
        // Flush topic changes that were queued before the token was available
        if (!pushManager.pendingSubscribeTopics.isEmpty()) {
            Iterator<String> it2 = pushManager.pendingSubscribeTopics.iterator();
            while (it2.hasNext()) {
                PushManager.doSubscribe(it2.next());
            }
            pushManager.pendingSubscribeTopics.clear();
        }
        if (!pushManager.pendingUnsubscribeTopics.isEmpty()) {
            Iterator<String> it3 = pushManager.pendingUnsubscribeTopics.iterator();
            while (it3.hasNext()) {
                pushManager.doUnsubscribe(it3.next());
            }
            pushManager.pendingUnsubscribeTopics.clear();
        }
    }

    @Override
    public void onNativeAdLoaded() {
        GameAssistantMainActivity gameAssistantMainActivity = (GameAssistantMainActivity) this.target;
        Logger logger = GameAssistantMainActivity.LOG;
        // Same flow as the device status screen: nothing is done on a closing activity; otherwise
        // the container is shown in white, the placeholder is hidden and the N_GameAssistant
        // native ad is placed.
        if (gameAssistantMainActivity.isFinishing()) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) gameAssistantMainActivity.findViewById(R.id.ll_ad_container);
        linearLayout.setBackgroundColor(-1);
        linearLayout.setVisibility(0);
        gameAssistantMainActivity.findViewById(R.id.rl_native_ad_placeholder_1).setVisibility(8);
        gameAssistantMainActivity.adRequest.showAd(linearLayout, NativeAdConfig.create(), "N_GameAssistant", new AdShowFailureCallback());
    }

}
