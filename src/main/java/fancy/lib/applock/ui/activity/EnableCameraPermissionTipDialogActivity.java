/*
 * Hosts one tip dialog explaining how to enable the camera permission and closes the host activity
 * when the dialog goes away. showDialogFragment shows the fragment under a fixed tag. The
 * fragment's onDismiss finishes whatever activity it is attached to.
 */
package fancy.lib.applock.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.applock.listener.DialogCancelListener;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

public class EnableCameraPermissionTipDialogActivity extends DialogFragmentActivity {

    @Override
    public final void showDialogFragment() {
        new EnableCameraPermissionDialogFragment().showSafely(this, "EnableCameraPermissionTipDialogFragment");
    }

    public static class EnableCameraPermissionDialogFragment extends ThinkDialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.setMessage(R.string.dialog_message_enable_camera_permission);
            // The positive button gets a DialogCancelListener bound to this fragment.
            builder.setPositiveButton(R.string.got_it, new DialogCancelListener(this, 0), true);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity can be null once the fragment is detached; finishing only when present
            // keeps the host from staying open without its dialog.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
