/*
 * Finishes the pattern-confirmation activity it holds whenever the bound view is clicked, closing
 * that screen without any further check.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.ConfirmLockPatternActivity;

public final class CloseConfirmPatternClickListener implements View.OnClickListener {
    public final ConfirmLockPatternActivity activity;

    public CloseConfirmPatternClickListener(ConfirmLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
