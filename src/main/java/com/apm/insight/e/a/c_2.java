/*
 * Builds a new HashMap from two key-value pairs; if both keys are equal, the second value wins.
 */
package com.apm.insight.e.a;

import java.util.HashMap;

/**
 * Outlined event-parameter map holding two first entries.
 */
public final class c_2 {
    private c_2() {
    }

    public static HashMap<String, Object> c(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
