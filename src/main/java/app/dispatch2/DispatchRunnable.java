package app.dispatch2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.inmobi.media.V8;
import com.ironsource.jb_2;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;

import fancy.lib.main.ui.activity.SamsungNeverSleepGuideActivity;

import io.bidmachine.rendering.ad.view.AdView;

/**
 * Runs one of several unrelated actions chosen by kind. The target must have the type that kind
 * casts to, or run throws ClassCastException.
 */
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
         case 0:
            InterstitialAdLoader.b((jb_2)this.target);
            break;
         case 1:
            com.applovin.impl.adview.a_2.l((com.applovin.impl.adview.a_2)this.target);
            break;
         case 2: {
            Context context = (FragmentActivity)this.target;
            context.startActivity(new Intent(context, SamsungNeverSleepGuideActivity.class));
            break;
         }
         case 3:
            V8.z((V8)this.target);
            break;
         // Any kind other than 0 to 3 lands here, so the target must then be an AdView.
         default:
            AdView.u((AdView)this.target);
      }

   }
}
