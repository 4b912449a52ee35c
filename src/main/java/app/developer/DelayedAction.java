package app.developer;

import com.inmobi.media.v6_2;

import fancy.lib.main.ui.activity.developer.DeveloperActivity;
import metadata.MarkableRequest;

/**
 * The target's type depends on kind, and a mismatched pair fails its cast when run.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DeveloperActivity developerActivity = (DeveloperActivity) target;
                // The activity may be destroyed before this runs, so the list is refreshed only
                // while it is alive.
                if (!developerActivity.isDestroyed()) {
                    developerActivity.populateInfoList();
                    return;
                }
                return;
            case 1:
                writePendingValue();
                return;
            case 2:
                ((com.google.android.exoplayer2.ui.b_2) target).e(false);
                return;
            default:
                v6_2.b((v6_2) target);
                return;
        }
    }

    // Takes the marked value and clears the mark, so that it is written only once.
    private void writePendingValue() {
        MarkableRequest request = (MarkableRequest) target;
        String value = null;
        boolean changed = false;
        // The check and the clear happen under one lock. The write happens outside it, so a value
        // marked meanwhile is written on a later run.
        synchronized (request.pendingValue) {
            if (request.pendingValue.isMarked()) {
                value = request.pendingValue.getReference();
                request.pendingValue.set(value, false);
                changed = true;
            }
        }
        if (changed) {
            request.store.write(request.key, value);
        }
    }


}
