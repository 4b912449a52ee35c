/*
 * Feeds PriceListAdapter the product list and the selected position through its three overrides,
 * keeping the selection in count, which starts at -1 before any selection is set.
 */
package adapter;

import android.content.Context;

import java.util.ArrayList;

import pricelist.PriceListAdapter;

/**
 * The product list of AppLicenseUpgradeActivity: products, with the selected row in count.
 */
public final class ProductAdapter extends PriceListAdapter {
    public ArrayList products;
    public int count = -1;

    public ProductAdapter(Context context, Listener listener) {
        super(context, listener);
    }

    @Override
    protected ArrayList getSkus() {
        return products;
    }

    @Override
    protected int getSelectedIndex() {
        return count;
    }

    @Override
    protected void setSelectedIndex(int index) {
        count = index;
    }
}
