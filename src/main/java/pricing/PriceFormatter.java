package pricing;

import android.content.Context;

import app.config.fetch.FetchTypeConverter;

import billing.PlaySkuDetailInfo;
import billing.PriceCurrency;
import billing.PriceInfo;
import billing.Sku;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The price texts of the upgrade screens, from the Play details of a product. A product without
 * Play details has no price texts (null).
 */
public final class PriceFormatter {
    private PriceFormatter() {
    }

    /** "one month", "3 months" ... */
    public static String formatPeriod(Context context, PriceCurrency period) {
        int plurals;
        switch (period.unit) {
            case DAY:
                plurals = R.plurals.period_days;
                break;
            case WEEK:
                plurals = R.plurals.period_weeks;
                break;
            case MONTH:
                plurals = R.plurals.period_months;
                break;
            default:
                plurals = R.plurals.period_years;
                break;
        }
        return context.getResources().getQuantityString(plurals, period.length, period.length);
    }

    /** The price per billing period, e.g. "$9.99 / year"; without a period, the price alone. */
    public static String formatPrice(Context context, PriceCurrency period, String price) {
        if (period == null) {
            return price;
        }
        return context.getString(R.string.price_per_period, price, formatPeriod(context, period));
    }

    /**
     * The line that says what the user agrees to pay: the trial and the price after it, the
     * subscription price, or the one-time price.
     */
    public static String getClaimText(Context context, Sku sku) {
        if (sku == null || sku.playSkuDetails == null) {
            return null;
        }
        PlaySkuDetailInfo details = sku.playSkuDetails;
        String price = formatPrice(context, details.billingPeriod, details.priceInfo.displayPrice);
        if (sku.skuType != FetchTypeConverter.TYPE_SUBS) {
            return context.getString(R.string.claim_one_time_price, details.priceInfo.displayPrice);
        }
        if (sku.hasFreeTrial()) {
            return context.getString(R.string.claim_trial_then_price, sku.getFreeTrialPeriodLength(), price);
        }
        return context.getString(R.string.claim_subs_price, price);
    }

    public static String formatClaim(Context context, Sku sku) {
        return getClaimText(context, sku);
    }

    public static String getPriceDescription(Context context, Sku sku) {
        return getClaimText(context, sku);
    }

    /** How the product is billed: renewing until cancelled, or paid once. */
    public static String formatDetails(Context context, Sku sku) {
        if (sku == null || sku.playSkuDetails == null) {
            return null;
        }
        return context.getString(sku.skuType == FetchTypeConverter.TYPE_SUBS
                ? R.string.details_subscription : R.string.details_one_time);
    }

    /** The introductory offer in full: its price and period, then the regular price. */
    public static String getOfferFullTips(Context context, Sku sku) {
        if (sku == null || !sku.hasDiscountOffer()) {
            return null;
        }
        PlaySkuDetailInfo details = sku.playSkuDetails;
        PriceInfo offerPrice = details.discountOfferPriceInfo;
        PriceCurrency offerPeriod = details.discountOfferPeriod;
        if (offerPrice == null || offerPeriod == null) {
            return null;
        }
        return context.getString(R.string.offer_full_tips, formatPrice(context, offerPeriod, offerPrice.displayPrice),
                details.discountOfferCycleCount,
                formatPrice(context, details.billingPeriod, details.priceInfo.displayPrice));
    }
}
