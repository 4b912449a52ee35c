/*
 * Click handler with two actions picked by actionType. Type 0 forwards a secondary click from a
 * StaticSideMessageView to its callback. Any other value opens the system uninstall screen for the
 * package flagged in a RealtimeVirusDetectedActivity, then closes that activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import fancy.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import fancy.lib.main.ui.view.SideMessageView;
import fancy.lib.main.ui.view.StaticSideMessageView;

public final class SideMessageClickListener implements View.OnClickListener {
    public final int actionType;
    public final KeyEvent.Callback target;

    public SideMessageClickListener(KeyEvent.Callback callback, int type) {
        actionType = type;
        target = callback;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                // Must be a StaticSideMessageView here; with no callback set, the click does
                // nothing.
                SideMessageView.Callback listener = ((StaticSideMessageView) target).callback;

                if (listener != null) {
                    ((SideMessageView.DefaultCallback) listener).onSecondaryClick();
                }
                break;
            default:
                // Ask the system to uninstall the detected package
                RealtimeVirusDetectedActivity detectedActivity = (RealtimeVirusDetectedActivity) target;
                // The DELETE action with a package: URI opens Android's uninstall confirmation;
                // for a package named com.example.app the URI is package:com.example.app.
                Uri uri = Uri.parse("package:" + detectedActivity.detectedApp.packageName);
                detectedActivity.startActivity(new Intent("android.intent.action.DELETE", uri));

                // finish runs right after startActivity, so this activity leaves the back stack
                // while the uninstall screen is showing.
                detectedActivity.finish();
                break;
        }
    }
}
