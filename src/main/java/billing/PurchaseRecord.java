/*
 * Pairs one Google Play purchase with a quantity, both fixed at construction.
 */
package billing;

import com.android.billingclient.api.Purchase;

public final class PurchaseRecord {

    // GP purchase
    public final Purchase purchase;

    public final int quantity;

    public PurchaseRecord(Purchase purchase, int quantity) {
        this.purchase = purchase;
        this.quantity = quantity;
    }
}
