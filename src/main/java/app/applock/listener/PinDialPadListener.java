/*
 * Drives PIN entry on the PIN-choosing screen from dial pad presses: digit keys extend the text
 * field, and the confirm key acts on the entry according to the activity's uiStage. A valid first
 * entry is kept in the activity's firstPin and the stage moves to 3. A matching second entry saves
 * the PIN and finishes the screen, while a mismatch clears firstPin and moves to stage 4 to start
 * over.
 */
package app.applock.listener;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;

import app.applock.config.AppLockPrefs;
import app.applock.core.LockPasswordHelper;

import com.welvelix.common.ui.view.dialpad.DialPadView;

import fancy.lib.applock.ui.activity.ChooseLockPinActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class PinDialPadListener implements DialPadView.OnDialPadListener {
    public final ChooseLockPinActivity activity;

    public PinDialPadListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeyPressed(final int n) {
        final ChooseLockPinActivity activity = this.activity;
        String string;
        // Key 100 confirms the entered PIN; other keys append their digit.
        if (n == 100) {
            string = activity.pinEditText.getText().toString();
        } else {
            string = activity.pinEditText.getText().toString() + n;
        }
        // A digit key always yields a non-empty string, so this stops only the confirm key on an
        // empty field.
        if (TextUtils.isEmpty((CharSequence) string)) {
            return;
        }
        if (n == 100) {
            final int stage = activity.uiStage;
            // Any stage other than 1 to 4 makes the confirm key do nothing.
            if (stage != 2) {
                // Stages 1 and 4 take a first entry the same way stage 2 does; stage 4 is where a
                // mismatched confirmation lands.
                if (stage == 1 || stage == 4) {
                    final String error = activity.validatePin(string);
                    if (error == null) {
                        activity.firstPin = string;
                        activity.updateStage(3);
                        return;
                    }
                    activity.statusTextView.setText((CharSequence) error);
                    activity.pinEditText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.th_shake));
                    return;
                } else if (stage == 3) {
                    if (activity.firstPin.equals(string)) {
                        ChooseLockPinActivity.LOG.debug("Success to set Lock Pin.");
                        final SharedPreferences sharedPreferences = activity.getSharedPreferences("app_lock", 0);
                        // An unset lock_type reads as 1, so the type is written as 2 unless it
                        // already is 2.
                        if ((sharedPreferences != null ? sharedPreferences.getInt("lock_type", 1) : 1) != 2) {
                            AppLockPrefs.getInstance(activity).setLockType(2);
                        }
                        // The PIN is saved only in the form LockPasswordHelper.encodePin returns,
                        // and the reset-required flag is cleared in the same step.
                        AppLockPrefs.getInstance(activity).setLockPin(LockPasswordHelper.encodePin(string));
                        AppLockPrefs.getInstance(activity).setResetRequired(false);
                        // -1 is Activity.RESULT_OK.
                        activity.setResult(-1);
                        activity.finish();
                        return;
                    }
                    activity.firstPin = null;
                    activity.updateStage(4);
                }
            } else {
                final String error = activity.validatePin(string);
                if (error == null) {
                    activity.firstPin = string;
                    activity.updateStage(3);
                    return;
                }
                activity.statusTextView.setText((CharSequence) error);
                activity.pinEditText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.th_shake));
            }
        } else {
            activity.pinEditText.setText((CharSequence) string);
        }
    }
}
