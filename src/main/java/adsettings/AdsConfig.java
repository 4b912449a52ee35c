package adsettings;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import consent.CompleteListener;

import logging.Logger;

/**
 * Ad consent through Google's User Messaging Platform (UMP): whether the user's country needs it,
 * the consent flow, and its outcome.
 */
public final class AdsConfig {
    public static final Logger LOG = Logger.create(AdsConfig.class);

    /** The countries whose law asks for ad consent: the EEA, the UK and Switzerland. */
    public static final Set<String> consentCountries = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB", "CH"));

    /** Whether the device is in a consent country; null until worked out. */
    public static Boolean inConsentRegion;

    /** The consent flow runs as in the EEA, for test devices. */
    public static boolean debugMode;

    /** The consent flow has run in this process. */
    public static boolean umpEnabled;

    /** After the consent flow: ads may be requested. */
    public static boolean enabled;

    private AdsConfig() {
    }

    /**
     * Updates the consent information, shows the consent form if UMP says it is required, and then
     * tells listener; a failure also ends the step.
     */
    public static void requestConsent(Activity activity, CompleteListener listener) {
        umpEnabled = true;
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        if (debugMode) {
            builder.setConsentDebugSettings(new ConsentDebugSettings.Builder(activity)
                    .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).build());
        }
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, builder.build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    if (formError != null) {
                        LOG.warn("Consent form error: " + formError.getMessage());
                    }
                    enabled = consentInformation.canRequestAds();
                    listener.onComplete();
                }),
                formError -> {
                    LOG.warn("Consent info update failed: " + formError.getMessage());
                    enabled = consentInformation.canRequestAds();
                    listener.onComplete();
                });
    }
}
