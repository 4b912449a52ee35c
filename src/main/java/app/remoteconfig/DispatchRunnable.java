package app.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

public final class DispatchRunnable implements Runnable {
    public final int type;

    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                RemoteConfigManager3.onFetchResult(((Task)this.target).isSuccessful());
                return;
            case 1:
                AnalyticsClient.a((VungleThreadPoolExecutor)this.target);
                return;
            default:
                FullScreenAd.k((FullScreenAd)this.target);
                return;
        }
    }
}
