/*
 * Click listener that closes the news developer screen when kind is 0 and throws
 * IllegalArgumentException for any other kind.
 */
package newsui;

import android.view.View;

import fancy.lib.news.ui.activity.NewsDeveloperActivity;

/**
 * Back button; kind picks the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // For this kind, target must be a NewsDeveloperActivity, or the cast throws.
            case 0:
                ((NewsDeveloperActivity) target).finish();
                return;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
