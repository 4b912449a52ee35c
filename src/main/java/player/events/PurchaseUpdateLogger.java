package player.events;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.inmobi.media.ub;

import java.util.List;

import util.ListenerSet;

/**
 * Billing purchase listener and no-op listener event, with a static helper that names a number's
 * runtime class.
 */
public final class PurchaseUpdateLogger implements ListenerSet.Event, PurchasesUpdatedListener {

  public static String describeClassWith(Number number, String suffix) {
      // Uses the runtime class, so describeClassWith(5, "!") autoboxes 5 to Integer and returns
      // "java.lang.Integer!"; a null number throws NullPointerException.
      return number.getClass().getName().concat(suffix);
  }


  public void invoke(Object listener) {
    ((PlayerEventCallbacks) listener).getClass();
  }

  public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
    ub.a(billingResult, purchases);
  }
}
