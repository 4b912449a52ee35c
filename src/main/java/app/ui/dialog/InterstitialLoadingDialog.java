/*
 * Dialog fragment that shows a countdown ring and a remove-ads button. onCreateDialog reads
 * countdown_millis and wires the views. onStart runs a ValueAnimator from that value down to 0:
 * CountdownUpdateListener redraws on each frame and AnimationEndListener dismisses at the end.
 * onStop pauses the animator and the next onStart resumes it. Outcomes reach the parent fragment
 * manager under req_interstitial_loading as 257 on destroy, 258 on the remove-ads click and 259
 * for a pro user after that click.
 */
package app.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import fancy.lib.common.ui.view.InterstitialRingAnimView;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

public class InterstitialLoadingDialog extends ThinkDialogFragment {

    public static final Logger logger = new Logger(InterstitialLoadingDialog.class.getSimpleName());
    /**
     * Stays 0 without arguments, in which case onStart starts no countdown.
     */
    public long countdownMillis;
    public ValueAnimator animator;
    public InterstitialRingAnimView ringView;
    public TextView countdownText;
    /**
     * True from animator start until AnimationEndListener clears it; onStart uses it to resume a
     * paused countdown instead of restarting.
     */
    public boolean animating = false;

    /**
     * Set by RemoveAdsClickListener and checked at the end of each onStart.
     */
    public boolean removeAdsClicked = false;



    /**
     * Puts the code under the dialog_result key and sets it as the req_interstitial_loading result
     * on the parent fragment manager.
     */
    public final void sendResult(int result) {
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("dialog_result", result);
        getParentFragmentManager().setFragmentResult("req_interstitial_loading", resultBundle);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            countdownMillis = arguments.getLong("countdown_millis");
        }

        View dialogView = View.inflate(getContext(), R.layout.dialog_interstitial_loading, null);
        ringView = dialogView.findViewById(R.id.ring_anim_view);
        countdownText = dialogView.findViewById(R.id.tv_countdown);
        Button btnRemoveAds = dialogView.findViewById(R.id.btn_remove_ads);
        // The saved state goes to the listener, which makes the dialog cancelable only when the
        // dialog was re-created from saved state.
        btnRemoveAds.setOnClickListener(new RemoveAdsClickListener(this, savedInstanceState));
        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(requireContext());
        builder.contentView = dialogView;
        return builder.create();
    }

    @Override
    public final void onDestroy() {
        // Skipped once state has been saved, so a teardown after onSaveInstanceState reports
        // nothing.
        if (!isStateSaved()) {
            sendResult(257);
        }
        super.onDestroy();
    }


    @Override
    public final void onStart() {
        super.onStart();
        int millis = 0;
        if (animating) {
            animator.resume();
        } else if (!animating) {
            // Any old animator is fully torn down so that its listeners cannot fire during the new
            // run.
            if (animator != null) {
                animator.cancel();
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
                animator = null;
            }
            animating = false;
            try {
                // Math.toIntExact throws for values beyond the int range. millis then stays 0, so
                // no countdown starts, and the dialog is dismissed if its activity is not
                // finishing.
                millis = Math.toIntExact(countdownMillis);
            } catch (Exception ex) {
                String msg = "Countdown millis overflows: " + countdownMillis;
                logger.d(msg, null);
                FragmentActivity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    dismissSafely(activity);
                }
            }
            if (millis > 0) {
                // Same round-up as the update listener: 5000 ms shows 6 before the first frame.
                countdownText.setText(String.valueOf(millis / 1000L + 1));
                ringView.sweepAngle = 360;
                ringView.invalidate();
                // Runs linearly from millis down to 0 over the same duration, so the animated
                // value is always the remaining time in milliseconds.
                animator = ValueAnimator.ofInt(millis, 0);
                animator.setDuration(countdownMillis);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(new CountdownUpdateListener(this, millis));
                animator.addListener(new AnimationEndListener(this));
                animating = true;
                animator.start();
            }
        }
        // Checked after the countdown logic. Once the remove-ads button was pressed and the
        // checker reports a pro user, result 259 is sent and the dialog closes even mid-countdown.
        if (removeAdsClicked && app.monitor.ProUserChecker.isProUser(getContext())) {
            sendResult(259);
            if (isAdded() && getFragmentManager() != null) {
                dismissSafely(getActivity());
            }
        }
    }


    @Override
    public final void onStop() {
        // Pausing rather than cancelling leaves animating true, so the next onStart resumes the
        // countdown.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
        super.onStop();
    }
}
