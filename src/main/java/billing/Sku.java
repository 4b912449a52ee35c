/*
 * One purchasable SKU: type code, id, discount percent and optional Play details. The getters read
 * through playSkuDetails and return null, false or 0 when those details are absent, so callers
 * need not null-check it first. SubscriptionOfferInfo pairs a Play offer token with its offer id.
 */
package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.fetch.FetchTypeConverter;

public final class Sku {

    public final double discountPercent;
    public final int skuType;

    // skuId
    public final String skuId;

    // Google Play Store 上的产品描述, 不一定有
    @Nullable
    public final PlaySkuDetailInfo playSkuDetails;

    public Sku(int skuType, String skuId, double discountPercent,
               PlaySkuDetailInfo playSkuDetails) {
        this.skuType = skuType;
        this.skuId = skuId;
        this.discountPercent = discountPercent;
        this.playSkuDetails = playSkuDetails;
    }

    /**
     * Returns null rather than a default price when Play details are missing.
     */
    public PriceInfo getPriceInfo() {
        return playSkuDetails != null ? playSkuDetails.priceInfo : null;
    }

    public PriceCurrency getBillingPeriod() {
        return playSkuDetails != null ? playSkuDetails.billingPeriod : null;
    }

    public boolean hasFreeTrial() {
        return playSkuDetails != null && playSkuDetails.hasFreeTrial;
    }

    /**
     * Returns 0 both when there are no Play details and when the trial period is null; otherwise
     * it returns PriceCurrency.getLength.
     */
    public int getFreeTrialPeriodLength() {
        PriceCurrency freeTrialPeriod =
                playSkuDetails != null ? playSkuDetails.freeTrialPeriod : null;
        return freeTrialPeriod != null ? freeTrialPeriod.getLength() : 0;
    }

    public boolean hasDiscountOffer() {
        return playSkuDetails != null && playSkuDetails.hasDiscountOffer;
    }

    /**
     * skuType is printed through FetchTypeConverter rather than as the raw number.
     */
    @Override
    @NonNull
    public String toString() {
        return "Sku{" +
                "mDiscountPercent=" + discountPercent +
                ", mSkuType=" + FetchTypeConverter.toTypeString(skuType) +
                ", mSkuId='" + skuId + '\'' +
                ", mPlaySkuDetails=" + playSkuDetails +
                '}';
    }

    // For Google Play offer details
    public static final class SubscriptionOfferInfo {

        /**
         * The token and id are stored as given.
         */
        public final String offerToken;
        public final String offerId;

        public SubscriptionOfferInfo(String offerToken, String offerId) {
            this.offerToken = offerToken;
            this.offerId = offerId;
        }

        @Override
        @NonNull
        public String toString() {
            return "SubscriptionOfferInfo{" +
                    "offerToken=" + offerToken +
                    ", offerId=" + offerId +
                    '}';
        }
    }
}
