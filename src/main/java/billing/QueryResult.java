/*
 * Immutable result of a SKU query: the SKU list, a count, a has-more flag and offer info. The raw
 * ArrayList is stored as given.
 */
package billing;

import java.util.ArrayList;

public final class QueryResult {

    // SKUs
    public final ArrayList skus;
    public final int count;
    public final boolean hasMore;
    public final PriceCurrency.OfferInfo offerInfo;

    public QueryResult(ArrayList skus, int count, boolean hasMore, PriceCurrency.OfferInfo offerInfo) {
        this.skus = skus;
        this.count = count;
        this.hasMore = hasMore;
        this.offerInfo = offerInfo;
    }
}
