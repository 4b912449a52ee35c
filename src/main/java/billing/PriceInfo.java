/*
 * Price with a currency code and a display string built once, at construction.
 */
package billing;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.util.Currency;

public final class PriceInfo {

    public final String currencyCode;
    public final double mValue;
    public final String displayPrice;
    public Currency currency;

    public PriceInfo(String currencyCode, double value) {
        this.mValue = value;
        this.currencyCode = currencyCode;
        // displayPrice is built eagerly, so an unknown currency code makes Currency.getInstance
        // throw here; e.g. "USD" and 4.5 give "$4.50" in a US locale, since "0.00" always shows
        // two decimals.
        this.displayPrice = currencySymbol() + new DecimalFormat("0.00").format(value);
    }

    /**
     * Caches the Currency on first call; the symbol depends on the default locale.
     */
    public String currencySymbol() {
        if (currency == null) {
            currency = Currency.getInstance(currencyCode);
        }
        return currency.getSymbol();
    }

    @Override
    @NonNull
    public String toString() {
        return "PriceInfo{" +
                "mCurrencyCode='" + currencyCode + '\'' +
                ", mValue=" + mValue +
                ", mDisplayPrice='" + displayPrice + '\'' +
                ", mCurrency=" + currency +
                '}';
    }
}
