/*
 * Defers an action on a target by kind; only kind 3 does anything, clearing the password entry
 * text of a LockingView, and every other kind returns without effect.
 */
package com.applovin.impl.mediation.ads;

import fancy.lib.applock.ui.view.LockingView;

// Runs one of several deferred actions, selected by kind.
public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((LockingView) this.target).passwordEntry.setText("");
                return;
        }
    }
}
