/*
 * Click handler with two actions picked by actionType. Type 0 forwards a primary click from a
 * StaticSideMessageView to its callback. Any other value starts a new thread running a g_2 built
 * from the RealtimeVirusDetectedActivity and 4, then closes the activity.
 */
package app.ui.listeners;

import android.view.View;

import fancy.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import fancy.lib.main.ui.view.SideMessageView;
import fancy.lib.main.ui.view.StaticSideMessageView;

import io.bidmachine.media3.exoplayer.hls.g_2;

public final class SwitchClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * Its runtime type must match actionType, because each branch casts it without a check.
     */
    public final Object target;

    public SwitchClickListener(Object target, int type) {
        actionType = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                SideMessageView.Callback listener = ((StaticSideMessageView) target).callback;

                if (listener != null) {
                    ((SideMessageView.DefaultCallback) listener).onPrimaryClick();
                }
                break;
            default:
                RealtimeVirusDetectedActivity detectedActivity = (RealtimeVirusDetectedActivity) target;
                // finish does not wait for this thread, so its work can still be running after the
                // activity closes.
                Thread thread = new Thread(new g_2(detectedActivity, 4));
                thread.start();

                detectedActivity.finish();
                break;
        }
    }
}
