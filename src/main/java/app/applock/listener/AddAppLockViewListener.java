/*
 * Click handler that puts the AddAppLockActivity title bar back into View mode, undoing
 * AddAppLockSearchListener's switch to Search mode.
 */
package app.applock.listener;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.AddAppLockActivity;

public final class AddAppLockViewListener implements View.OnClickListener {
   public final AddAppLockActivity activity;

   public AddAppLockViewListener(AddAppLockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.titleBar.setMode(TitleBar.Mode.View);
   }
}
