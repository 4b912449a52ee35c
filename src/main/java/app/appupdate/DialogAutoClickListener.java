/*
 * When the update dialog is shown, clicks the fragment's closeButton view if its arguments carry a
 * versionInfo with autoUpdateEnabled set. Missing arguments, info or button leave the dialog as it
 * is.
 */
package app.appupdate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.welvelix.common.appupdate.model.LatestVersionInfo;

public final class DialogAutoClickListener implements DialogInterface.OnShowListener {
    public final CloseHandler fragment;

    public DialogAutoClickListener(CloseHandler fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        CloseHandler fragment = this.fragment;
        Bundle args = fragment.getArguments();
        if (args != null) {
            // Null when the arguments have no "versionInfo" entry, which skips the click.
            LatestVersionInfo info = args.getParcelable("versionInfo");
            if (info != null && info.autoUpdateEnabled) {
                View closeButton = fragment.closeButton;
                if (closeButton != null) {
                    closeButton.performClick();
                }
            }
        }
    }
}
