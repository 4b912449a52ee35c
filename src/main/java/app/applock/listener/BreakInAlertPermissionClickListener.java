/*
 * Requests the permissions the break-in alert guide needs and moves the guide to its granted step
 * once they are held, either right away or after the user accepts the system request.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;

import permission.RuntimePermissionHelper;

public final class BreakInAlertPermissionClickListener implements View.OnClickListener {
    public final BreakInAlertPermissionGuideActivity activity;

    public BreakInAlertPermissionClickListener(BreakInAlertPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BreakInAlertPermissionGuideActivity breakInAlertPermissionGuideActivity = this.activity;
        RuntimePermissionHelper permissionHelper = breakInAlertPermissionGuideActivity.permissionHelper;
        String[] permissions = breakInAlertPermissionGuideActivity.requiredPermissions;
        // When hasPermissions reports them held, the guide proceeds at once and
        // openedExternalScreen is left unchanged.
        if (permissionHelper.hasPermissions(permissions)) {
            BreakInAlertPermissionGuideActivity.onPermissionsGranted(breakInAlertPermissionGuideActivity);
            return;
        }
        breakInAlertPermissionGuideActivity.permissionHelper.requestPermissions(permissions, new RuntimePermissionHelper.ResultCallback() {
            @Override
            public final void onResult(boolean granted) {
                // A denial does nothing, and the guide stays on screen for another try.
                if (granted) {
                    BreakInAlertPermissionGuideActivity.onPermissionsGranted(BreakInAlertPermissionClickListener.this.activity);
                }
            }
        }, true, false);
        // Set as soon as the request is issued, before its result arrives.
        breakInAlertPermissionGuideActivity.openedExternalScreen = true;
    }
}
