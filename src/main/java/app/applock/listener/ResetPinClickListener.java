/*
 * Title bar button handler that opens AppLockResetPasswordActivity from the confirm-PIN screen.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.AppLockResetPasswordActivity;
import fancy.lib.applock.ui.activity.ConfirmLockPinActivity;

public final class ResetPinClickListener implements TitleBar.ButtonClickListener {
   public final ConfirmLockPinActivity activity;

   public ResetPinClickListener(ConfirmLockPinActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The activity itself serves as the Context that builds the explicit Intent and starts the
      // reset screen.
      Context context = this.activity;
      context.startActivity(new Intent(context, AppLockResetPasswordActivity.class));
   }
}
