/*
 * The next button of the disguise lock guide ends a running animation on one tap and closes the
 * guide on a tap made while nothing plays, so a user mid-animation needs two taps to leave.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.DisguiseLockGuideActivity;
import fancy.lib.common.ui.view.TranslationView;

public final class DisguiseLockGuideNextListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideNextListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DisguiseLockGuideActivity disguiseLockGuideActivity = this.activity;
        TranslationView translationView = disguiseLockGuideActivity.translationView;
        if (translationView.playing) {
            translationView.finishAnimation();
        } else {
            disguiseLockGuideActivity.finish();
        }
    }
}
