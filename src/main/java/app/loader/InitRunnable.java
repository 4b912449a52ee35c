/*
 * Runnable whose taskType picks one of two jobs on the target object. Type 3 puts a browser tab
 * presenter's view into the loading state, and type 4 starts Google Mobile Ads initialisation
 * under a Firebase Performance trace. Any other type does nothing, and the target must be of the
 * class its type expects or the cast fails.
 */
package app.loader;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.perf.metrics.Trace;

import admob.AdmobInitListener;
import admob.AdmobMediationInitializer;
import app.browser.view.SettingsView;
import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import logging.Logger;
import com.google.firebase.perf.FirebasePerformance;

public final class InitRunnable implements Runnable {
    public final int taskType;
    public final Object target;

    public InitRunnable(Object obj, int i10) {
        this.taskType = i10;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i10 = this.taskType;
        Object obj = this.target;
        switch (i10) {
            case 3:
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) obj;
                Logger logger = WebBrowserTabPresenter.LOG;
                SettingsView webBrowserTabView = (SettingsView) webBrowserTabPresenter.view;
                if (webBrowserTabView != null) {
                    // A presenter with no attached view is skipped without error.
                    webBrowserTabView.setLoading(true);
                    return;
                }
                return;
            case 4:
                AdmobMediationInitializer initializer = (AdmobMediationInitializer) obj;
                FirebasePerformance.getInstance().getClass();
                // The trace is started before initialisation begins and handed to the completion
                // listener with the initializer.
                Trace c10 = Trace.create("AdmobMediationInit");
                c10.start();
                MobileAds.initialize(initializer.context, new AdmobInitListener(initializer, c10));
                return;
        }
    }
}
