/*
 * One listener type serving two screens through an untyped target. As a list item listener it
 * expects a PrivacyActivity. As a click listener it expects a DisguiseLockActivity. The target
 * must match the callback used, or the cast throws.
 */
package app.applock.listener;

import android.content.Intent;
import android.view.View;

import com.google.android.ump.UserMessagingPlatform;
import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.DisguiseLockActivity;
import fancy.lib.main.ui.activity.PrivacyActivity;
import fancy.lib.main.ui.activity.PrivacyPolicyActivity;
import fancy.lib.securebrowser.ui.view.WebBrowserErrorView;

import app.ui.view.DetailView;

import listitem.ThinkItem;

import consent.ConsentFormDismissListener;

public final class PrivacyDialogListener implements TitleBar.ButtonClickListener, WebBrowserErrorView.ErrorViewCallback, ThinkItem.LockResultListener {
   public final Object target;

   public PrivacyDialogListener(Object target) {
      this.target = target;
   }

   @Override
   public void onItemClick(int position, int id) {
      PrivacyActivity activity = (PrivacyActivity)this.target;
      // Id 1 opens PrivacyPolicyActivity. Id 2 shows the privacy options form from the User
      // Messaging Platform, with ConsentFormDismissListener told when it closes. Other ids do
      // nothing.
      if(id != 1) {
         if(id != 2) {
            return;
         }

         UserMessagingPlatform.showPrivacyOptionsForm(activity, new ConsentFormDismissListener(activity));
      } else {
         activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
      }

   }

   @Override
   public void onClick(View view) {
      // The presenter is cast to DetailView to hide its progress, so it must implement that
      // interface.
      PresentableBaseActivity activity = (DisguiseLockActivity)this.target;
      ((DetailView)activity.presenterDelegate.getPresenter()).hideProgress();
   }
}
