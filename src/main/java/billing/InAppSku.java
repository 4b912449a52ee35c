/*
 * In-app SKU that adds a label; it reports type code 1, while SubsSku reports 2.
 */
package billing;

public final class InAppSku extends BaseSku {

    public final String label;

    public InAppSku(String skuId, double price, String label) {
        super(skuId, price);
        this.label = label;
    }

    @Override
    public int getSkuType() {
        return 1;
    }
}
