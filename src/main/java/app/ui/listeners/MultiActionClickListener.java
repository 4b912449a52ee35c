package app.ui.listeners;

import android.view.View;

import fancy.lib.main.ui.view.AnimatedSideMessageView;
import fancy.lib.main.ui.view.SideMessageView;
import fancy.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

import io.bidmachine.R;

import app.monitor.LockHelper;

import m4.d0_2;
import m4.y_2;

/**
 * actionType decides how target is cast. Target must match the type given to the constructor, or
 * onClick throws ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;

    public MultiActionClickListener(Object target, int type) {
        actionType = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                AnimatedSideMessageView sideView = (AnimatedSideMessageView) target;

                // The animation stops before the primary callback runs. With no callback the click
                // does nothing and the animation keeps running.
                if (sideView.callback != null) {
                    sideView.stopAnimation();
                    ((SideMessageView.DefaultCallback) sideView.callback).onPrimaryClick();
                }
                break;
            case 1:
                androidx.media3.ui.c_2 controlView = ((androidx.media3.ui.c_2.a_2) target).this$0$;
                y_2 player = controlView.h0;
                // 29 = command for setting track selection parameters
                if (player != null && player.isCommandAvailable(29)) {
                    // Reached only when a player exists and accepts the command; otherwise the
                    // dialog stays open.
                    d0_2 parameters = controlView.h0.getTrackSelectionParameters();
                    y_2 player2 = controlView.h0;
                    // 1 = TRACK_TYPE_AUDIO
                    player2.f(parameters.a().b(1).f(1).a());
                    androidx.media3.ui.c_2.g_2 settingsAdapter = controlView.f;
                    String autoText = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of the adapter's text array gets the localized auto label before the
                    // dialog closes.
                    settingsAdapter.j[1] = autoText;
                    controlView.k.dismiss();
                }
                break;
            default:
                // Every actionType other than 0 and 1 lands here.
                NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) target;
                LockHelper.open(activity);
                break;
        }
    }
}
