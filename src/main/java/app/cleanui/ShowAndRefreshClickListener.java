/*
 * Runs one of three click actions chosen by the id. Id 0 shows the panel of an
 * EmptyFolderMainActivity and refreshes its adapter. Id 1 passes an
 * EnablePermissionDialogFragment's own activity to its D. Any other id finishes an
 * AntivirusSettingsActivity.
 */
package app.cleanui;

import android.view.View;

import fancy.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import fancy.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import fancy.lib.junkclean.ui.activity.ScanJunkActivity;

public final class ShowAndRefreshClickListener implements View.OnClickListener {

    // Selects which of the handlers below this listener runs
    public final int actionId;
    /**
     * Cast per case; the wrong type for the id throws ClassCastException on click.
     */
    public final Object target;

    public ShowAndRefreshClickListener(Object obj, int actionId) {
        this.actionId = actionId;
        this.target = obj;
    }
    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Object target = this.target;
        switch (i) {
            case 0:
                EmptyFolderMainActivity emptyFolderMainActivity = (EmptyFolderMainActivity)target;
                emptyFolderMainActivity.panelView.setVisibility(View.VISIBLE);
                // notifyDataSetChanged rebinds every row, so the panel shows the adapter's current
                // items.
                emptyFolderMainActivity.adapter.notifyDataSetChanged();
                return;
            case 1:
                ScanJunkActivity.EnablePermissionDialogFragment dialogFragment = (ScanJunkActivity.EnablePermissionDialogFragment)target;
                // Unlike the other dialog cases, getActivity() is passed straight to D, with
                // nothing else done.
                dialogFragment.D(dialogFragment.getActivity());
                return;
            // Any id other than 0 and 1 finishes the antivirus settings screen.
            default:
                AntivirusSettingsActivity antivirusSettingsActivity = (AntivirusSettingsActivity)target;
                antivirusSettingsActivity.finish();
                return;
        }
    }
}
