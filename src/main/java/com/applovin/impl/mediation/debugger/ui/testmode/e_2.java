/*
 * A click listener whose kind 2 passes the notification cleaner's clean-all click to the screen's
 * presenter, and which throws IllegalArgumentException for any other kind. The presenter is
 * fetched through the activity's presenter delegate when the click happens.
 */
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

import contract.INotificationCleanMainPresenter;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

/**
 * Click listener; kind picks the job and the target's type.
 */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // The clean-all button.
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                // The presenter is looked up on each click rather than kept in a field, so the
                // click reaches whatever presenter the delegate holds at that moment.
                INotificationCleanMainPresenter presenter = activity.presenterDelegate.getPresenter();
                presenter.cleanAllNotifications();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
