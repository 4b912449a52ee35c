package com.applovin.impl;

import app.runnables.PresenterDispatchTask;

import contract.INotificationCleanSettingsView;

import fancy.lib.notificationclean.ui.presenter.TelsaRaSettingsPresenter;

import java.util.ArrayList;

import notifyclean.ComponentManager;

/**
 * Tasks; kind picks the job and the types of its two arguments.
 */
public final class od_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public od_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Loads the apps with their switches (on a worker), then hands them to the view.
                TelsaRaSettingsPresenter presenter = (TelsaRaSettingsPresenter) first;
                INotificationCleanSettingsView view = (INotificationCleanSettingsView) second;
                ArrayList settings = ComponentManager.getInstance(view.getContext()).loadConfigs();
                presenter.mainHandler.post(new PresenterDispatchTask(1, presenter, settings));
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
