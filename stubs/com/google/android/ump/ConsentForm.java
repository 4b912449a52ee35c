// Stand-in for UMP's ConsentForm (UMP 2.x is not served here). No consent form exists here; only the
// dismissal listener that the consent flows report to is needed.
package com.google.android.ump;

/**
 * A consent form, and the listener told when one is dismissed (or was not needed).
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** error is null when the flow completed without one. */
        void onConsentFormDismissed(FormError error);
    }
}
