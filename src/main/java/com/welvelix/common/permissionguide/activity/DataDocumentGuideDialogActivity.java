/*
 * Supplies the guide dialog to its DialogFragmentActivity base through showDialogFragment. The
 * activity closes itself as soon as that dialog is dismissed, by its button or otherwise.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Shown over the system folder picker: tells the user how to allow the folder the app asked for.
 */
public class DataDocumentGuideDialogActivity extends DialogFragmentActivity {

    @Override
    public void showDialogFragment() {
        new GuideDialogFragment().showSafely(this, "DataDocumentGuideDialogFragment");
    }

    public static class GuideDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.setMessage(R.string.dialog_message_allow_data_folder);
            // No click listener is given, so the button adds no action of its own; whatever
            // dismisses the dialog leads to onDismiss below.
            builder.setPositiveButton(R.string.got_it, null, true);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // The fragment may be detached by then, in which case getActivity is null and nothing
            // is finished.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
