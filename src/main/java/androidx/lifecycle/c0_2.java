package androidx.lifecycle;

import androidx.fragment.app.Fragment;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

/**
 * Tasks; kind picks the job and the target's type.
 */
public final class c0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // The access check is over: the "please wait" dialog goes (on the UI thread).
                final TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                activity.runOnUiThread(() -> {
                    Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog_tag_nc");
                    if (dialog instanceof ThinkDialogFragment) {
                        ((ThinkDialogFragment) dialog).dismissSafely(activity);
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
