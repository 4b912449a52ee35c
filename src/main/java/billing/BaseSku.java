/*
 * Base SKU with an id and a price fixed at construction; each subclass reports its own type code.
 */
package billing;

public abstract class BaseSku {

    // SKU
    public final String skuId;

    public final double price;

    public BaseSku(String skuId, double price) {
        this.skuId = skuId;
        this.price = price;
    }

    public abstract int getSkuType();
}
