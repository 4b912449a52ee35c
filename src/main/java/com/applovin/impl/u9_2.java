package com.applovin.impl;

/**
 * Shared helper: appends four parts to a builder and returns the whole text.
 */
public final class u9_2 {
    private u9_2() {
    }

    public static String c(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }
}
