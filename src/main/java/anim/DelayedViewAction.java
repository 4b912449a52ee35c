package anim;

import android.view.View;

/**
 * Lambda holder (kind, first, second) run later on views. Case 2: the browser's exit animation
 * ends: the first text gives way to the second.
 */
public final class DelayedViewAction implements Runnable {
    public final int kind;
    public final View first;
    public final View second;

    public DelayedViewAction(int kind, View first, View second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                first.animate().alpha(0f).setDuration(300L).start();
                second.setAlpha(0f);
                second.setVisibility(View.VISIBLE);
                second.animate().alpha(1f).setDuration(300L).start();
                return;
        }
    }
}
