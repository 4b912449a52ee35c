/*
 * Runs one system permission request per launch and then closes. onCreate asks for the permissions
 * passed in the intent. The result callback reduces the answers to one granted flag and shows the
 * reason toast when access is refused and a message id was passed. It then delivers the flag to
 * the helper whose id came with the intent.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

/**
 * Transparent screen that asks for the permissions of a RuntimePermissionHelper request and hands
 * the answer back to it.
 */
public final class RuntimePermissionRequestActivity extends Activity {
    public static final String EXTRA_HELPER_ID = "helper_id";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_MESSAGE = "message";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // With nothing to ask, the screen closes without delivering, so the helper's callback
        // stays pending.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        // After recreation, such as a rotation, the first request is still open; asking again
        // would show the dialog twice.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as refused. Otherwise
        // every entry must be PERMISSION_GRANTED.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        int messageResId = getIntent().getIntExtra(EXTRA_MESSAGE, 0);
        if (!granted && messageResId != 0) {
            Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_LONG).show();
        }
        RuntimePermissionHelper.deliver(getIntent().getIntExtra(EXTRA_HELPER_ID, 0), granted);
        finish();
    }
}
