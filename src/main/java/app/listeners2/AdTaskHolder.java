/*
 * Runs once consent handling completes on the main activity: it logs the step, tells analytics
 * that consent was handled, then sets up and preloads ads. The kind field is stored but never
 * read, and the target must be a BaseMainActivity.
 */
package app.listeners2;

import fancy.lib.main.ui.activity.BaseMainActivity;

import consent.CompleteListener;
import ads.AdManager;
import analytics.AnalyticsTracker;
import logging.Logger;

public final class AdTaskHolder implements CompleteListener {

    public final int kind;
    public final Object target;

    public AdTaskHolder(Object obj, int i) {
        kind = i;
        this.target = obj;
    }

    @Override // consent.CompleteListener
    public final void onComplete() {
        BaseMainActivity mainActivity = (BaseMainActivity) target;
        Logger logger = BaseMainActivity.logger;
        mainActivity.getClass();
        BaseMainActivity.logger.debug("After handle ads ump");
        AnalyticsTracker.getInstance().onConsentHandled();
        // Setup with the activity runs before preload, so preloading works with an initialized ad
        // manager.
        AdManager.getInstance().setup(mainActivity);
        AdManager.getInstance().preload();
    }
}
