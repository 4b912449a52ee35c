/*
 * Title bar button handler that opens BreakInAlertSettingActivity on top of the break-in alert
 * list.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.BreakInAlertListActivity;
import fancy.lib.applock.ui.activity.BreakInAlertSettingActivity;

public final class BreakInSettingOpenListener implements TitleBar.ButtonClickListener {
   public final BreakInAlertListActivity activity;

   public BreakInSettingOpenListener(BreakInAlertListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The activity itself serves as the Context that builds the explicit Intent and starts the
      // settings screen.
      Context context = this.activity;
      context.startActivity(new Intent(context, BreakInAlertSettingActivity.class));
   }
}
