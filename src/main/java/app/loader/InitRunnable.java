package app.loader;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.perf.metrics.Trace;
import com.inmobi.media.D8;
import com.ironsource.be_2;
import com.ironsource.ge_2;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;

import admob.AdmobInitListener;
import admob.AdmobMediationInitializer;
import app.browser.view.SettingsView;
import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;
import logging.Logger;
import com.google.firebase.perf.FirebasePerformance;

import java.lang.ref.WeakReference;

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
        // taskType picks the branch and the type target is cast to. A mismatch throws
        // ClassCastException.
        switch (i10) {
            case 0:
                ((CompositionTask) obj).notifyListeners();
                return;
            case 1:
                ge_2.c((be_2) obj);
                return;
            case 2:
                UnityAdsImplementation.b((IUnityAdsTokenListener) obj);
                return;
            case 3:
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) obj;
                Logger logger = WebBrowserTabPresenter.LOG;
                SettingsView webBrowserTabView = (SettingsView) webBrowserTabPresenter.view;
                // With no attached view, the loading state is simply not shown.
                if (webBrowserTabView != null) {
                    webBrowserTabView.setLoading(true);
                    return;
                }
                return;
            case 4:
                AdmobMediationInitializer initializer = (AdmobMediationInitializer) obj;
                // getInstance is called only for its side effect of creating the instance before
                // the trace.
                FirebasePerformance.getInstance().getClass();
                // The trace starts before initialization and is handed to the init listener.
                Trace c10 = Trace.create("AdmobMediationInit");
                c10.start();
                MobileAds.initialize(initializer.context, new AdmobInitListener(initializer, c10));
                return;
            // Every other taskType lands here.
            default:
                D8.b((WeakReference) obj);
                return;
        }
    }
}
