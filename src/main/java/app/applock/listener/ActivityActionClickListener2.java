/*
 * Handles a click on one of two screens, chosen by actionType: 0 closes the security-question
 * activity, and any other value shows the exit-offer confirmation dialog over the one-time sale
 * activity.
 */
package app.applock.listener;

import android.view.View;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.applock.ui.activity.SecurityQuestionActivity;
import fancy.lib.main.ui.activity.SuggestOneSaleActivity;

public final class ActivityActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick and also fixes which activity subclass the cast there expects; a
     * mismatched pair throws ClassCastException at click time.
     */
    public final int actionType;
    public final PresentableBaseActivity activity;

    public ActivityActionClickListener2(PresentableBaseActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                SecurityQuestionActivity act = (SecurityQuestionActivity) activity;
                int newValue = SecurityQuestionActivity.initState;
                act.finish();
                break;
            }
            default: {
                SuggestOneSaleActivity act = (SuggestOneSaleActivity) activity;
                int newValue = SuggestOneSaleActivity.DEFAULT_VALUE;
                new SuggestOneSaleActivity.ExitOfferDialogFragment().showSafely(act, "ConfirmExitOneTimeOfferDialogFragment");
                break;
            }
        }
    }
}
