package com.moloco.sdk.internal.bidtoken;

import org.jetbrains.annotations.NotNull;

import t30.Dispatchers;

public final class BidTokenConstants {
    @NotNull
    public static final a40.b_2 defaultValue;

    static {
        // reading a Dispatchers field first makes sure that class is initialized
        a40.c_2 dispatcher = Dispatchers.a;
        // Assigned once at class initialization and never reassigned, since the field is final.
        defaultValue = a40.b_2.b;
    }
}
