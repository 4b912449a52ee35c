/*
 * Runnable that, for kind 2, starts the guide activity named in the intent from its
 * FragmentActivity target. Any other kind does nothing.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import fancy.lib.main.ui.activity.SamsungNeverSleepGuideActivity;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;

   public DispatchRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 2: {
            // Only kind 2 casts the target, so other kinds never check its type.
            Context context = (FragmentActivity)this.target;
            context.startActivity(new Intent(context, SamsungNeverSleepGuideActivity.class));
            break;
         }
      }

   }
}
