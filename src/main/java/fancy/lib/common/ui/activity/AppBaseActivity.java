package fancy.lib.common.ui.activity;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

/**
 * Base of the app's screens.
 */
public abstract class AppBaseActivity<P> extends ThemedBaseActivity<P> {
    /**
     * Closes the screen at once. Screens whose finish() first shows an interstitial call this once the
     * ad is closed or could not be shown.
     */
    public void finishDirectly() {
        super.finish();
    }
}
