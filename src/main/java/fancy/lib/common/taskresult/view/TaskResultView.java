/*
 * Builds the set of feature-suggestion cards shown after a task finishes. showTaskResults collects
 * TextStyle suggestions whose conditions hold for the given task type and stored preference state.
 * It treats those with offset 1 as high priority and the rest as low, takes up to two high ones
 * and fills toward four from the low list, then tints them from a five-colour palette. It may put
 * an ad card first, then replaces all child views with one card view per item and calls render()
 * on each. refresh and loadCards run the same code.
 */
package fancy.lib.common.taskresult.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.JobIntentService;

import app.applock.listener.AdsUmpCallback;
import app.applock.listener.LockSettingsCallback;
import app.monitor.LockHelper;
import app.monitor.StorageUsageHelper;
import app.taskresult.BaseTaskResultCardView;
import app.taskresult.TaskResultMessageCardView;
import app.ui.recommend.AppLockClickListener;
import app.ui.recommend.BatteryInfoClickListener;
import app.ui.recommend.NetworkSpeedClickListener;
import app.ui.recommend.NetworkTrafficClickListener;
import app.ui.recommend.NotificationPermissionClickListener;
import app.ui.recommend.RecommendationHelper;
import app.ui.recommend.SecureBrowserClickListener;
import app.ui.recommend.SimilarPhotoClickListener;
import app.ui.recommend.WifiSecurityClickListener;

import com.applovin.impl.sdk.nativeAd.f_2;

import androidx.core.content.ContextCompat;

import fancy.lib.applock.service.RefreshInstalledRecommendToLockAppsCacheJobIntentService;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.Iterator;

import applock.AppLockManager;


import applockmodel.ScanItem;

import applockconfig.AppLockConfig;

import logging.Logger;

import notifyclean.ComponentManager;
import core.NotificationCleanConfig;

import provider.AppContextProvider;

import richtext.LinkSpan;
import richtext.StyleBase;
import richtext.TextStyle;

import toolbar.ToolbarConfig;

import utils.BitmapUtils;
import utils.DensityUtils;
import utils.FileUtil;
import utils.SizeFormatter;

/**
 * Vertical container whose children are the cards from the most recent showTaskResults call.
 */
public class TaskResultView extends LinearLayout{
    /**
     * Card views created by the last showTaskResults call, in display order; a new list is
     * assigned on every call, and the field is null before the first call.
     */
    public ArrayList cardViews;

