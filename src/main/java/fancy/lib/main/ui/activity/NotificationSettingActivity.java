/*
 * Builds the notification settings screen as three lists: a toolbar row that reports an on/off
 * value, device alerts for app install, app uninstall and battery info, and feature reminders for
 * junk clean, Wi-Fi security, network traffic, recent apps and media compress. Each reminder row
 * starts from a flag in the "notification_reminder" preferences, falling back to a "notify"
 * remote-config default, except junk clean and media compress, which take their state from
 * PermissionChecker. Flipping any row goes through one shared toggle listener, which stores the
 * flag under the row's id and sends a "notification_toggle" analytics event. onStart refreshes the
 * toolbar row's text each time the screen becomes visible.
 */
package fancy.lib.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;
import listitem.ThinkValueItem;

import app.remoteconfig.RemoteConfigManager2;

import analytics.AnalyticsTracker;

import com.ironsource.jh_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.TitleBar;

import app.listeners2.NotificationSettingCloseClickListener;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import toolbar.ToolbarConfig;

import presenter.BasePresenter2;

import reminder.PermissionChecker;

public class NotificationSettingActivity
        extends AppBaseActivity<BasePresenter2>
{
    public static final int defaultFlag = 0;

    /**
     * Holds only the toolbar list's adapter, so onStart can find the row with id 99 again; the
     * alert and reminder adapters are not kept.
     */
    public ThinkItemAdapter adapter;

    /**
     * Click handler attached only to the toolbar row (id 99); the toggle rows use toggleListener
     * instead.
     */
    public final jh_2 itemClickListener = new jh_2(this, 1);

    /**
     * One listener shared by every toggle row; it tells rows apart by the item id passed in, so
     * each id used in onCreate needs a matching case here.
     */
    public final ThinkListItem.ItemClickListener toggleListener = new ThinkListItem.ItemClickListener()
    {
        // Never vetoes a change, so every toggle flips as soon as it is tapped.
        @Override
        public final boolean shouldToggle(int id, boolean isChecked)
        {
            return true;
        }

        @Override
        public final void onToggleChanged(int id, boolean isChecked)
        {
            // Label sent with the analytics event below; each case sets it, so it is always
            // assigned before the event is built.
            String type;
            Context context = NotificationSettingActivity.this;
            // Ids 101 to 104 and 110 to 113 each map to their own preference key, and the row ids
            // in onCreate must match them; changing an id on one side only drops the write into
            // the unknown branch.
            switch (id)
            {
                // The toolbar id (99), 100 and any unmatched id store nothing but still send an
                // event labelled "Unknown Type".
                case 99:
                case 100:
                default:
                    type = "Unknown Type";
                    break;
                case 101:
                {
                    // Mode 0 opens the private preference file; the editor stays null if no
                    // preferences come back, and then the write is skipped while the event is
                    // still sent.
                    SharedPreferences.Editor editor = null;
                    SharedPreferences settings = context.getSharedPreferences("notification_reminder",
                            0);
                    if (settings != null)
                    {
                        editor = settings.edit();
                    }
                    if (editor != null)
                    {
                        // apply() saves in the background, so onToggleChanged returns without
                        // waiting for the disk write.
                        editor.putBoolean("remind_app_install_enabled", isChecked);
                        editor.apply();
                    }
                    type = "App Install";
                    break;
                }
                case 102:
                {
                    SharedPreferences.Editor editor = null;
                    SharedPreferences settings = context.getSharedPreferences("notification_reminder",
                            0);
                    if (settings != null)
                    {
                        editor = settings.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("remind_app_uninstall_enabled", isChecked);
                        editor.apply();
                    }
                    type = "App Uninstall";
                    break;
                }
                // Wi-Fi security uses id 103 even though its row sits in the reminder list rather
                // than with the alert ids 101, 102 and 104.
                case 103:
                {
                    SharedPreferences.Editor editor = null;
                    SharedPreferences settings = context.getSharedPreferences("notification_reminder",
                            0);
                    if (settings != null)
                    {
                        editor = settings.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("remind_wifi_security_scan_enabled", isChecked);
                        editor.apply();
                    }
                    type = "Wifi Security";
                    break;
                }
                case 104:
                {
                    SharedPreferences.Editor editor = null;
                    SharedPreferences settings = context.getSharedPreferences("notification_reminder",
                            0);
                    if (settings != null)
                    {
                        editor = settings.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("remind_battery_info_enabled", isChecked);
                        editor.apply();
                    }
                    type = "Battery Info";
                    break;
                }
                // Junk clean writes this key, but its initial state in onCreate comes from
                // PermissionChecker rather than from reading this key back.
                case 110:
                {
                    SharedPreferences.Editor editor = null;
                    SharedPreferences settings = context.getSharedPreferences("notification_reminder",
                            0);
                    if (settings != null)
                    {
                        editor = settings.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("remind_junk_clean_enabled", isChecked);
                        editor.apply();
                    }
                    type = "Junk Clean";
                    break;
                }
                case 111:
                {
                    SharedPreferences.Editor editor = null;
                    SharedPreferences settings = context.getSharedPreferences("notification_reminder",
                            0);
                    if (settings != null)
                    {
                        editor = settings.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("remind_network_traffic_enabled", isChecked);
                        editor.apply();
                    }
                    type = "Network Traffic";
                    break;
                }
                case 112:
                {
                    SharedPreferences.Editor editor = null;
                    SharedPreferences settings = context.getSharedPreferences("notification_reminder",
                            0);
                    if (settings != null)
                    {
                        editor = settings.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("remind_recent_apps_enabled", isChecked);
                        editor.apply();
                    }
                    type = "Recent Apps";
                    break;
                }
                // Media compress is stored the same way, and its initial state is likewise read
                // through PermissionChecker.
                case 113:
                {
                    SharedPreferences.Editor editor = null;
                    SharedPreferences settings = context.getSharedPreferences("notification_reminder",
                            0);
                    if (settings != null)
                    {
                        editor = settings.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("remind_media_compress_enabled", isChecked);
                        editor.apply();
                    }
                    type = "Media Compress";
                    break;
                }
            }
            // Every toggle sends one event, whether or not a preference was written. For example,
            // turning battery info (104) off sends toggle=off and notification_type=Battery Info.
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap hashMap = new HashMap();
            hashMap.put("toggle", isChecked ? "on" : "off");
            hashMap.put("notification_type", type);
            tracker.sendEvent("notification_toggle", hashMap);
        }
    };

    /**
     * Builds the title bar and the three lists in order: toolbar, alerts, then feature reminders.
     * The adapter field is set here, before onStart runs.
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification_setting);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_notification_setting);
        configure.setBackClickListener(new NotificationSettingCloseClickListener(this));
        // Elevation is set directly on the title bar before apply(), so the bar is drawn flat.
        configure.titleBar.elevation = 0.0f;
        configure.apply();
        ArrayList arrayList = new ArrayList();
        String string = getString(R.string.title_toolbar);
        // The toolbar row gets no value here; onStart fills in its on/off text.
        ThinkValueItem thinkValueItem = new ThinkValueItem(this, 99, string);
        thinkValueItem.setThinkItemClickListener(this.itemClickListener);
        arrayList.add(thinkValueItem);
        this.adapter = new ThinkItemAdapter(arrayList);
        ThinkList thinkList = (ThinkList) findViewById(R.id.tl_toolbar);
        ThinkItemAdapter thinkItemAdapter = this.adapter;
        thinkList.setAdapter(thinkItemAdapter);
        ArrayList alertItems = new ArrayList();
        String string2 = getString(R.string.alerts_title_app_installed);
        RemoteConfigManager2 instance = RemoteConfigManager2.getInstance();
        String group = "notify";
        // The remote default counts only while no flag is stored. With the remote flag true and
        // nothing saved, the row starts on; once the user turns it off, the stored false wins
        // whatever the remote value. When remote config has no value, the default is false.
        boolean defaultInstall = instance.getBoolean(group, "IsAppInstallNotificationEnabled", false);
        SharedPreferences reminderPrefs = getSharedPreferences("notification_reminder", 0);
        // The preference key must match the one written in case 101 of toggleListener, or the row
        // will not reflect what the user chose.
        boolean enabled = reminderPrefs != null
                ? reminderPrefs.getBoolean("remind_app_install_enabled", defaultInstall) : defaultInstall;
        // Id 101 ties this row to the app-install branch of the toggle listener.
        ThinkListItem thinkListItem = new ThinkListItem(this, 101, string2, enabled);
        thinkListItem.setComment(getString(R.string.alerts_msg_app_installed));
        ThinkListItem.ItemClickListener toggleListener = this.toggleListener;
        thinkListItem.setToggleButtonClickListener(toggleListener);
        alertItems.add(thinkListItem);
        String string3 = getString(R.string.alerts_title_app_uninstalled);
        group = "notify";
        boolean defaultUninstall = RemoteConfigManager2.getInstance().getBoolean(group, "IsAppUninstallNotificationEnabled", false);
        reminderPrefs = getSharedPreferences("notification_reminder", 0);
        enabled = reminderPrefs != null
                ? reminderPrefs.getBoolean("remind_app_uninstall_enabled", defaultUninstall) : defaultUninstall;
        thinkListItem = new ThinkListItem(this, 102, string3, enabled);
        thinkListItem.setComment(getString(R.string.alerts_msg_app_uninstalled));
        thinkListItem.setToggleButtonClickListener(toggleListener);
        alertItems.add(thinkListItem);
        String string4 = getString(R.string.alerts_title_battery);
        group = "notify";
        boolean defaultBattery = RemoteConfigManager2.getInstance().getBoolean(group, "IsBatteryNotificationEnabled", false);
        reminderPrefs = getSharedPreferences("notification_reminder", 0);
        enabled = reminderPrefs != null
                ? reminderPrefs.getBoolean("remind_battery_info_enabled", defaultBattery) : defaultBattery;
        thinkListItem = new ThinkListItem(this, 104, string4, enabled);
        thinkListItem.setComment(getString(R.string.alerts_comment_battery));
        thinkListItem.setToggleButtonClickListener(toggleListener);
        alertItems.add(thinkListItem);
        ((ThinkList) findViewById(R.id.tl_alerts)).setAdapter(new ThinkItemAdapter(alertItems));
        // Reminder rows are added in this order: junk clean (110), Wi-Fi security (103), network
        // traffic (111), recent apps (112), media compress (113). The list is shown in the same
        // order.
        ArrayList reminderItems = new ArrayList();
        String string5 = getString(R.string.title_junk_clean);
        // Initial state comes from PermissionChecker rather than from a remote-config default.
        enabled = PermissionChecker.isJunkCleanReminderEnabled(this);
        ThinkListItem thinkListItem2 = new ThinkListItem(this, 110, string5, enabled);
        thinkListItem2.setComment(getString(R.string.alerts_comment_junk_clean));
        thinkListItem2.setToggleButtonClickListener(toggleListener);
        reminderItems.add(thinkListItem2);
        String string6 = getString(R.string.alerts_title_wifi_security_scan);
        group = "notify";
        // The remote-config key and the stored key for Wi-Fi security follow the same fallback
        // rule as the alert rows.
        boolean defaultWifi = RemoteConfigManager2.getInstance().getBoolean(group, "IsWifiSecurityNotificationEnabled", false);
        reminderPrefs = getSharedPreferences("notification_reminder", 0);
        enabled = reminderPrefs != null
                ? reminderPrefs.getBoolean("remind_wifi_security_scan_enabled", defaultWifi) : defaultWifi;
        thinkListItem2 = new ThinkListItem(this, 103, string6, enabled);
        thinkListItem2.setComment(getString(R.string.alerts_comment_wifi_security_scan));
        thinkListItem2.setToggleButtonClickListener(toggleListener);
        reminderItems.add(thinkListItem2);
        String string7 = getString(R.string.alerts_title_network_traffic);
        group = "notify";
        boolean defaultTraffic = RemoteConfigManager2.getInstance().getBoolean(group, "IsNetworkTrafficNotificationEnabled", false);
        reminderPrefs = getSharedPreferences("notification_reminder", 0);
        enabled = reminderPrefs != null
                ? reminderPrefs.getBoolean("remind_network_traffic_enabled", defaultTraffic) : defaultTraffic;
        thinkListItem2 = new ThinkListItem(this, 111, string7, enabled);
        thinkListItem2.setComment(getString(R.string.alerts_comment_network_traffic));
        thinkListItem2.setToggleButtonClickListener(toggleListener);
        reminderItems.add(thinkListItem2);
        String string8 = getString(R.string.alerts_title_recent_apps);
        group = "notify";
        boolean defaultRecentApps = RemoteConfigManager2.getInstance().getBoolean(group, "IsRecentAppsNotificationEnabled", false);
        reminderPrefs = getSharedPreferences("notification_reminder", 0);
        enabled = reminderPrefs != null
                ? reminderPrefs.getBoolean("remind_recent_apps_enabled", defaultRecentApps) : defaultRecentApps;
        thinkListItem2 = new ThinkListItem(this, 112, string8, enabled);
        thinkListItem2.setComment(getString(R.string.alerts_comment_recent_apps));
        thinkListItem2.setToggleButtonClickListener(toggleListener);
        reminderItems.add(thinkListItem2);
        String string9 = getString(R.string.alerts_title_media_compress);
        // Like junk clean, media compress reads its initial state through PermissionChecker.
        enabled = PermissionChecker.isMediaCompressReminderEnabled(this);
        thinkListItem2 = new ThinkListItem(this, 113, string9, enabled);
        thinkListItem2.setComment(getString(R.string.alerts_comment_media_compress));
        thinkListItem2.setToggleButtonClickListener(toggleListener);
        reminderItems.add(thinkListItem2);
        ((ThinkList) findViewById(R.id.tl_feature_reminders)).setAdapter(new ThinkItemAdapter(reminderItems));
    }

    /**
     * Runs on every return to the screen, so a toolbar change made elsewhere shows up without
     * rebuilding the lists.
     */
    @Override
    public final void onStart()
    {
        super.onStart();
        ArrayList arrayList = this.adapter.items;
        Object obj = null;
        Iterator iter = arrayList.iterator();
        // Linear search of the toolbar adapter for id 99. onCreate adds exactly one item to that
        // adapter, and it has that id, so the loop stops at the first element.
        while (true)
        {
            boolean hasNext = iter.hasNext();
            // obj is reset on every pass, so it is non-null after the loop only when the break on
            // a match was taken.
            obj = null;
            if (hasNext)
            {
                Object thinkItem = iter.next();
                ThinkItem thinkItem3 = (ThinkItem) thinkItem;
                if (thinkItem3.getId() == 99)
                {
                    obj = thinkItem;
                    break;
                }
            }
            else
            {
                break;
            }
        }
        ThinkValueItem thinkValueItem = (ThinkValueItem) obj;
        // The value text is taken from ToolbarConfig each time, using the list library's shared
        // on/off strings, rather than from any state stored in this activity.
        thinkValueItem.setValue(ToolbarConfig.isToolbarEnabled(this) ? getString(R.string.th_thinklist_item_toggle_on) : getString(R.string.th_thinklist_item_toggle_off));
    }
}
