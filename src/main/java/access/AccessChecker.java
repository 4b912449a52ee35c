package access;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app may watch the network state.
 */
public final class AccessChecker {
    private AccessChecker() {
    }

    public static boolean isGranted(Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
