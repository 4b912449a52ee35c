package app.home.ui;

import android.Manifest;
import android.app.Activity;

import fancy.lib.main.ui.view.SideMessageView;

import permission.PermissionHelper;

import sidemessage.SideMessageTypeHelper;

/**
 * A tap on the home page's side message asks for what it names; MainActivity refreshes the
 * message when the answer comes back.
 */
public final class HomeSideMessageCallback implements SideMessageView.Callback {
    public final HomeFragment fragment;

    public HomeSideMessageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageClick(int type) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (type == SideMessageTypeHelper.TYPE_POST_NOTIFICATIONS) {
            activity.requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 258);
        } else if (type == SideMessageTypeHelper.TYPE_IGNORE_BATTERY_OPTIMIZATION) {
            PermissionHelper.requestIgnoreBatteryOptimizations(activity, 257);
        }
    }
}
