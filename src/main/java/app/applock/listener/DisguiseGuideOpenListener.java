/*
 * Title bar button handler that opens DisguiseLockGuideActivity from the disguise lock screen.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.DisguiseLockActivity;
import fancy.lib.applock.ui.activity.DisguiseLockGuideActivity;

public final class DisguiseGuideOpenListener implements TitleBar.ButtonClickListener {
   public final DisguiseLockActivity activity;

   public DisguiseGuideOpenListener(DisguiseLockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The activity itself serves as the Context that builds the explicit Intent and starts the
      // guide screen.
      Context context = this.activity;
      context.startActivity(new Intent(context, DisguiseLockGuideActivity.class));
   }
}
