package com.applovin.impl;

import android.util.Pair;

import java.util.List;

/**
 * Shared helpers: adding a user property to a list and building a message around a number.
 */
public final class v9_2 {
    private v9_2() {
    }

    public static String b(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void c(String name, String value, List list) {
        list.add(new Pair<>(name, value));
    }
}
