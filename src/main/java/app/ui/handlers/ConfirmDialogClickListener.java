/*
 * Handles a dialog button press for two dialogs, chosen by type. Type 0 is the Yes of the
 * cancel-compression dialog: it clears the presenter's items and finishes the
 * VideoCompressingActivity. Any other type treats target as AppPermissionsActivity's filter dialog
 * and switches the filter mode to match the chosen item.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import fancy.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public ConfirmDialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (type) {
            case 0:
                final VideoCompressingActivity compressingActivity = (VideoCompressingActivity) target;
                compressingActivity.presenterDelegate.getPresenter().clearItems();
                compressingActivity.finish();
                return;

            default:
                final AppPermissionsActivity activity = (AppPermissionsActivity)
                        ((AppPermissionsActivity.FilterDialogFragment) target).getActivity();
                // A detached fragment returns null from getActivity, and the press is then
                // ignored.
                if (activity != null) {
                    // Item 0 maps to mode 0, and any other index maps to mode 1. Nothing is redone
                    // when the mode is unchanged.
                    final int s = (which == 0 ? 0 : 1);
                    if (activity.filterMode != s) {
                        activity.filterMode = s;
                        // Update filtered list
                        if (s == 0) {
                            final qw.AppPermissionsAdapter adapter = activity.permissionAdapter;
                            // Mode 0 resets the adapter to its full items list and redraws every
                            // row; mode 1 leaves the narrowing to filterItems. Both scroll back to
                            // the first row.
                            adapter.setItems(adapter.items, true);
                            adapter.notifyDataSetChanged();
                            // Scroll to top
                            activity.recyclerView.scrollToPosition(0);
                        } else if (s == 1) {
                            activity.permissionAdapter.filterItems();
                            // Scroll to top
                            activity.recyclerView.scrollToPosition(0);
                        }
                    }
                }
        }
    }
}
