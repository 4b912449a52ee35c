/*
 * Runs one of two deferred UI updates, chosen by an integer kind, on a target and payload fixed at
 * construction. Kind 1 puts a new message into a progress dialog fragment and redraws it. Any
 * other kind hands label info to the permission label presenter's view. The casts in run assume
 * the target and payload types match the kind, so a mismatch throws ClassCastException only when
 * the runnable executes.
 */
package io.bidmachine.media3.exoplayer;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import fancy.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

import rw.PermissionManagerLabelView;

import tw.PermissionLabelInfo;

import presenter.BasePresenter;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(final int kind, final Object target, final Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every kind other than 1 goes to the permission label branch.
        switch (this.kind) {
            // Kind 0 was the media player's internal message task (src/pending/sdk-cases), which no
            // app code posts.
            case 1: {
                final ProgressDialogFragment fragment = (ProgressDialogFragment) this.target;
                final String message = (String) this.payload;
                // The flags and message are written before refreshViews so the refresh works from
                // the updated state.
                fragment.messageChanged = true;
                fragment.parameter.message = message;
                fragment.isResultView = true;
                fragment.refreshViews();
                break;
            }
            default:
                final BasePresenter permissionManagerLabelPresenter = (PermissionManagerLabelPresenter) this.target;
                final PermissionLabelInfo labelInfo = (PermissionLabelInfo) this.payload;
                final PermissionManagerLabelView view = (PermissionManagerLabelView) permissionManagerLabelPresenter.view;
                // A presenter with no view attached drops the update instead of throwing.
                if (view != null) {
                    view.showLabelInfo(labelInfo);
                }
                break;
        }
    }
}
