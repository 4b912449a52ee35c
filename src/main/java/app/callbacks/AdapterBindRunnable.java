/*
 * Defers one of two calls to a later run by carrying four untyped arguments and a kind selector.
 * Kind 0 passes the arguments to a static native-ad method. Every other kind treats them as a
 * pending event, an event dispatcher, options and params, and dispatches the pending event's name
 * and value. The constructor takes the arguments first and the kind last, and each argument must
 * have the type its kind casts to.
 */
package app.callbacks;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import app.events.EventDispatcher;
import app.events.EventOptions;
import app.events.EventParams;

public final class AdapterBindRunnable implements Runnable {

    public final int kind;
    public final Object arg1, arg2, arg3, arg4;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LevelPlayNativeAd.b((LevelPlayNativeAd)arg1, (AdapterNativeAdData)arg2, (AdapterNativeAdViewBinder)arg3, (AdInfo)arg4);
                return;
            default:
                {
                    EventDispatcher.PendingEvent pending = (EventDispatcher.PendingEvent)arg1;
                    EventDispatcher dispatcher = (EventDispatcher)arg2;
                    EventOptions options = (EventOptions)arg3;
                    EventParams params = (EventParams)arg4;
                    dispatcher.dispatch(pending.name, pending.value, options, params);
                    return;
                }
        }
    }

    public AdapterBindRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int kind)
    {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

}
