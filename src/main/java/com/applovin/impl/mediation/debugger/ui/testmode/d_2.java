package com.applovin.impl.mediation.debugger.ui.testmode;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ads.AdManager;

import fancy.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

/**
 * Click listener; kind picks the job and the target's type.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // Opens the system's notification access page (result 101 checks the grant) with
                // the guide that shows which switch to turn on over it.
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                AdManager.skipNextAd();
                try {
                    activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 101);
                } catch (ActivityNotFoundException e) {
                    TelsaRaMainActivity.LOG.error("No notification access settings page", e);
                    return;
                }
                activity.startActivity(new Intent(activity, PermissionEnableGuideActivity.class));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
