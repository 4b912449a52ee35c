package fancy.lib.applock.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import app.applock.config.AppLockPrefs;
import app.applock.listener.BreakInAlertPermissionClickListener;
import app.applock.listener.PermissionGuideCloseListener;

import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import lockdata.BreakInAlertConfig;

import permission.RuntimePermissionHelper;

/**
 * Explains break-in alerts and asks for the camera permission they need; once it is granted the
 * alerts are turned on and the guide closes.
 */
public class BreakInAlertPermissionGuideActivity extends AppBaseActivity<Object> {
    private static final String CAMERA_PERMISSION_TIP_ACTIVITY = "fancy.lib.applock.ui.activity.EnableCameraPermissionTipDialogActivity";

    public final String[] requiredPermissions = {Manifest.permission.CAMERA};
    public RuntimePermissionHelper permissionHelper;
    /** The system permission screen was opened from here. */
    public boolean openedExternalScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alert_permission_guide);
        permissionHelper = new RuntimePermissionHelper(this, R.string.msg_camera_permission_for_break_in_alert);
        permissionHelper.register();
        AppLockPrefs.getInstance(this).setBoolean("has_shown_break_in_alert_permission_guide", true);
        findViewById(R.id.btn_enable).setOnClickListener(new BreakInAlertPermissionClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new PermissionGuideCloseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!openedExternalScreen) {
            return;
        }
        openedExternalScreen = false;
        // Back from the permission screen: granted there counts as well. Refused for good, the
        // system asks no more, so a tip tells how to allow it in the app settings.
        if (permissionHelper.hasPermissions(requiredPermissions)) {
            onPermissionsGranted(this);
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            startActivity(new Intent().setClassName(this, CAMERA_PERMISSION_TIP_ACTIVITY));
        }
    }

    @Override
    protected void onDestroy() {
        permissionHelper.unregister();
        super.onDestroy();
    }

    /** The camera may be used: the alerts go on and the guide closes. */
    public static void onPermissionsGranted(BreakInAlertPermissionGuideActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        BreakInAlertConfig.getInstance(activity).setEnabled(true);
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
