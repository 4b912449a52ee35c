/*
 * Title bar button handler that switches the AddAppLockActivity title bar into Search mode.
 * AddAppLockViewListener switches it back to View mode.
 */
package app.applock.listener;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.AddAppLockActivity;

public final class AddAppLockSearchListener implements TitleBar.ButtonClickListener {
   public final AddAppLockActivity activity;

   public AddAppLockSearchListener(AddAppLockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.titleBar.setMode(TitleBar.Mode.Search);
   }
}
