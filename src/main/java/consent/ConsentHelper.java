package consent;

import android.content.Context;

import com.google.android.ump.UserMessagingPlatform;

/**
 * The user's ad consent status as UMP last recorded it (ConsentInformation.ConsentStatus).
 */
public final class ConsentHelper {
    private ConsentHelper() {
    }

    public static int getConsentStatus(Context context) {
        return UserMessagingPlatform.getConsentInformation(context).getConsentStatus();
    }
}
