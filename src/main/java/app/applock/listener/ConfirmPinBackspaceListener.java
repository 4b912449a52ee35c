/*
 * Click handler for the backspace key on the confirm-PIN screen. It edits the password input text
 * directly.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.ConfirmLockPinActivity;

public final class ConfirmPinBackspaceListener implements View.OnClickListener {
   public final ConfirmLockPinActivity activity;

   public ConfirmPinBackspaceListener(ConfirmLockPinActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ConfirmLockPinActivity activity = this.activity;
      String text = activity.passwordInput.getText().toString();
      // Remove the last entered digit, if any
      if(text.length() > 0) {
         // Example: "1234" becomes "123". With empty text, the length check skips the call, so
         // substring never gets a negative end.
         activity.passwordInput.setText(text.substring(0, text.length() - 1));
      }
   }
}
