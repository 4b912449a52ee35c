/*
 * Hosts a dialog fragment whose buttons and dismissal drive the screen. The activity creates the
 * fragment only on a fresh start, and any dismissal of the dialog finishes the activity. The
 * counter goes up only on a fresh open, not when the system recreates the activity from saved
 * state.
 */
package com.welvelix.common.appupdate;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import app.listeners2.NotificationClickListener;
import app.listeners2.NotificationPermissionClickListener;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Shown when a flexible Play update has finished downloading: "Restart" installs it, "Later"
 * closes the screen.
 */
public class FlexibleUpdateByGpDialogActivity extends ThinkActivity {
    /** How many times this screen was opened in the process. */
    public static int initialValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With saved state present, the fragment manager restores the existing fragment, so
        // showing a new one here would put a second dialog on screen.
        if (savedInstanceState == null) {
            initialValue++;
            new UpdateDialogFragment().showSafely(this, "UpdateDialogFragment");
        }
    }

    public static class UpdateDialogFragment extends ThinkDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The permission-request layout is reused, and its message and both buttons are
            // relabelled for the update.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_permission_request, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText(R.string.msg_update_downloaded);
            Button restart = view.findViewById(R.id.btn_positive);
            restart.setText(R.string.th_restart);
            restart.setOnClickListener(new NotificationClickListener(this, 2));
            Button later = view.findViewById(R.id.btn_negative);
            later.setText(R.string.th_update_later);
            later.setOnClickListener(new NotificationPermissionClickListener(requireActivity(), 1));
            Dialog dialog = new Dialog(requireContext());
            dialog.setContentView(view);
            return dialog;
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            // getActivity is null once the fragment is detached, so the check keeps a late
            // dismissal from failing.
            if (getActivity() != null)
                getActivity().finish();
        }
    }
}