    public TaskResultView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(VERTICAL);
    }

    /** The name HomeFragment uses for showTaskResults. */
    public final void refresh(int taskType, String notificationUrl) {
        showTaskResults(taskType, notificationUrl);
    }

    /** The name TaskResultFragment uses for showTaskResults. */
    public final void loadCards(int taskType, String notificationUrl) {
        showTaskResults(taskType, notificationUrl);
    }

    /**
     * Returns early when the view has no context or its Activity is finishing or destroyed, so no
     * cards or ad loaders are created for a screen that is going away. Suggestions are built
     * first, then selected and coloured, and only then are the views replaced, so an exception
     * while building leaves the old cards in place.
     */
    public final void showTaskResults(int taskType,String notificationUrl){
        Context context = getContext();
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            Context contexts = getContext();
            // One RecommendationHelper, built from the task type and URL, is shared by every click
            // handler attached below.
            RecommendationHelper recommendationHelper = new RecommendationHelper(contexts,taskType,notificationUrl);
            ArrayList<StyleBase> taskResultItems = new ArrayList<>();
            // Notification-clean card, skipped for task type 4 or when the feature is already
            // enabled; offset 1 puts it in the high-priority group.
            if (taskType != 4 && !NotificationCleanConfig.isEnabled(ComponentManager.getInstance(contexts).appContext)) {
                TextStyle textStyle = new TextStyle();
                // The TextStyle fields carry the card content: alignment takes the icon drawable,
                // fontFamily the title, text the description and language the button label, while
                // shadow and shadow2 both get the same click handler.
                textStyle.alignment = R.drawable.ic_vector_notification_clean;
                textStyle.fontFamily = contexts.getString(R.string.title_notification_clean);
                textStyle.text = contexts.getString(R.string.enable_notification_cleaner_desc);
                textStyle.language = contexts.getString(R.string.enable);
                textStyle.shadow = textStyle.shadow2 = new f_2(recommendationHelper);
                textStyle.offset = 1;
                taskResultItems.add(textStyle);
            }

            // App-lock card, built only while app lock is disabled; the packages to suggest come
            // from a cached string in the app_lock preferences.
            if (!AppLockConfig.isEnabled(contexts)) {
                AppLockManager appLockManager = AppLockManager.getInstance(contexts);
                Logger lockLog = AppLockManager.log;
                Context lockContext = appLockManager.context;
                SharedPreferences appLockSP = lockContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                String cachedApps;
                if (appLockSP == null) {
                    cachedApps = null;
                } else {
                    cachedApps = appLockSP.getString("installed_recommend_to_lock_apps_cache", null);
                }
                String[] recommendInstalledApps;
                // With no cached list, a refresh job is queued and no app-lock card is shown on
                // this call.
                if (TextUtils.isEmpty(cachedApps)) {
                    lockLog.info("No Recommend Installed Apps, refresh cache now");
                    // Both enqueue calls use the same job id, which JobIntentService requires for
                    // all work sent to one service.
                    JobIntentService.enqueueWork(lockContext, RefreshInstalledRecommendToLockAppsCacheJobIntentService.class, 180903,
                            new Intent(lockContext, RefreshInstalledRecommendToLockAppsCacheJobIntentService.class));
                    recommendInstalledApps = null;
                } else {
                    long now = System.currentTimeMillis();
                    SharedPreferences cacheTimeSP = lockContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                    // A missing timestamp reads as 0, which makes the difference large enough to
                    // trigger a refresh.
                    long sinceLastRefresh = now - (cacheTimeSP == null ? 0L
                            : cacheTimeSP.getLong("cache_installed_recommend_to_lock_apps_time", 0L));
                    // Refresh the cache when it is older than one day or the clock went back
                    if (sinceLastRefresh < 0L || sinceLastRefresh > 86400000L) {
                        lockLog.info("More than 1 day since last refresh Installed Recommend to lock Apps, refresh again.");
                        JobIntentService.enqueueWork(lockContext, RefreshInstalledRecommendToLockAppsCacheJobIntentService.class,
                                180903, new Intent(lockContext, RefreshInstalledRecommendToLockAppsCacheJobIntentService.class));
                    }
                    // A stale cache still supplies this call's list, and the queued refresh does
                    // not change it. Entries are separated by '|', so "a|b|c" gives three
                    // packages.
                    recommendInstalledApps = cachedApps.split("\\|");
                }
                if (recommendInstalledApps != null && recommendInstalledApps.length > 0) {
                    TextStyle lockAppTaskResult = null;
                    if (recommendInstalledApps.length != 0 ) {
                        lockAppTaskResult = new TextStyle();
                        lockAppTaskResult.alignment = R.drawable.ic_vector_lock;
                        lockAppTaskResult.fontFamily = contexts.getString(R.string.title_app_lock);
                        // The title count uses every cached entry, while the spans below hold only
                        // packages that are still installed, so the two numbers can differ.
                        lockAppTaskResult.text = Html.fromHtml(contexts.getResources().getQuantityString(R.plurals.notification_title_applock, recommendInstalledApps.length, recommendInstalledApps.length));
                        ArrayList linkSpans = new ArrayList();
                        int length = recommendInstalledApps.length;
                        for (int i = 0; i < length; ++i) {
                            String pkgName = recommendInstalledApps[i];
                            // Each still-installed package becomes a ScanItem in the card's span
                            // list; packages that are no longer installed are dropped.
                            if(BitmapUtils.isAppInstalled(contexts,pkgName)){
                                linkSpans.add(new ScanItem(pkgName));
                            }
                        }
                        lockAppTaskResult.spans = linkSpans;
                        // underline is set when the cache holds more than three entries, counted
                        // before the installed check.
                        lockAppTaskResult.underline = recommendInstalledApps.length > 3;
                        lockAppTaskResult.language =contexts.getString(R.string.protect);
                        lockAppTaskResult.shadow = lockAppTaskResult.shadow2 = new AppLockClickListener(recommendationHelper);
                    }
                    if(lockAppTaskResult != null){
                        lockAppTaskResult.offset = 1;
                        taskResultItems.add(lockAppTaskResult);
                    }

                }
            }

            // Wi-Fi security card, shown when the task type is not 12 and the last scan is more
            // than seven days (604800000 ms) old. A missing value reads as -1, so a device with no
            // stored scan time qualifies.
            SharedPreferences preferences = contexts.getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
            long lastScanTime = -1;
            if (preferences != null) {
                lastScanTime = preferences.getLong("current_wifi_last_scan_time", -1);
            }
            if (taskType != 12 && System.currentTimeMillis() - lastScanTime > 604800000L) {
                TextStyle suggestion = new TextStyle();
                suggestion.alignment = R.drawable.ic_vector_task_result_wifi_security;
                suggestion.fontFamily = contexts.getString(R.string.title_wifi_security);
                suggestion.text = contexts.getString(R.string.card_desc_wifi_security_scan);
                suggestion.language = contexts.getString(R.string.scan);
                suggestion.shadow = suggestion.shadow2 = new WifiSecurityClickListener(recommendationHelper);
                suggestion.offset = 2;
                taskResultItems.add(suggestion);
            }

            // Storage card, skipped for task type 1. Instead of a fixed description it shows the
            // used and total size of external storage, and it puts the usage percentage in size.
            if (taskType != 1) {
                TextStyle suggestion = new TextStyle();
                suggestion.alignment = R.drawable.ic_vector_storage;
                suggestion.fontFamily = contexts.getString(R.string.storage_space);
                FileUtil.StorageInfo s = FileUtil.getStorageInfo(Environment.getExternalStorageDirectory().getAbsolutePath());
                long total = s.totalSize;
                long used = total - s.freeSize;
                String usedString = SizeFormatter.formatSize(1, used);
                String totalString = SizeFormatter.formatSize(1, total);
                // Integer percentage with a guard against a zero total. For example, a 64 GB total
                // with 8 GB free gives 56 GB used and 5600/64 = 87, which reaches the 85 threshold
                // and picks the warning colour for lineSpacing instead of the normal one.
                int usedPercent = (int)(total == 0 ? 0 : used * 100 / total);
                suggestion.lineSpacing = usedPercent >= 85 ? StorageUsageHelper.getInstance(contexts).warningScheme.color : StorageUsageHelper.getInstance(contexts).normalScheme.color;
                suggestion.letterSpacing = ContextCompat.getColor(contexts, R.color.progress_background);
                suggestion.bold = true;
                // size carries the percentage computed above, and letterSpacing holds the
                // progress-background colour.
                suggestion.size = usedPercent;
                suggestion.text = usedString + "/" + totalString;
                suggestion.language = contexts.getString(R.string.clean);
                suggestion.shadow = suggestion.shadow2 = new com.facebook.internal.g_2(recommendationHelper);
                suggestion.offset = 2;
                taskResultItems.add(suggestion);
            }
            // Toolbar Settings
            if (!ToolbarConfig.isToolbarEnabled(AppContextProvider.getInstance(contexts).appContext)) {
                // Toolbar card, added only while the toolbar is disabled.
                TextStyle toolbarTaskResult = new TextStyle();
                toolbarTaskResult.alignment = R.drawable.ic_vector_notification_toolbar;
                toolbarTaskResult.fontFamily = contexts.getString(R.string.title_toolbar);
                toolbarTaskResult.text = contexts.getString(R.string.enable_toolbar_desc);
                toolbarTaskResult.language = contexts.getString(R.string.enable);
                toolbarTaskResult.shadow = toolbarTaskResult.shadow2 = new com.facebook.internal.f_2(recommendationHelper);
                toolbarTaskResult.offset = 2;
                taskResultItems.add(toolbarTaskResult);
            }
            boolean enterSecureBrowserOverTwoDays;
            SharedPreferences secureBrowserSP = contexts.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
            long lastEnterTime = 0;
            if (secureBrowserSP != null) {
                lastEnterTime = secureBrowserSP.getLong("last_entered_secure_browser_time", 0);
            }
            // Secure-browser card when the last entry is more than two days old (172800000 ms); a
            // missing timestamp reads as 0, so the card is offered when no entry time is stored.
            enterSecureBrowserOverTwoDays = System.currentTimeMillis() - lastEnterTime > 2 * 24 * 60 * 60 * 1000L ;
            if (enterSecureBrowserOverTwoDays) {
                TextStyle suggestion = new TextStyle();
                suggestion.alignment = R.drawable.ic_vector_task_result_card_icon_secure_browser;
                suggestion.fontFamily = contexts.getString(R.string.title_secure_browser);
                suggestion.text = contexts.getString(R.string.try_secure_browser_desc);
                suggestion.language = contexts.getString(R.string.th_try);
                suggestion.shadow = suggestion.shadow2 = new SecureBrowserClickListener(recommendationHelper);
                suggestion.offset = 2;
                taskResultItems.add(suggestion);
            }
            // The app-manager card has no condition and always joins the low-priority group.
            TextStyle appManager = new TextStyle();
            appManager.fontFamily = contexts.getString(R.string.title_app_manager);
            appManager.alignment = R.drawable.ic_vector_task_result_app_manager;
            appManager.text = contexts.getString(R.string.check_app_memory_desc);
            appManager.language = contexts.getString(R.string.check);
            appManager.shadow = appManager.shadow2 = new AdsUmpCallback(recommendationHelper);;
            appManager.offset = 2;
            taskResultItems.add(appManager);

            // Notification-permission card, only when the context is an Activity and the
            // permission has not been granted.
            if (contexts instanceof Activity) {
                boolean postNotificationPermissionGranted = LockHelper.isNotificationPermissionGranted(contexts);
                if (!postNotificationPermissionGranted) {
                    TextStyle appManager2 = new TextStyle();
                    appManager2.fontFamily = contexts.getString(R.string.notification_permission);
                    appManager2.alignment = R.drawable.ic_vector_permission;
                    appManager2.text = contexts.getString(R.string.enable_notification_permission_desc);
                    appManager2.language = contexts.getString(R.string.enable);
                    appManager2.shadow = appManager2.shadow2 = new NotificationPermissionClickListener(recommendationHelper);;
                    appManager2.offset = 2;
                    taskResultItems.add(appManager2);
                }
            }
            // Similar-photos card, skipped for task type 7.
            if (taskType != 7) {
                TextStyle suggestion = new TextStyle();
                suggestion.alignment = R.drawable.ic_vector_task_result_similar_photos;
                suggestion.fontFamily = contexts.getString(R.string.title_similar_photos);
                suggestion.text = contexts.getString(R.string.card_message_check_similar_photos);
                suggestion.language = contexts.getString(R.string.check);
                suggestion.shadow = suggestion.shadow2 = new SimilarPhotoClickListener(recommendationHelper);
                suggestion.offset = 2;
                taskResultItems.add(suggestion);
            }

            // The network-traffic, recent-apps, video-compress and battery-info cards are added
            // unconditionally as low-priority items.
            TextStyle textStyle = new TextStyle();
            textStyle.alignment = R.drawable.ic_vector_task_result_network_traffic;
            textStyle.fontFamily = contexts.getString(R.string.title_network_traffic);
            textStyle.text = contexts.getString(R.string.network_traffic_desc);
            textStyle.language = contexts.getString(R.string.scan);
            textStyle.shadow = textStyle.shadow2 = new NetworkTrafficClickListener(recommendationHelper);
            textStyle.offset = 2;
            taskResultItems.add(textStyle);


            TextStyle recentAppsCard = new TextStyle();
            recentAppsCard.alignment = R.drawable.ic_vector_task_result_card_icon_recent_apps;
            recentAppsCard.fontFamily = contexts.getString(R.string.title_recent_apps);
            recentAppsCard.text = contexts.getString(R.string.desc_recent_apps);
            recentAppsCard.language = contexts.getString(R.string.view);
            recentAppsCard.shadow = recentAppsCard.shadow2 = new LockSettingsCallback(recommendationHelper);
            recentAppsCard.offset = 2;
            taskResultItems.add(recentAppsCard);

            TextStyle videoCompress = new TextStyle();
            videoCompress.alignment = R.drawable.ic_vector_task_result_card_icon_video_compressor;
            videoCompress.fontFamily = contexts.getString(R.string.title_video_compress);
            videoCompress.text = contexts.getString(R.string.desc_video_compress);
            videoCompress.language = contexts.getString(R.string.try_now);
            videoCompress.shadow = videoCompress.shadow2 = new com.applovin.impl.sdk.nativeAd.e_2(recommendationHelper);
            videoCompress.offset = 2;
            taskResultItems.add(videoCompress);

            TextStyle batteryInfoCard = new TextStyle();
            batteryInfoCard.alignment = R.drawable.ic_vector_task_result_card_icon_battery_info;
            batteryInfoCard.fontFamily = contexts.getString(R.string.title_battery_info);
            batteryInfoCard.text = contexts.getString(R.string.battery_info_desc);
            batteryInfoCard.language = contexts.getString(R.string.check);
            batteryInfoCard.shadow = batteryInfoCard.shadow2 = new BatteryInfoClickListener(recommendationHelper);
            batteryInfoCard.offset = 2;
            taskResultItems.add(batteryInfoCard);

            boolean testNetworkSpeed;

            long lastTestTime;

            SharedPreferences networkSpeedSP = contexts.getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
            if (networkSpeedSP == null) {
                lastTestTime = 0;
            } else {
                lastTestTime = networkSpeedSP.getLong("last_network_speed_test_time", 0);
            }
            // Speed-test card when no positive test time is stored or the last test is more than
            // one day old.
            if (lastTestTime <= 0) {
                testNetworkSpeed = true;
            } else if (System.currentTimeMillis() - lastTestTime > 24 * 60 * 60 * 1000L) {
                testNetworkSpeed = true;
            } else {
                testNetworkSpeed = false;
            }

            if (testNetworkSpeed) {
                TextStyle suggestion = new TextStyle();
                suggestion.alignment = R.drawable.ic_vector_speed_test_result_card;
                suggestion.fontFamily = contexts.getString(R.string.title_network_speed_test);
                suggestion.text = contexts.getString(R.string.desc_test_network_speed);
                suggestion.language = contexts.getString(R.string.text_test_btn);
                suggestion.shadow = suggestion.shadow2 = new NetworkSpeedClickListener(recommendationHelper);
                suggestion.offset = 2;
                taskResultItems.add(suggestion);
            }

            // Split by offset: 1 is high priority and any other value is low, keeping the order in
            // which the items were added.
            ArrayList<StyleBase> highPriorityItems = new ArrayList();
            ArrayList<StyleBase> lowPriorityItems = new ArrayList();
            Iterator mText = taskResultItems.iterator();

            while (mText.hasNext()) {
                StyleBase ts = (StyleBase)mText.next();
                if (ts.offset == 1) {
                    highPriorityItems.add(ts);
                } else {
                    lowPriorityItems.add(ts);
                }
            }


            ArrayList<StyleBase> TaskResultsLImited = new ArrayList<StyleBase>();
            // High-priority items come first, up to two. The low-priority request is 4 minus the
            // number of items actually returned, so if one high item comes back, three low ones
            // are requested.
            TaskResultsLImited.addAll(RecommendationHelper.pickRandomItems(2, highPriorityItems));
            TaskResultsLImited.addAll(RecommendationHelper.pickRandomItems(4 - TaskResultsLImited.size(), lowPriorityItems));

            int[] colors = new int[]{ContextCompat.getColor(contexts, R.color.card_bg_color_1),
                    ContextCompat.getColor(contexts, R.color.card_bg_color_2),
                    ContextCompat.getColor(contexts, R.color.card_bg_color_3),
                    ContextCompat.getColor(contexts, R.color.card_bg_color_4),
                    ContextCompat.getColor(contexts, R.color.card_bg_color_5),
            };
            // Colours cycle by position with i % 5, so a sixth card would reuse the first colour;
            // only TextStyle items are tinted.
            int size = TaskResultsLImited.size();
            for (int i = 0; i < size; ++i) {
                StyleBase suggestion = (StyleBase) TaskResultsLImited.get(i);
                if (suggestion instanceof TextStyle) {
                    TextStyle textStyle1 = (TextStyle) suggestion;
                    textStyle1.color = colors[i % 5];
                }
            }
            // The ad item is inserted at position 0 after colouring, so it takes no palette colour
            // and the suggestion colours keep their order. It is added only for a non-empty URL
            // and a task type other than 100.
            if (!TextUtils.isEmpty(notificationUrl) && taskType != 100) {
                LinkSpan linkSpan = new LinkSpan();
                linkSpan.url = notificationUrl;
                TaskResultsLImited.add(0, linkSpan);
            }
            // Old cards are removed only at this point, after the new list is complete.
            removeAllViews();

            cardViews = new ArrayList<BaseTaskResultCardView>();
            // Card margins are 5 dp converted to pixels, applied on all four sides.
            int padding = DensityUtils.dpToPx(5.0F);
            Context cc = getContext();
            for (StyleBase suggestion : TaskResultsLImited) {
                BaseTaskResultCardView taskCard = null;
                // LinkSpan items become an AdsCardView and TextStyle items a
                // TaskResultMessageCardView; any other StyleBase gets no view and is skipped.
                if (suggestion instanceof LinkSpan) {
                    taskCard = new AdsCardView(cc, null);
                    taskCard.setData((LinkSpan) suggestion);
                } else if (suggestion instanceof TextStyle) {
                    taskCard = new TaskResultMessageCardView(cc, null, 0);
                    taskCard.setData((TextStyle) suggestion);
                }
                if (taskCard == null) {
                    continue;
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(padding, padding, padding, padding);
                addView(taskCard, params);
                // render() runs after the card is attached; for an AdsCardView this is the call
                // that creates its native ad loader.
                taskCard.render();
                // Only cards that were actually added to the layout are kept in cardViews.
                cardViews.add(taskCard);
            }
        }
    }
}
