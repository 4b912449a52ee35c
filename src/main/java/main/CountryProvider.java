/*
 * Works out a country code in one static call. A null or empty SIM value falls through to the
 * network value, then to the default locale.
 */
package main;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The country of this device: the SIM's, else the network's, else the locale's, in upper case.
 */
public final class CountryProvider {
    private CountryProvider() {
    }

    public static String getCountry(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = null;
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.US keeps upper-casing free of locale-specific case rules; null comes back only
        // when every source gave null.
        return country == null ? null : country.toUpperCase(Locale.US);
    }
}
