/*
 * Holds the main activity for a GraffitiView; it overrides no callbacks, so it adds nothing beyond
 * that stored reference.
 */
package app.telsara.listener;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import fancy.lib.notificationclean.ui.view.GraffitiView;

public final class GraffitiListener implements GraffitiView.Listener {
    public final TelsaRaMainActivity activity;

    public GraffitiListener(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

}
