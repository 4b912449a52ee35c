package app.listeners2;

import fancy.lib.main.ui.activity.BaseMainActivity;

import adconsent.ConsentCallback;
import ads.AdManager;
import analytics.AnalyticsTracker;
import io.bidmachine.AdRequest;
import io.bidmachine.util.Executable;
import io.bidmachine.utils.lazy.LazyValue;
import logging.Logger;

/**
 * Shared callback whose target type depends on which interface is used: execute() and get() pass
 * it to the matching call, and onComplete() needs a BaseMainActivity.
 */
public final class AdTaskHolder implements ConsentCallback, LazyValue, Executable {

    public final int kind;
    public final Object target;

    public AdTaskHolder(Object obj, int i) {
        kind = i;
        this.target = obj;
    }

    @Override
    public final void execute(Object obj) {
        io.bidmachine.rendering.internal.controller.b_2.p((io.bidmachine.rendering.internal.controller.b_2) target, (io.bidmachine.rendering.internal.controller.e_2) obj);
    }

    @Override
    public final Object get() {
        // Only kind 1 is special; every other value takes the default branch, so target must match
        // the chosen branch.
        switch (kind) {
            case 1:
                return AdRequest.f((io.bidmachine.h_2) target);
            default:
                return io.bidmachine.ads.networks.gam_dynamic.i0_2.g((io.bidmachine.ads.networks.gam_dynamic.i0_2) target);
        }
    }

    @Override // adconsent.ConsentCallback
    public final void onComplete() {
        BaseMainActivity mainActivity = (BaseMainActivity) target;
        Logger logger = BaseMainActivity.logger;
        // Throws NullPointerException here when target is null, before anything is logged or set
        // up.
        mainActivity.getClass();
        BaseMainActivity.logger.debug("After handle ads ump");
        // Consent is reported to analytics first; the ad manager is then set up and preloaded in
        // that order.
        AnalyticsTracker.getInstance().onConsentHandled();
        AdManager.getInstance().setup(mainActivity);
        AdManager.getInstance().preload();
    }
}
