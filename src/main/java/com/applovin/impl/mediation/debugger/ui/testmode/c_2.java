package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import app.monitor.LockHelper;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import fancy.lib.notificationclean.ui.presenter.TelsaRaMainPresenter;

import notifyclean.ComponentManager;

/**
 * Click listener; kind picks the job and the target's type.
 */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public c_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The enable button: with notification access the cleaner turns on and the list
                // loads; without it, access is asked for first (the grant button's job).
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                if (!LockHelper.query(activity)) {
                    new d_2(activity, 1).onClick(view);
                    return;
                }
                ComponentManager.getInstance(activity).enable();
                ((TelsaRaMainPresenter) activity.presenterDelegate.getPresenter()).loadJunkNotifications();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
