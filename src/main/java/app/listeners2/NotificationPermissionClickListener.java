/*
 * Click handler shared by two owners and chosen by kind: kind 0 is the allow button of the
 * post-notification prompt, and any other kind closes the update dialog activity. For kind 0, a
 * counter in the main preferences decides between the system permission dialog and the permission
 * guide screen. The prompt is dismissed either way.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import fancy.lib.main.ui.activity.BaseMainActivity;

import logging.Logger;

import permission.PermissionHelper;

public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public NotificationPermissionClickListener(Object obj, int i) {
        kind = i;
        owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int i2 = kind;
        Object obj = owner;
        switch (i2) {
            case 0:
                BaseMainActivity.PostNotificationDialogFragment dialogFragment =
                        (BaseMainActivity.PostNotificationDialogFragment) obj;
                FragmentActivity activity = dialogFragment.getActivity();
                // A detached fragment does nothing at all: no request and no dismissal.
                if (activity != null) {
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
                    if (sharedPreferences == null) {
                        // Missing preferences count as zero earlier requests.
                        i = 0;
                    } else {
                        i = sharedPreferences.getInt("request_post_notifications_times", 0);
                    }
                    // Ask through the system dialog only once, then fall back to the settings guide.
                    if (Build.VERSION.SDK_INT < 33 || i >= 1) {
                        Logger logger = PermissionHelper.LOG;
                        // Before API 33 there is no runtime POST_NOTIFICATIONS permission to ask
                        // for, so those devices also take the guide; 258 is the request code in
                        // both branches.
                        PermissionRequestAutoCloseActivity.start(activity, "enable_notification", 258);
                    } else {
                        activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 258);
                        // The count rises only in this branch, for example from 0 to 1, so every
                        // later press takes the guide path.
                        int i3 = i + 1;
                        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("main", 0);
                        SharedPreferences.Editor editor = null;
                        if (sharedPreferences2 == null) {
                            editor = null;
                        } else {
                            editor = sharedPreferences2.edit();
                        }
                        if (editor != null) {
                            editor.putInt("request_post_notifications_times", i3);
                            editor.apply();
                        }
                    }
                    dialogFragment.dismissSafely(activity);
                    return;
                }
                return;
            default:
                FlexibleUpdateByGpDialogActivity flexibleUpdateByGpDialogActivity = (FlexibleUpdateByGpDialogActivity) obj;
                int i4 = FlexibleUpdateByGpDialogActivity.initialValue;
                flexibleUpdateByGpDialogActivity.finish();
                return;
        }
    }
}
