package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

/**
 * Yes of the "cancel?" confirmation of a progress dialog: cancels the progress dialogs of the
 * activity that owns the confirmation (MultiActionClickListener2 sets it as owner).
 */
public final class ProgressCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity owner = ((Dialog) dialog).getOwnerActivity();
        if (!(owner instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) owner).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgressDialogFragment) {
                Dialog progressDialog = ((ProgressDialogFragment) fragment).getDialog();
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        }
    }
}
