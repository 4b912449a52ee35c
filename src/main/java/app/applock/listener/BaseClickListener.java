/*
 * Click handler with two cases switched on kind. Kind 0 closes an AppLockDeveloperActivity. Any
 * other kind serves an UninstallAppDialogFragment: it opens the system uninstall screen for the
 * fragment's package and then closes the dialog. The target must match its kind, or the cast
 * throws.
 */
package app.applock.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import fancy.lib.applock.ui.activity.AppLockDeveloperActivity;
import fancy.lib.main.ui.activity.BaseMainActivity;

public final class BaseClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public BaseClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            Activity activity = (AppLockDeveloperActivity)this.target;
            activity.finish();
            break;
         }
         default: {
            BaseMainActivity.UninstallAppDialogFragment fragment = (BaseMainActivity.UninstallAppDialogFragment)this.target;
            FragmentActivity activity = fragment.getActivity();
            // A detached fragment returns null from getActivity, and then the click does nothing
            // at all.
            if(activity != null) {
               // The "package:" URI names the app that ACTION_DELETE should uninstall. The outcome
               // comes back to this fragment under the given request code.
               Uri uri = Uri.parse("package:" + fragment.packageName);
               fragment.startActivityForResult(new Intent("android.intent.action.DELETE", uri), 20230920);
               fragment.closeDialog(activity);
            }
         }
      }

   }
}
