// Stand-in for UMP's ConsentInformation (UMP 2.x is not served here). An update always finds consent
// not required (no consent server can be reached); the status is kept in SharedPreferences as the SDK
// keeps it across launches.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * The consent state of this install.
 */
public final class ConsentInformation {
    private static final String KEY_CONSENT_STATUS = "consent_status";
    private static final String KEY_PRIVACY_OPTIONS = "privacy_options_requirement_status";

    /** Consent status values. */
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private final SharedPreferences preferences;

    ConsentInformation(Context context) {
        this.preferences = context.getSharedPreferences("com.google.android.ump", Context.MODE_PRIVATE);
    }

    /** Finds consent and privacy options not required, stores that, then calls onSuccess on the main thread. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        preferences.edit()
                .putInt(KEY_CONSENT_STATUS, ConsentStatus.NOT_REQUIRED)
                .putString(KEY_PRIVACY_OPTIONS, PrivacyOptionsRequirementStatus.NOT_REQUIRED.name())
                .apply();
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    /** The stored status, {@link ConsentStatus#UNKNOWN} before the first update. */
    public int getConsentStatus() {
        return preferences.getInt(KEY_CONSENT_STATUS, ConsentStatus.UNKNOWN);
    }

    /** Ads may be requested once consent is known to be not required or has been obtained. */
    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.valueOf(
                preferences.getString(KEY_PRIVACY_OPTIONS, PrivacyOptionsRequirementStatus.UNKNOWN.name()));
    }

    /** Forgets the stored state, as before the first update. */
    public void reset() {
        preferences.edit().clear().apply();
    }
}
