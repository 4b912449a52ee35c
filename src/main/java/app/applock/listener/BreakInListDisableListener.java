/*
 * Click handler that takes the BreakInAlertListActivity out of edit mode.
 * BreakInListEnableListener turns edit mode on.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.BreakInAlertListActivity;

public final class BreakInListDisableListener implements View.OnClickListener {
   public final BreakInAlertListActivity activity;

   public BreakInListDisableListener(BreakInAlertListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.setEditMode(false);
   }
}
