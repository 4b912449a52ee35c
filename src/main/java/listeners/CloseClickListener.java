/*
 * One click listener serves several screens, picked by kind; kind 26 casts the target to
 * NewsActivity and finishes it.
 */
package listeners;

import android.view.View;

import fancy.lib.news.ui.activity.NewsActivity;

/**
 * Close button; kind picks the screen.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 26:
                // Leaves the news page (through its interstitial).
                ((NewsActivity) target).finish();
                return;
            default:
                // Kinds other than 26 have no handler here, so clicking throws instead of doing
                // nothing.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
