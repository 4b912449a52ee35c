package app.ui.handlers;

import android.app.Activity;

import com.applovin.impl.m2_2;
import com.applovin.sdk.AppLovinAd;
import com.inmobi.media.Ia;

import app.remoteconfig.RemoteConfigManager2;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

/**
 * Runs one of several actions chosen by type, with target and argument cast per case.
 */
public final class CompressResultRunnable2 implements Runnable {
    public final int type;
    public final Object target, argument;

    public CompressResultRunnable2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public final void run() {
        switch (type) {
            case 0:


                final VideoCompressingActivity compressingActivity = (VideoCompressingActivity) target;
                final Boolean needShowAd = (Boolean) argument;
                // Finishing procedures
                if (!needShowAd) {
                    final IgnoreResultConsumer empty = new IgnoreResultConsumer();
                    // Show interstitial ad before the task result
                    if (RemoteConfigManager2.getInstance()
                            .getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true)) {
                        v8.AdsManager.getInstance().showInterstitialAd(
                                compressingActivity,
                                "I_TR_VideoCompress",
                                new AdLoadCallback(
                                        compressingActivity, empty));
                    } else {
                        // This reports to a consumer that discards its input, so this branch has
                        // no visible effect.
                        empty.accept(Boolean.FALSE);
                    }
                }
                // RESULT_OK and finish happen on every path, without waiting for the ad.
                compressingActivity.setResult(Activity.RESULT_OK);
                compressingActivity.finish();
                return;

            case 1:


                m2_2.b((m2_2) target, (AppLovinAd) argument);
                return;


            case 2:


                final dj.PendingProvider holder = (dj.PendingProvider) target;
                final ek.ValueProvider provider = (ek.ValueProvider) argument;
                // A second provide throws here, before the handler is touched.
                if (holder.delegate != dj.PendingProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                final ek.Deferred.DeferredHandler waiter;
                // Handler swap and delegate assignment happen together under the lock. The handler
                // then runs outside it.
                synchronized (holder) {
                    waiter = holder.handler;
                    holder.handler = null;
                    holder.delegate = provider;
                }
                waiter.handle(provider);
                return;


            default:
                Ia.a((Ia) target, (String) argument);
        }
    }
}
