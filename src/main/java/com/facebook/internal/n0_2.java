package com.facebook.internal;

import android.view.View;

import fancy.lib.main.ui.activity.SettingsActivity;

/**
 * Click listener; kind picks the screen it belongs to.
 */
public final class n0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public n0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The settings screen's back button.
        ((SettingsActivity) target).finish();
    }
}
