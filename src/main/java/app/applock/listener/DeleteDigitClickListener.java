/*
 * Removes the last character from the PIN entry field on each click, acting as the keypad's
 * backspace.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.ChooseLockPinActivity;

public final class DeleteDigitClickListener implements View.OnClickListener {
    public final ChooseLockPinActivity activity;

    public DeleteDigitClickListener(ChooseLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ChooseLockPinActivity act = activity;
        String currentPattern = act.pinEditText.getText().toString();
        // An empty field is left alone, since substring(0, -1) would throw; "1234" becomes "123".
        if (currentPattern.length() > 0) {
            act.pinEditText.setText(currentPattern.substring(0, currentPattern.length() - 1));
        }
    }
}
