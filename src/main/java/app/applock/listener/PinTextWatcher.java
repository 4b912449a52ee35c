/*
 * Updates the PIN screen's status text after each edit while a first PIN is being entered, telling
 * the user whether the current digits are too short, invalid or ready to confirm.
 */
package app.applock.listener;

import android.text.Editable;
import android.text.TextWatcher;

import fancy.lib.applock.ui.activity.ChooseLockPinActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class PinTextWatcher implements TextWatcher {
    public final ChooseLockPinActivity activity;

    public PinTextWatcher(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        final ChooseLockPinActivity activity = this.activity;
        final String string = activity.pinEditText.getText().toString();
        final int stage = activity.uiStage;
        // Stage 3, where the dial pad compares against firstPin, and any other stage leave the
        // status text alone.
        if (stage != 2 && stage != 1 && stage != 4) {
            return;
        }
        final int length = string.length();
        // An empty field also leaves the text as it is. For example, "12" shows the too-short
        // message with 4, while "1234" shows validatePin's error or the press-continue prompt.
        if (length > 0) {
            if (length < 4) {
                activity.statusTextView.setText(activity.getString(R.string.lockpassword_passcode_too_short, Integer.valueOf(4)));
                return;
            }
            final String error = activity.validatePin(string);
            if (error != null) {
                activity.statusTextView.setText(error);
                return;
            }
            activity.statusTextView.setText(R.string.lockpassword_press_continue);
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
