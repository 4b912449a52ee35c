/*
 * Reacts to the disguise lock toggle. It shows or hides the select-all and deselect-all title bar
 * items, sets the status text, and shows or hides a second view. It then saves the choice in
 * AppLockPrefs and sends an analytics event naming the new state.
 */
package app.applock.listener;

import android.view.View;
import android.widget.TextView;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import fancy.lib.applock.ui.activity.DisguiseLockActivity;

import fancysecurity.clean.battery.phonemaster.R;

import analytics.AnalyticsTracker;

import app.applock.config.AppLockPrefs;

public final class DisguiseToggleListener implements ThinkToggleButton.ToggleListener {
   public final DisguiseLockActivity activity;
   public final View view;
   public final TextView textView;

   public DisguiseToggleListener(DisguiseLockActivity activity, TextView textView, View view) {
      this.activity = activity;
      this.textView = textView;
      this.view = view;
   }

   @Override
   public final void onToggled(ThinkToggleButton button, boolean enabled) {
      DisguiseLockActivity activity = this.activity;
      // Both items show only while enabled, and the refresh below redraws them.
      activity.selectAllItem.visible = enabled;
      activity.deselectAllItem.visible = enabled;
      activity.titleBar.refresh();
      this.textView.setText(enabled ? R.string.enabled : R.string.disabled);
      // 8 is View.GONE and 0 is View.VISIBLE, so this view is hidden while enabled, the opposite
      // of the title bar items.
      this.view.setVisibility(enabled ? 8 : 0);
      // The setting is saved after the screen is updated. The event name depends only on the new
      // state, not on whether it changed.
      AppLockPrefs.getInstance(activity).setDisguiseLockEnabled(enabled);
      if(enabled) {
         AnalyticsTracker.getInstance().sendEvent("enable_disguise_lock", null);
      } else {
         AnalyticsTracker.getInstance().sendEvent("disable_disguise_lock", null);
      }

   }
}
