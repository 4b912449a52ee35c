/*
 * Handles a choice from the per-clip action dialog by passing the held clip to the activity's
 * presenter: action id 1 edits the clip and any other id deletes it. The activity is reached
 * through the ActivityListener given at construction.
 */
package fancy.lib.clipboardmanager.ui.activity;

import fancy.lib.clipboardmanager.model.ClipContent;

import actiondialog.ItemActionDialog;

public final class ClipActionListener implements ItemActionDialog.ItemActionListener {
    public final ClipboardManagerActivity.ActivityListener activityListener;
    public final ClipContent clip;

    public ClipActionListener(ClipboardManagerActivity.ActivityListener activityListener, ClipContent clip) {
        this.activityListener = activityListener;
        this.clip = clip;
    }

    @Override
    public final void onItemAction(ItemActionDialog.ItemActionEvent event) {
        int action = event.id;
        if (action == 1) {
            activityListener.activity.presenterDelegate.getPresenter().editClip(this.clip);
        } else {
            activityListener.activity.presenterDelegate.getPresenter().deleteClip(this.clip);
        }
    }
}
