/*
 * Joins five strings in order into a new StringBuilder, returned so callers can append more.
 */
package com.explorestack.protobuf;

/**
 * Builds text from five parts.
 */
public final class d_2 {
    private d_2() {
    }

    public static StringBuilder b(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
