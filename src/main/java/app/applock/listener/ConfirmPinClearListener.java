/*
 * Long-press handler that empties the PIN input on the confirm-PIN screen in one step.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmPinClearListener implements View.OnLongClickListener {
   public final ConfirmLockPinActivity activity;

   public ConfirmPinClearListener(ConfirmLockPinActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onLongClick(View view) {
      this.activity.passwordInput.setText("");
      // Returning true consumes the long press, so no ordinary click fires after it.
      return true;
   }
}
