/*
 * Moves to the UI thread to run a DispatchRunnable built from the main activity and 1;
 * runOnUiThread runs it at once when already on that thread, else queues it.
 */
package app.telsara.listener;

import android.app.Activity;

import app.listeners2.DispatchRunnable;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

public final class RunOnUiThreadRunnable implements Runnable {
    public final TelsaRaMainActivity activity;

    public RunOnUiThreadRunnable(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        activity.runOnUiThread(new DispatchRunnable(activity, 1));
    }
}
