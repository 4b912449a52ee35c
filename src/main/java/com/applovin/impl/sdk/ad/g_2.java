package com.applovin.impl.sdk.ad;

import logging.Logger;

/**
 * Outlined debug log: the builder's text followed by a value.
 */
public final class g_2 {
    private g_2() {
    }

    public static void b(StringBuilder sb, String value, Logger logger) {
        sb.append(value);
        logger.debug(sb.toString());
    }
}
