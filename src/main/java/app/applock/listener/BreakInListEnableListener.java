/*
 * Title bar button handler that turns on edit mode in the BreakInAlertListActivity.
 * BreakInListDisableListener turns it off.
 */
package app.applock.listener;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.BreakInAlertListActivity;

public final class BreakInListEnableListener implements TitleBar.ButtonClickListener {
   public final BreakInAlertListActivity activity;

   public BreakInListEnableListener(BreakInAlertListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.setEditMode(true);
   }
}
