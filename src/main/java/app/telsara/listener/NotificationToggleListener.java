/*
 * Serves two callbacks whose targets differ. onToggle turns notification cleaning on or off for
 * the settings screen, keeping the app list adapter, the mask over it and the title bar's search
 * item in step. onFailure handles a failed update request by logging it and opening the app's
 * market page instead.
 */
package app.telsara.listener;

import adapters.AppListAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.google.android.gms.tasks.OnFailureListener;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.TitleBar;

import events.CleanSettingChangedEvent;

import fancy.lib.notificationclean.ui.activity.TelsaRaSettingsActivity;

import app.appupdate.GpUpdateController;
import app.appupdate.UpdateCheckContext;
import app.appupdate.UpdateController;

import market.MarketHelper;

/**
 * target's type depends on the callback used: the settings activity for onToggle and
 * UpdateCheckContext for onFailure.
 */
public final class NotificationToggleListener implements ThinkToggleButton.OnToggleListener, OnFailureListener {
    public final Object target;

    public NotificationToggleListener(Object target) {
        this.target = target;
    }

    @Override
    public void onToggle(ThinkToggleButton thinkToggleButton, boolean isChecked) {
        TelsaRaSettingsActivity activity = (TelsaRaSettingsActivity) this.target;
        if (isChecked) {
            // Enabling goes through cleanHelper, while the disabling branch below writes the
            // preference and posts the event itself.
            activity.cleanHelper.enable();
            AppListAdapter adapter = activity.adapter;
            adapter.enabled = true;
            adapter.notifyDataSetChanged();
            // The mask and search item are set the opposite way from the disabled branch, and
            // refresh runs after the flag changes.
            activity.maskView.setVisibility(View.GONE);
            activity.searchItem.visible = true;
            activity.titleBar.refresh();
        } else {
            SharedPreferences sharedPreferences = activity.cleanHelper.appContext.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor;
            // If no preferences object comes back, editor stays null and the write is skipped, but
            // the event and UI updates still run.
            if (sharedPreferences == null) {
                editor = null;
            } else {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("notification_clean_enabled", false);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so readers reacting to the event posted next see false.
                editor.apply();
            }
            EventBus.getDefault().post(new CleanSettingChangedEvent());
            AppListAdapter adapter = activity.adapter;
            adapter.enabled = false;
            adapter.notifyDataSetChanged();
            activity.maskView.setVisibility(View.VISIBLE);
            activity.titleBar.switchMode(TitleBar.Mode.View);
            activity.searchItem.visible = false;
            activity.titleBar.refresh();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        UpdateCheckContext checkContext = (UpdateCheckContext) target;
        GpUpdateController.logger.logFailure("Failed to request update", exception);
        UpdateController.logger.log("Update by GP unavailable, just go to the market");
        // Falls back to the market listing for this app's package name, passing "self" and
        // "update" through to MarketHelper.
        MarketHelper.openAppPage(checkContext.activity, checkContext.controller.context.getPackageName(), "self", "update");
    }
}
