/*
 * Receives each change of the title bar search text on the add-app-lock screen, logs it, and hands
 * the text to the app list adapter's search filter so the list narrows as the user types.
 */
package app.applock.listener;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.AddAppLockActivity;

import app.logging.LogHelper;

public final class AddAppLockTextWatcherListener implements TitleBar.SearchTextListener {
   public final AddAppLockActivity activity;

   public AddAppLockTextWatcherListener(AddAppLockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSearchTextChanged(String text) {
      LogHelper.logConcat("onSearchTextChanged: ", text, AddAppLockActivity.LOGGER);
      this.activity.appListAdapter.searchFilter.filter(text);
   }
}
