/*
 * Shows a dialog asking to enable notifications and closes the host when the flow ends. Enable
 * calls requestNotificationPermission: from API 33 it sets requesting and asks for
 * POST_NOTIFICATIONS, and onRequestPermissionsResult then finishes; below 33 it opens the app's
 * notification settings and finishes at once. The fragment's onDismiss finishes the host unless
 * requesting is set, so the permission prompt can answer first.
 */
package fancy.lib.common.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Asks the user to let the app post notifications: the system request from Android 13, the app's
 * notification settings before.
 */
public class BindNotificationDialogActivity extends DialogFragmentActivity {
    public static final int REQUEST_POST_NOTIFICATIONS = 1;
    /**
     * Stays false unless the system prompt is requested; onDismiss reads it to decide whether to
     * close the host.
     */
    public boolean requesting;

    @Override
    public void showDialogFragment() {
        new BindNotificationDialogFragment().showSafely(this, "BindNotificationDialogFragment");
    }

    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            // Set before the request so that a dismissal of the dialog after this click leaves the
            // screen open for onRequestPermissionsResult.
            requesting = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_POST_NOTIFICATIONS);
            return;
        }
        // Below API 33 no runtime notification permission exists, so the user goes to this app's
        // notification settings, and the host finishes right away because no result comes back.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes whether the permission was granted or denied; other request codes only reach
        // the superclass.
        if (requestCode == REQUEST_POST_NOTIFICATIONS) {
            finish();
        }
    }

    public static class BindNotificationDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.notification_permission);
            builder.setMessage(R.string.enable_notification_permission_desc);
            builder.setPositiveButton(R.string.enable, (dialog, which) -> {
                // getActivity may return null if the fragment is no longer attached when the
                // button is clicked.
                BindNotificationDialogActivity activity = (BindNotificationDialogActivity) getActivity();
                if (activity != null) {
                    activity.requestNotificationPermission();
                }
            }, true);
            // Not now has no listener of its own; when the dialog is dismissed, onDismiss closes
            // the host because requesting is still false.
            builder.setNegativeButton(R.string.not_now, null);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            BindNotificationDialogActivity activity = (BindNotificationDialogActivity) getActivity();
            // The host closes with the dialog, unless it waits for the permission's answer.
            if (activity != null && !activity.requesting) {
                activity.finish();
            }
        }
    }
}
