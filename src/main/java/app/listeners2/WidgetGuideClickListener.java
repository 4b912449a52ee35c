/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 treats the target as the widget guide
 * dialog: it logs a try event, opens the manual widget guide screen, then dismisses the dialog.
 * Any other kind treats the target as a WhatsAppCleanerMainActivity and closes it.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import fancy.lib.main.ui.activity.BaseMainActivity;
import fancy.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import fancy.lib.widget.activity.WidgetManualGuideActivity;

import analytics.AnalyticsTracker;
import logging.Logger;

public final class WidgetGuideClickListener implements View.OnClickListener{


    public final int kind;
    public final Object target;

    public WidgetGuideClickListener(Object whatsAppCleanerMainActivity, int i) {
        kind = i;
        target = whatsAppCleanerMainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (kind) {
            case 0:
                BaseMainActivity.WidgetGuideDialogFragment doDialogFragment = (BaseMainActivity.WidgetGuideDialogFragment) target;
                FragmentActivity activity = doDialogFragment.getActivity();
                // Without an attached activity there is no context to start the guide from, so the
                // click does nothing.
                if (activity != null) {
                    AnalyticsTracker.getInstance().sendEvent("click_try_in_widget_dialog", null);
                    int sourceRiskUnReport = WidgetManualGuideActivity.DEFAULT_FLAG;
                    Intent intent = new Intent(activity, WidgetManualGuideActivity.class);
                    // The intent carries no extras; the guide screen opens with its default state.
                    activity.startActivity(intent);
                    // Dismissal follows the launch, so the guide screen opens from an activity
                    // that is still valid.
                    doDialogFragment.dismissSafely(activity);
                    return;
                }
                return;
            default:
                // Every kind other than 0 lands here, so such a listener must be built with a
                // WhatsAppCleanerMainActivity as its target.
                WhatsAppCleanerMainActivity whatsAppCleanerMainActivity = (WhatsAppCleanerMainActivity) target;
                Logger logger = WhatsAppCleanerMainActivity.logger;
                whatsAppCleanerMainActivity.finish();
                return;
        }
    }
}
