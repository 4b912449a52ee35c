/*
 * Handles item clicks on the permissions developer screen. The clicked item's id, from 105 to 112,
 * selects a system settings page or permission request to open from PermissionsDeveloperActivity,
 * and a few of them also show a CommonGuideDialogActivity guide over it. Ids outside 105 to 112 do
 * nothing. Results come back to the activity's onActivityResult with request codes 0, 101 or 103,
 * and the permission request uses code 102.
 */
package app.developer;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import fancy.lib.common.ui.activity.BindNotificationDialogActivity;
import fancy.lib.main.ui.activity.developer.PermissionsDeveloperActivity;

import analytics.AnalyticsTracker;

import permission.PermissionHelper;

import listitem.ThinkItem;

public final class PermissionActionListener implements ThinkItem.OnItemClickListener {

    // Selects which callback body invoke() runs.
    public final int type;

    /**
     * Must be a PermissionsDeveloperActivity, since every click casts it.
     */
    public final Object target;

    public PermissionActionListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public void onThinkItemClick(int position, int type2) {
        PermissionsDeveloperActivity activity = (PermissionsDeveloperActivity) this.target;
        // The switch uses the second argument, the item's id, and never the position.
        switch (type2) {
            // Opens this package's overlay-permission page through the package: URI, then shows
            // guide 3 on API 30 and later or guide 4 before that.
            case 105:
                try {
                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageURI);
                    activity.startActivityForResult(intent, 0);
                    if (Build.VERSION.SDK_INT >= 30) {
                        CommonGuideDialogActivity.showGuide(3, activity);
                        return;
                    } else {
                        CommonGuideDialogActivity.showGuide(4, activity);
                        return;
                    }
                } catch (Exception e) {
                    PermissionHelper.LOG.error("Fail to start float window activity!", null);
                    return;
                }
            case 106:
                // Unlike the overlay and exact-alarm cases, this launch has no catch, so a missing
                // handler throws out of the click.
                activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                return;
            case 107:
                PermissionHelper.openPermissionPage(activity, 0, false);
                return;
            case 108:
                activity.startActivity(new Intent(activity, BindNotificationDialogActivity.class));
                return;
            case 109:
                PermissionHelper.openSettingsPage(activity, 0, false);
                return;
            case 110:
                // The action string matches StorageManager.ACTION_CLEAR_APP_CACHE, which asks the
                // system to clear cached data.
                Intent intent2 = new Intent("android.os.storage.action.CLEAR_APP_CACHE");
                activity.startActivityForResult(intent2, 101);
                return;
            case 111:
                PermissionHelper.requestPermission(activity, 102);
                return;
            case 112:
                // The exact-alarm settings page exists only from API 31, so older versions return
                // without doing anything.
                if (Build.VERSION.SDK_INT >= 31) {
                    try {
                        Uri uri = Uri.parse("package:" + activity.getPackageName());
                        Intent alarmIntent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", uri);
                        activity.startActivityForResult(alarmIntent, 103);
                        CommonGuideDialogActivity.showGuide(4, activity);
                        return;
                    } catch (Exception e) {
                        // If the launch fails, the exception is logged and a
                        // jump_to_exact_alarm_failed analytics event is sent, and no guide is
                        // shown.
                        PermissionHelper.LOG.error("Exception", e);
                        AnalyticsTracker.getInstance().sendEvent("jump_to_exact_alarm_failed", null);
                    }
                }
                return;
        }
    }
}
