package com.applovin.impl.a.a;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Merged click listener. Kind 8: the TitleBar edit section's close icon, which leaves edit mode.
 */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8:
                ((TitleBar) target).setTitleMode(TitleBar.TitleMode.View);
                break;
            default:
                break;
        }
    }
}
