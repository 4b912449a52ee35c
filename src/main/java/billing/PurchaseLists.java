/*
 * Holds two lists of Google Play purchases, stored as given.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

// 存放一组 GP Purchase
public final class PurchaseLists {

    // GP purchases
    public final List<Purchase> purchases;

    /**
     * Kept apart from purchases; both lists are held by reference.
     */
    public final List<Purchase> pendingPurchases;

    public PurchaseLists(List<Purchase> purchases, List<Purchase> pendingPurchases) {
        this.purchases = purchases;
        this.pendingPurchases = pendingPurchases;
    }
}
