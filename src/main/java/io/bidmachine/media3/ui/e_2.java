package io.bidmachine.media3.ui;

import android.app.Activity;
import android.view.View;

import fancy.lib.ads.ui.view.NativeAppOpenTopBar;

/**
 * Merged click listener. Kind 2: NativeAppOpenTopBar's "continue", which closes the ad screen once
 * its loading time is over.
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
        if (kind == 2) {
            NativeAppOpenTopBar topBar = (NativeAppOpenTopBar) target;
            if (topBar.finished && topBar.getContext() instanceof Activity) {
                ((Activity) topBar.getContext()).finish();
            }
        }
    }
}
