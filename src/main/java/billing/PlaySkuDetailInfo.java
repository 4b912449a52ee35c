/*
 * Immutable bundle of Google Play details for one SKU: base price, billing period, the Play
 * ProductDetails, the subscription offer, and optional free-trial and discount-offer data. Sku
 * keeps it as playSkuDetails and reads its fields; the four-argument constructor covers products
 * without a trial or discount.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;

import billing.Sku.SubscriptionOfferInfo;

// Google Play related info for sku item
public final class PlaySkuDetailInfo {

    /**
     * Regular price; any discounted price is held separately in discountOfferPriceInfo.
     */
    public final PriceInfo priceInfo;

    // Subscription
    public final PriceCurrency billingPeriod;

    // For query price
    public final ProductDetails productDetails;

    // For Subscription
    public final @Nullable SubscriptionOfferInfo offerData;

    // Subscription free trial
    public final boolean hasFreeTrial;
    /**
     * Meaningful only when hasFreeTrial is true; Sku.getFreeTrialPeriodLength returns 0 when this
     * is null.
     */
    public final @Nullable PriceCurrency freeTrialPeriod;

    // Subscription discounted price
    public final boolean hasDiscountOffer;
    /**
     * Period and price of the discounted phase; both are null when the short constructor is used.
     */
    public final @Nullable PriceCurrency discountOfferPeriod;
    public final @Nullable PriceInfo discountOfferPriceInfo;
    /**
     * Number of billing cycles the discount price applies for; 0 when there is no discount offer.
     */
    public final int discountOfferCycleCount;

    public PlaySkuDetailInfo(
            PriceInfo priceInfo,
            PriceCurrency billingPeriod,
            ProductDetails productDetails,
            @Nullable SubscriptionOfferInfo offerData
    ) {
        // Fills every trial and discount field with its empty value: false, null, or 0 cycles.
        this(priceInfo, billingPeriod, productDetails, offerData, false, null,
                false, null, null, 0);
    }

    /**
     * No consistency check is made: a flag may be true while its period or price is null, so
     * readers must null-check.
     */
    public PlaySkuDetailInfo(
            PriceInfo priceInfo,
            PriceCurrency billingPeriod,
            ProductDetails productDetails,
            @Nullable SubscriptionOfferInfo offerData,
            boolean hasFreeTrial,
            @Nullable PriceCurrency freeTrialPeriod,
            boolean hasDiscountOffer,
            @Nullable PriceCurrency discountOfferPeriod,
            @Nullable PriceInfo discountOfferPriceInfo,
            int discountOfferCycleCount
    ) {
        this.priceInfo = priceInfo;
        this.billingPeriod = billingPeriod;
        this.productDetails = productDetails;
        this.offerData = offerData;
        this.hasFreeTrial = hasFreeTrial;
        this.freeTrialPeriod = freeTrialPeriod;
        this.hasDiscountOffer = hasDiscountOffer;
        this.discountOfferPeriod = discountOfferPeriod;
        this.discountOfferPriceInfo = discountOfferPriceInfo;
        this.discountOfferCycleCount = discountOfferCycleCount;
    }

    @Override
    @NonNull
    public String toString() {
        // The labels use m-prefixed names that differ from the field names.
        return "PlaySkuDetailInfo{" +
                "mPriceInfo=" + priceInfo +
                ", mBillingPeriod=" + billingPeriod +
                ", mProductDetails=" + productDetails +
                ", mOfferData=" + offerData +
                ", mHasFreeTrial=" + hasFreeTrial +
                ", mFreeTrialPeriod=" + freeTrialPeriod +
                ", mHasDiscountOffer=" + hasDiscountOffer +
                ", mDiscountOfferPeriod=" + discountOfferPeriod +
                ", mDiscountOfferPriceInfo=" + discountOfferPriceInfo +
                ", mDiscountOfferCycleCount=" + discountOfferCycleCount +
                '}';
    }
}
