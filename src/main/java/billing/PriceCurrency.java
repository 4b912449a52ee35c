package billing;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * A billing or trial period: a length in days, weeks, months or years. Parsed from the product
 * list ("1m", "3m", "1y") and from Play's ISO 8601 periods ("P1M", "P1Y", "P3D").
 */
public final class PriceCurrency {
    public enum Unit {
        DAY, WEEK, MONTH, YEAR
    }

    public final int length;
    public final Unit unit;

    public PriceCurrency(int length, Unit unit) {
        this.length = length;
        this.unit = unit;
    }

    public int getLength() {
        return length;
    }

    /**
     * Returns null for null, empty or unreadable text.
     */
    public static PriceCurrency parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim().toLowerCase(Locale.ENGLISH);
        if (s.startsWith("p")) {
            s = s.substring(1);
        }
        if (s.length() < 2) {
            return null;
        }
        Unit unit;
        switch (s.charAt(s.length() - 1)) {
            case 'd':
                unit = Unit.DAY;
                break;
            case 'w':
                unit = Unit.WEEK;
                break;
            case 'm':
                unit = Unit.MONTH;
                break;
            case 'y':
                unit = Unit.YEAR;
                break;
            default:
                return null;
        }
        try {
            int length = Integer.parseInt(s.substring(0, s.length() - 1));
            return length > 0 ? new PriceCurrency(length, unit) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    @NonNull
    public String toString() {
        return "PriceCurrency{" + length + " " + unit + '}';
    }

    /**
     * The list-wide part of a product list: the product it recommends.
     */
    public static final class OfferInfo {
        public final String recommendedSkuId;

        public OfferInfo(String recommendedSkuId) {
            this.recommendedSkuId = recommendedSkuId;
        }
    }
}
