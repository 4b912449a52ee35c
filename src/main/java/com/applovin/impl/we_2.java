/*
 * Case 1 uses only view and argument: view must be an ItemsPresenterView and argument a
 * CompressTaskState, which is passed to openDetail.
 */
package com.applovin.impl;

import app.listeners.ItemsPresenterView;
import model.CompressTaskState;

/** Posted task (target, view, argument, kind); kind 1 shows a finished video's result. */
public final class we_2 implements Runnable {
    public final Object target;
    public final Object view;
    public final Object argument;
    public final int kind;

    public we_2(Object target, Object view, Object argument, int kind) {
        this.target = target;
        this.view = view;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((ItemsPresenterView) view).openDetail((CompressTaskState) argument);
                return;
            default:
                // Any kind other than 1 fails loudly instead of being ignored.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
