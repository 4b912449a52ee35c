package com.applovin.mediation.nativeAds;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Merged click listener. Kind 1: the TitleBar search section's back icon, which leaves search
 * mode and reports the search as cancelled.
 */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                TitleBar titleBar = (TitleBar) target;
                titleBar.setTitleMode(TitleBar.TitleMode.View);
                if (titleBar.searchTextListener != null) {
                    titleBar.searchTextListener.onSearchCancelled();
                }
                break;
            }
            default:
                break;
        }
    }
}
