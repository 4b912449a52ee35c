package com.ironsource;

import app.ui.view.ResultListView;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import items.ListItem;

/**
 * Posted tasks; kind picks the job and the types of target and arg.
 */
public final class ej_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ej_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // An app's lock was disguised: its row shows it, if the screen is still there.
                ResultListView view = ((DisguiseLockPresenter) target).view;
                if (view != null) {
                    view.addItem((ListItem) arg);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
