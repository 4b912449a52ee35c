/*
 * Runs one of several UI actions picked by the type code given at construction, casting target to
 * the class that branch needs. Type 0 opens the cancel-compression confirm dialog on a
 * VideoCompressingActivity. Type 3 calls a HomeFragment's startAutoScroll with true. Type 4
 * reports a controller that is not cancelled to its listener, and type 5 starts a guide view's
 * animation. Any other code throws IllegalArgumentException.
 */
package app.ui.handlers;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.notificationclean.ui.view.PermissionEnableGuideView;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class CancelCompressionRunnable implements Runnable {
    /**
     * Selects the branch in run(); target must be an instance of the class that branch casts to,
     * or run() throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public CancelCompressionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final VideoCompressingActivity compressingActivity = (VideoCompressingActivity) target;
                // Show confirming dialog
                final ThinkDialogFragment.Builder alert = new ThinkDialogFragment.Builder(compressingActivity);
                alert.setMessage(R.string.dialog_msg_cancel_compression);
                alert.setNegativeButton(io.bidmachine.R.string.no, null);
                // Yes goes to ConfirmDialogClickListener type 0, which clears the presenter's
                // items and finishes the activity; No has no listener and only closes the dialog.
                alert.setPositiveButton(io.bidmachine.R.string.yes,
                        new ConfirmDialogClickListener(compressingActivity, 0), true);

                // The dialog is kept in progressDialog so the activity can reach it while it
                // shows; DialogDismissListener sets the field back to null once it closes.
                compressingActivity.progressDialog = alert.create();
                compressingActivity.progressDialog.setOnDismissListener(
                        new DialogDismissListener(compressingActivity));
                compressingActivity.progressDialog.show();
                return;


            case 3:
                ((app.home.ui.HomeFragment) target).startAutoScroll(true);
                return;


            case 4:


                final hg.ViewController homeFragment = (hg.ViewController) target;
                // When isCancelled is set, onReady is skipped and the controller is not reported.
                if (!homeFragment.isCancelled) {
                    final hg.ControllerCallbacks.Listener presenter = homeFragment.listener;
                    presenter.onReady(homeFragment);
                }
                return;


            case 5:


                ((PermissionEnableGuideView.GuideAnimationCallback) target).guideView.startAnimation();
                return;


            // Types 1, 2 and the first commit's default ran ad SDK internals; nothing posts them.
            // They wait in src/pending/sdk-cases.
            default:
                throw new IllegalArgumentException("Unknown type " + type);
        }
    }
}
