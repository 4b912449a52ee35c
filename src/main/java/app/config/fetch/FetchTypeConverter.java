package app.config.fetch;

/**
 * Sku type codes and their names in the product list: 1 is a one-time in-app product ("iap"),
 * 2 a subscription ("subs"), 0 unknown.
 */
public final class FetchTypeConverter {
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_IN_APP = 1;
    public static final int TYPE_SUBS = 2;

    private FetchTypeConverter() {
    }

    public static String toTypeString(int type) {
        switch (type) {
            case TYPE_IN_APP:
                return "iap";
            case TYPE_SUBS:
                return "subs";
            default:
                return "unknown";
        }
    }

    /**
     * Play's own name for one-time products, "inapp", is read as "iap".
     */
    public static int fromTypeString(String type) {
        if ("subs".equalsIgnoreCase(type)) {
            return TYPE_SUBS;
        }
        if ("iap".equalsIgnoreCase(type) || "inapp".equalsIgnoreCase(type)) {
            return TYPE_IN_APP;
        }
        return TYPE_UNKNOWN;
    }
}
