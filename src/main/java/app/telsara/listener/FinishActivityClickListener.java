/*
 * Closes an activity on click, with the type picking which activity class is expected: 0 for
 * TelsaRaMainActivity, any other value for SuggestUpgradePremiumActivity.
 */
package app.telsara.listener;

import android.view.View;

import com.welvelix.common.ui.mvp.view.PresentableBaseActivity;

import fancy.lib.common.ui.activity.SuggestUpgradePremiumActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final int type;
    public final PresentableBaseActivity activity;

    public FinishActivityClickListener(PresentableBaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        PresentableBaseActivity activity = this.activity;
        switch (type) {
            case 0: {
                // The cast checks that the activity matches type 0; a mismatch throws
                // ClassCastException before finish runs.
                TelsaRaMainActivity mainActivity = (TelsaRaMainActivity) activity;
                mainActivity.finish();
                return;
            }
            // Covers every non-zero type, so a caller passing, say, 5 still expects and finishes a
            // SuggestUpgradePremiumActivity.
            default: {
                SuggestUpgradePremiumActivity suggestActivity = (SuggestUpgradePremiumActivity) activity;
                suggestActivity.finish();
                return;
            }
        }
    }
}
