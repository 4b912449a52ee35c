/*
 * Routes taps from the antivirus result list to the main activity's presenter. A row tap goes to
 * showThreatEntry. The action button chooses by type: an app starts an uninstall, a file first
 * opens a delete confirmation, and any other type is fixed at once. The ignore button puts the row
 * on the ignore list.
 */
package fancy.lib.antivirus.ui.activity;

import android.os.Bundle;

import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.ThreatData;

import threatlist.ThreatListAdapter;

/**
 * Hands the taps on the result list to the presenter; deleting a file asks first.
 */
public final class ThreatItemListener implements ThreatListAdapter.Listener {
    public final AntivirusMainActivity activity;

    public ThreatItemListener(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(ThreatData threatData) {
        activity.presenterDelegate.getPresenter().showThreatEntry(threatData);
    }

    @Override
    public void onActionClick(RiskThreatData threatData) {
        // Type 2 is a listed app and type 3 a listed file. Anything else, for example 1 for the
        // clipboard, is treated as a device risk.
        if (threatData.type == 2) {
            activity.presenterDelegate.getPresenter().showRiskEntry(threatData);
        } else if (threatData.type == 3) {
            AntivirusMainActivity.DeleteThreatDialogFragment dialog = new AntivirusMainActivity.DeleteThreatDialogFragment();
            Bundle args = new Bundle();
            // The row goes into the arguments as a Parcelable, so the dialog can be recreated with
            // it.
            args.putParcelable("threat_data", threatData);
            dialog.setArguments(args);
            dialog.showSafely(activity, "DeleteThreatDialogFragment");
        } else {
            activity.presenterDelegate.getPresenter().showRiskFixed(threatData);
        }
    }

    @Override
    public void onIgnoreClick(RiskThreatData threatData) {
        activity.presenterDelegate.getPresenter().showRiskIgnored(threatData);
    }
}
