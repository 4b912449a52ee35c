package com.explorestack.protobuf;

import java.util.HashMap;

/**
 * Outlined event-parameter map holding one first entry.
 */
public final class c_2 {
    private c_2() {
    }

    public static HashMap<String, Object> c(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
