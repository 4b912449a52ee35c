package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.runnables.DownloadListUpdateTask;

import com.welvelix.common.ui.activity.DialogFragmentActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Shown over the system settings page that a permission request opened: tells the user what to
 * switch on there. Types 3 and 4 are the draw-over-apps page, 1 and 20 a ROM's permission manager,
 * any other type the plain switch of the app.
 */
public class CommonGuideDialogActivity extends DialogFragmentActivity {
    private static final String EXTRA_GUIDE_TYPE = "guide_type";

    /** The type of the guide shown last. */
    public static volatile int n;

    public static void showGuide(int type, Activity activity) {
        n = type;
        Intent intent = new Intent(activity, CommonGuideDialogActivity.class);
        intent.putExtra(EXTRA_GUIDE_TYPE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Started a moment later, so that it opens over the settings page the request just opened.
        new Handler(Looper.getMainLooper()).postDelayed(new DownloadListUpdateTask(1, activity, intent), 500L);
    }

    public static void b4(int type, Activity activity) {
        showGuide(type, activity);
    }

    @Override
    public void showDialogFragment() {
        GuideDialogFragment fragment = new GuideDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_GUIDE_TYPE, getIntent().getIntExtra(EXTRA_GUIDE_TYPE, 0));
        fragment.setArguments(args);
        fragment.showSafely(this, "CommonGuideDialogFragment");
    }

    public static class GuideDialogFragment extends ThinkDialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int type = getArguments() == null ? 0 : getArguments().getInt(EXTRA_GUIDE_TYPE);
            int message;
            if (type == 3 || type == 4) {
                message = R.string.guide_message_draw_over_apps;
            } else if (type == 1 || type == 20) {
                message = R.string.guide_message_permission_manager;
            } else {
                message = R.string.guide_message_turn_on_switch;
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.setMessage(getString(message, getString(R.string.app_name)));
            builder.setPositiveButton(R.string.got_it, null, true);
            return builder.create();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
