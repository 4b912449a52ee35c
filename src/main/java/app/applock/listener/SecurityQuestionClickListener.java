/*
 * Click handler whose action code picks the screen: 0 opens the question chooser dialog on the
 * security question screen, and any other code finishes the antivirus ignore list activity.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import fancy.lib.applock.ui.activity.SecurityQuestionActivity;
import fancy.lib.common.ui.activity.AppBaseActivity;

public final class SecurityQuestionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * It is cast to SecurityQuestionActivity or AntivirusIgnoreListMainActivity according to the
     * action, so a mismatched pair throws ClassCastException.
     */
    public final AppBaseActivity activity;

    public SecurityQuestionClickListener(AppBaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            default: {
                final AntivirusIgnoreListMainActivity antivirusIgnoreListMainActivity = (AntivirusIgnoreListMainActivity)this.activity;
                antivirusIgnoreListMainActivity.finish();
                break;
            }
            case 0: {
                final SecurityQuestionActivity securityQuestionActivity = (SecurityQuestionActivity)this.activity;
                // A new dialog fragment is created on every click.
                new SecurityQuestionActivity.ChooseQuestionDialogFragment().showSafely(securityQuestionActivity, "ChooseQuestionsDialogFragment");
                break;
            }
        }
    }
}
