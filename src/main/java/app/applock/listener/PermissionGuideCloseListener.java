/*
 * Click handler that closes the BreakInAlertPermissionGuideActivity it was built with by calling
 * finish on it.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;

public final class PermissionGuideCloseListener implements View.OnClickListener {
   public final BreakInAlertPermissionGuideActivity activity;

   public PermissionGuideCloseListener(BreakInAlertPermissionGuideActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
