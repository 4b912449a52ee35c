/*
 * Checks the typed security answer on the reset password screen against the stored one and, on a
 * match, opens the lock setup screen that fits the current lock type. The stored answer is
 * decrypted with LockPasswordHelper.ANSWER_KEY, the key SecurityAnswerSaveListener encrypts it
 * with, so the two must stay the same. A wrong answer shakes the answer field and leaves the
 * screen open.
 */
package app.applock.listener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.applock.core.LockPasswordHelper;
import app.crypto.CryptoUtil;

import fancy.lib.applock.ui.activity.AppLockResetPasswordActivity;
import fancy.lib.applock.ui.activity.ChooseLockPatternActivity;
import fancy.lib.applock.ui.activity.ChooseLockPinActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class ResetAnswerCheckListener implements View.OnClickListener {
    public final AppLockResetPasswordActivity activity;

    public ResetAnswerCheckListener(AppLockResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final AppLockResetPasswordActivity appLockResetPasswordActivity = this.activity;
        final String string = appLockResetPasswordActivity.answerEditText.getText().toString().trim();
        final SharedPreferences sharedPreferences = appLockResetPasswordActivity.getSharedPreferences("app_lock", 0);
        final String encryptedAnswer = sharedPreferences != null ? sharedPreferences.getString("encrypted_security_answer", null) : null;
        // If decryption yields null, equalsIgnoreCase returns false and the answer counts as
        // wrong.
        final String answer = CryptoUtil.decrypt(LockPasswordHelper.ANSWER_KEY, encryptedAnswer);
        // Case and surrounding spaces are ignored. The saved answer was trimmed and the
        // typed one is trimmed too, so extra spaces do not make the match fail.
        if (string != null && string.equalsIgnoreCase(answer)) {
            final SharedPreferences lockPreferences = appLockResetPasswordActivity.getSharedPreferences("app_lock", 0);
            int intValue;
            // Lock type 1, which is also the value when the key is unset, routes to the pattern
            // chooser; any other value opens the PIN chooser.
            if ((lockPreferences == null ? 1 : lockPreferences.getInt("lock_type", 1)) == 1) {
                intValue = 1;
            } else {
                intValue = 0;
            }
            Intent intent;
            if (intValue != 0) {
                intent = new Intent(appLockResetPasswordActivity, ChooseLockPatternActivity.class);
                // Both branches pass the same to_reset flag; only the target class differs.
                intent.putExtra("to_reset", true);
            } else {
                intent = new Intent(appLockResetPasswordActivity, ChooseLockPinActivity.class);
                intent.putExtra("to_reset", true);
            }
            appLockResetPasswordActivity.startActivity(intent);
            // Finishing takes the reset screen off the back stack, so Back from the chooser does
            // not return to it.
            appLockResetPasswordActivity.finish();
            return;
        }
        appLockResetPasswordActivity.answerEditText.startAnimation(AnimationUtils.loadAnimation(appLockResetPasswordActivity, R.anim.th_shake));
    }
}
