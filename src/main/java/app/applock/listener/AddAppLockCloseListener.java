/*
 * Click handler that closes the AddAppLockActivity it was built with by calling finish on it.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.AddAppLockActivity;

public final class AddAppLockCloseListener implements View.OnClickListener {
   public final AddAppLockActivity activity;

   public AddAppLockCloseListener(AddAppLockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
