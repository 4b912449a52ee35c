/*
 * Handles taps on the fake force-stop dialog's OK button: when the dialog has a listener, it casts
 * that listener to ForceStopListener and passes the listener's context to
 * SystemUtils.goToHomeScreen.
 */
package fancy.lib.applock.ui.view;

import android.view.View;

import sysutils.SystemUtils;

public final class FakeForceStopClickListener implements View.OnClickListener {

    public final FakeForceStopDialogView dialog;

    public FakeForceStopClickListener(FakeForceStopDialogView dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        FakeForceStopDialogView.FakeForceStopListener listener = dialog.listener;
        if(listener!= null)
            SystemUtils.goToHomeScreen(((ForceStopListener)listener).context);
    }
}
