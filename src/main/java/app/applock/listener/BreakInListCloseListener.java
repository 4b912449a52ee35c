/*
 * Click handler that closes the BreakInAlertListActivity it was built with by calling finish on
 * it.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.BreakInAlertListActivity;

public final class BreakInListCloseListener implements View.OnClickListener {
   public final BreakInAlertListActivity activity;

   public BreakInListCloseListener(BreakInAlertListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
