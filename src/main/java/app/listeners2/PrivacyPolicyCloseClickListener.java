/*
 * Finishes the privacy policy activity on any click of the view it is set on; the clicked view is
 * not inspected.
 */
package app.listeners2;

import android.view.View;

import fancy.lib.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyCloseClickListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
