package com.vungle.ads;

import android.view.View;

import fancy.lib.main.ui.activity.developer.DeveloperActivity;

/**
 * Click listener holder; kind picks the job and the target's type.
 * Kind 1: the developer screen's back button closes it.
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
            case 1:
                ((DeveloperActivity) target).finish();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
