package com.facebook.appevents;

/**
 * R8-outlined string building: a(a, b, c) joins the three parts.
 */
public final class x_2 {

    private x_2() {
    }

    public static String a(String a, String b, String c) {
        return a + b + c;
    }
}
