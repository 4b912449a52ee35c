// Stand-in for the client of the app's in-house licence server, which can't be had here. It always
// refuses: no request ever grants or confirms a licence, whatever it asks.
package licenseserver;

import android.os.Handler;
import android.os.Looper;

/**
 * Sends licence requests to the licence server, which refuses each one.
 */
public final class LicenseServerClient {
    /** The reason every answer gives. */
    public static final String REFUSED = "The licence server refused the request";

    /** What a licence request hears back. */
    public interface Callback {
        /** The server refused: this install holds no licence. */
        void onLicenseRefused(String reason);
    }

    /** Asks the server to refresh the licence (param is the app's RefreshLicenseParam); the callback hears the refusal on the main thread. */
    public void refreshLicense(Object param, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLicenseRefused(REFUSED));
    }
}
