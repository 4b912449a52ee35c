/*
 * Dialog button handler that, once the user confirms, passes its threat to the antivirus screen's
 * presenter to show it as removed.
 */
package antivirusactions;

import android.content.DialogInterface;

import fancy.lib.antivirus.model.ThreatData;
import fancy.lib.antivirus.ui.activity.AntivirusMainActivity;

/**
 * Confirms the deletion of an infected file.
 */
public final class DeleteThreatClickListener implements DialogInterface.OnClickListener {
    public final AntivirusMainActivity.DeleteThreatDialogFragment fragment;
    public final ThreatData threatData;

    public DeleteThreatClickListener(AntivirusMainActivity.DeleteThreatDialogFragment fragment, ThreatData threatData) {
        this.fragment = fragment;
        this.threatData = threatData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AntivirusMainActivity activity = (AntivirusMainActivity) fragment.getActivity();
        // The dialog fragment may already be detached, and getActivity then gives null. In that
        // case the click does nothing.
        if (activity != null) {
            activity.presenterDelegate.getPresenter().showThreatRemoved(threatData);
        }
    }
}
