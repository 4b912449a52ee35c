// Stand-in for Play Billing's ProductDetails, which the served billing 4.0.0 lacks (billing 5+ is not
// served here). One product as the store describes it, read from the store's JSON. No store can be
// reached from here, so nothing creates one unless a caller (a test) builds it from JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product offered in the store.
 */
public final class ProductDetails {
    private final String jsonString;
    private final JSONObject json;

    public ProductDetails(String jsonString) throws JSONException {
        this.jsonString = jsonString;
        this.json = new JSONObject(jsonString);
    }

    public String getProductId() {
        return json.optString("productId");
    }

    /** "inapp" or "subs". */
    public String getProductType() {
        return json.optString("type");
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + jsonString + "'}";
    }
}
