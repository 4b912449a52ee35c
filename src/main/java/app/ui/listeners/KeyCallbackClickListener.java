/*
 * Click handler with three actions picked by actionType. Type 0 stops an AnimatedSideMessageView's
 * animation and fires its secondary callback, and type 1 closes a WebBrowserSettingsActivity. Any
 * other value closes a RealtimeVirusDetectedActivity.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import fancy.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import fancy.lib.main.ui.view.AnimatedSideMessageView;
import fancy.lib.main.ui.view.SideMessageView;
import fancy.lib.securebrowser.ui.activity.WebBrowserSettingsActivity;

public final class KeyCallbackClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement it; its runtime type
     * must match actionType.
     */
    public final KeyEvent.Callback target;

    public KeyCallbackClickListener(KeyEvent.Callback callback, int type) {
        actionType = type;
        target = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                AnimatedSideMessageView sideView = (AnimatedSideMessageView) target;

                if (sideView.callback != null) {
                    // The animation stops before the callback runs, and the callback must be a
                    // SideMessageView.DefaultCallback for the cast to succeed.
                    sideView.stopAnimation();
                    ((SideMessageView.DefaultCallback) sideView.callback).onSecondaryClick();
                }
                break;
            case 1:
                Activity settingsActivity = (WebBrowserSettingsActivity) target;
                settingsActivity.finish();
                break;
            default:
                RealtimeVirusDetectedActivity detectedActivity = (RealtimeVirusDetectedActivity) target;
                detectedActivity.finish();
                break;
        }
    }
}
