/*
 * Combines TokenData entries looked up by key in a map, either into a given TokenData or into a
 * new one.
 */
package com.moloco.sdk.internal.bidtoken;

import java.util.Map;

import qg.TokenData;

public final class BidTokenCollector {

    public static BidTokenCollector instance = null;

    /**
     * With data null, null or empty keys give null and one key returns the map's entry itself.
     * Keys {"a","b"} give a new TokenData with a's entry and then b's entry added.
     */
    public static TokenData collectByKeys(TokenData data, String[] keys, Map tokensMap) {
        if (data == null) {

            if (keys != null) {

                if (keys.length == 1) {
                    return (TokenData) tokensMap.get(keys[0]);

                } else if (keys.length > 1) {
                    TokenData deviceData = new TokenData();

                    for (String key : keys) {
                        deviceData.add((TokenData) tokensMap.get(key));
                    }
                    return deviceData;

                } else {
                    return null;
                }
            } else {
                return null;
            }

        } else {

            // When data is given, each entry is added to it in place and data itself is returned,
            // even for null or empty keys.
            if (keys != null) {

                if (keys.length == 1) {
                    data.add((TokenData) tokensMap.get(keys[0]));

                } else if (keys.length > 1) {
                    for (String key : keys) {
                        data.add((TokenData) tokensMap.get(key));
                    }
                }
            }

            return data;
        }

    }
}
