/*
 * Click handler that runs an action chosen by type. Type 0 runs the VideoCompressingActivity's
 * backAction, which TypedRunnable type 0 must have set first; any other type runs target itself as
 * a Runnable.
 */
package app.ui.handlers;

import android.view.View;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class RunnableClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RunnableClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ((VideoCompressingActivity) target).backAction.run();
                return;

            default:
                ((Runnable) target).run();
        }
    }

}
