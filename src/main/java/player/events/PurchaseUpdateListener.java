package player.events;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.inmobi.media.ub;

import io.bidmachine.ads.networks.adaptiverendering.AdaptiveRenderingParams;
import io.bidmachine.utils.lazy.LazyValue;

import java.util.List;

import util.ListenerSet;

/**
 * Stateless object with four roles at once: a listener event with no callback, a lazy value, a
 * billing purchase listener and a static int helper.
 */
public final class PurchaseUpdateListener
    implements ListenerSet.Event, LazyValue, PurchasesUpdatedListener {
  public static int sum(int a, int b, int c, int d) {
    // Plain int addition that wraps on overflow; for example Integer.MAX_VALUE, 1, 0 and 0 return
    // Integer.MIN_VALUE.
    return a + b + c + d;
  }

  public Object get() {
    return AdaptiveRenderingParams.i();
  }

  public void invoke(Object listener) {
    ((PlayerEventCallbacks) listener).getClass();
  }

  public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
    // Passes both arguments unchanged to ub.b.
    ub.b(billingResult, purchases);
  }
}
