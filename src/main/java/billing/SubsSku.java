/*
 * Subscription SKU with no extra fields; it reports type code 2.
 */
package billing;

public final class SubsSku extends BaseSku {

    public SubsSku(String skuId, double price) {
        super(skuId, price);
    }

    @Override
    public int getSkuType() {
        return 2;
    }
}
