package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import fancy.lib.main.ui.activity.PrivacyActivity;

import logging.Logger;

/**
 * Told when the privacy options form of the privacy screen is closed. The consent choice may have
 * changed, so the screen rebuilds its list.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public static final Logger LOG = Logger.create(ConsentFormDismissListener.class);

    public final PrivacyActivity activity;

    public ConsentFormDismissListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        if (error != null) {
            LOG.warn("Privacy options form: " + error.getErrorCode() + ", " + error.getMessage());
        }
        if (!activity.isFinishing()) {
            activity.populateList();
        }
    }
}
