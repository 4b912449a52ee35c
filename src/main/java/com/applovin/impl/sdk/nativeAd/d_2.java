package com.applovin.impl.sdk.nativeAd;

/**
 * Shared helper: a name made of a prefix and a number, e.g. "tab_12".
 */
public final class d_2 {
    private d_2() {
    }

    public static String c(long value, String prefix) {
        return prefix + value;
    }
}
