package fancy.lib.common.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Base of the screens that scan the storage: before the scan they make sure the app may read and
 * delete files (all-files access from Android 11, the storage permissions before), asking once, and
 * close when the user does not grant it.
 */
public abstract class BaseScanActivity<P> extends AppBaseActivity<P> {
    public static final int REQUEST_STORAGE_ACCESS = 1001;
    public boolean storageAccessAsked;
    public boolean storageAccessReady;

    public static boolean hasStorageAccess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkStorageAccess();
    }

    public void checkStorageAccess() {
        if (storageAccessReady || isFinishing()) {
            return;
        }
        if (hasStorageAccess(this)) {
            storageAccessReady = true;
            onStorageAccessGranted();
        } else if (!storageAccessAsked) {
            storageAccessAsked = true;
            requestStorageAccess();
        } else {
            Toast.makeText(this, R.string.toast_storage_access_required, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void requestStorageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_ACCESS);
        }
    }

    /** Called once, when the screen may read and delete files. */
    public abstract void onStorageAccessGranted();
}
