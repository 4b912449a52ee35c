/*
 * Handles clicks for three screens. For type 0 or 1 it finishes the held activity. For any other
 * type on API 31 and later, it starts an exact-alarm permission request from the diary activity,
 * calls AdManager.skipNextAd and posts an OppoPermissionRunnable to run a minute later.
 */
package app.developer;

import android.os.Build;
import android.view.View;

import com.applovin.impl.gf_2;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;

import fancy.lib.appdiary.ui.activity.AppDiaryActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.main.ui.activity.developer.PermissionsDeveloperActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import jm.AppContext;

import app.runnables.OppoPermissionRunnable;

import ads.AdManager;

/**
 * type selects the activity class: 0 is PermissionsDeveloperActivity, 1 is
 * TelsaRaMainActivity, and any other value is AppDiaryActivity.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Set once in the constructor; onClick switches on it on every click.
     */
    public final int type;

    /**
     * Must be an instance of the class that type selects, because onClick casts it without a check
     * and a mismatch throws ClassCastException.
     */
    public final AppBaseActivity activity;

    public ClickActionListener(AppBaseActivity appBaseActivity, int type) {
        this.type = type;
        this.activity = appBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        int version = this.type;
        AppBaseActivity activity2 = this.activity;
        switch (version) {
            case 0:
                PermissionsDeveloperActivity permissionsDeveloperActivity = (PermissionsDeveloperActivity) activity2;
                permissionsDeveloperActivity.finish();
                return;
            case 1:
                TelsaRaMainActivity telsaRaMainActivity = (TelsaRaMainActivity) activity2;
                telsaRaMainActivity.finish();
                return;
            default:
                AppDiaryActivity appDiaryActivity = (AppDiaryActivity) activity2;
                // Below API 31 the default branch does nothing once the cast succeeds, since the
                // exact-alarm permission exists only from API 31.
                if (Build.VERSION.SDK_INT >= 31) {
                    AppBaseActivity activity3 = appDiaryActivity;
                    PermissionRequestAutoCloseActivity.startRequest(activity3, "exact_alarm", 0);
                    AdManager.getInstance().getClass();
                    AdManager.skipNextAd();
                    final gf_2 callback = new gf_2();
                    Runnable runnable = new OppoPermissionRunnable(1, callback, "Exact Alarm");
                    // The delay is 60000 ms, so the runnable runs one minute after the click on
                    // AppContext.handler's looper.
                    AppContext.handler.postDelayed(runnable, 60000L);
                    return;
                }
        }
    }
}
