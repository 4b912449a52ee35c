/*
 * Click handler whose action code chooses between saving a security question and closing the
 * browser developer screen. For action 0 it requires a non-blank answer, stores the trimmed
 * question with the encrypted answer and finishes the question screen; any other code finishes the
 * developer activity.
 */
package app.applock.listener;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.applock.config.AppLockPrefs;
import app.applock.core.LockPasswordHelper;
import app.crypto.CryptoUtil;

import fancy.lib.applock.ui.activity.SecurityQuestionActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserDeveloperActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class SecurityAnswerSaveListener implements View.OnClickListener {
    public final int action;
    /**
     * This must be the activity type that matches the action code, because each branch casts it
     * without checking.
     */
    public final AppBaseActivity activity;

    public SecurityAnswerSaveListener(AppBaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            default: {
                final WebBrowserDeveloperActivity developerActivity = (WebBrowserDeveloperActivity)this.activity;
                developerActivity.finish();
                break;
            }
            case 0: {
                final SecurityQuestionActivity securityQuestionActivity = (SecurityQuestionActivity)this.activity;
                // Only the answer is required: a blank answer shakes the field and nothing is
                // saved, and the question text is not checked.
                if (securityQuestionActivity.answerEditText.getText().toString().trim().length() <= 0) {
                    securityQuestionActivity.answerEditText.startAnimation(AnimationUtils.loadAnimation(securityQuestionActivity, R.anim.th_shake));
                    break;
                }
                final String question = securityQuestionActivity.questionEditText.getText().toString().trim();
                final String answer = securityQuestionActivity.answerEditText.getText().toString().trim();
                // ResetAnswerCheckListener decrypts with this same key, so changing it here breaks
                // the check for answers that are already saved.
                final String encryptedAnswer = CryptoUtil.encrypt(LockPasswordHelper.ANSWER_KEY, answer);
                AppLockPrefs.getInstance(securityQuestionActivity).setSecurityQuestion(question, encryptedAnswer);
                securityQuestionActivity.finish();
                break;
            }
        }
    }
}
