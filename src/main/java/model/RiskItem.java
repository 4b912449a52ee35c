package model;

/**
 * The result of one Wi-Fi security check; risky ones are listed on the result page by name.
 */
public final class RiskItem {
    public static final int TYPE_WEAK_AUTH = 1;
    public static final int TYPE_NO_NET_ACCESS = 2;
    public static final int TYPE_SSL_STRIP = 3;
    public static final int TYPE_SSL_SPLIT = 4;

    public final int type;
    public final String name;
    public final boolean risky;

    public RiskItem(int type, String name, boolean risky) {
        this.type = type;
        this.name = name;
        this.risky = risky;
    }
}
