package app.zenvotor;

import android.view.View;

import app.sheet.RecentAppDurationSheet;

/**
 * Click holder; kind picks the case and how target is cast. Case 1: the recent-apps duration
 * sheet's "yesterday" row (duration 3).
 */
public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MultiClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((RecentAppDurationSheet) target).applyDuration(3);
                break;
            default:
                break;
        }
    }
}
