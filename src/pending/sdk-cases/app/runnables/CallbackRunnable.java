// Cases of app.runnables.CallbackRunnable that serve only ad-SDK internals (Facebook's install-attribution ping), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins. (The default case, the ROM auto-start guide, is back in the holder.)
// Removed by an earlier pass, put back from the first commit:
import android.content.Context;
import android.content.SharedPreferences;
import attribution.EventSender;
import attribution.InstallPingTracker;

import collection.EmptyItems;

import guard.ErrorGuard;

            case 1:
                Context context = (Context) target;
                String id = (String) arg;
                // The whole ping step is skipped while the guard has disabled InstallPingTracker.
                if (!ErrorGuard.isDisabled(InstallPingTracker.class)) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = id.concat("pingForOnDevice");
                        // A stored value of 0 means this id was never pinged. The current time is
                        // then written, so later runs return early. It is written even if send
                        // failed, because that failure is handled above.
                        if (sharedPreferences.getLong(pingKey, 0) == 0) {
                            EventSender eventSender = EventSender.INSTANCE;
                            if (!ErrorGuard.isDisabled(EventSender.class)) {
                                try {
                                    EventSender.INSTANCE.send(1, EmptyItems.INSTANCE, id);
                                } catch (Throwable e) {
                                    ErrorGuard.handle(EventSender.class, e);
                                }
                            }
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                            return;
                        }
                        return;
                    } catch (Throwable e) {
                        ErrorGuard.handle(InstallPingTracker.class, e);
                        return;
                    }
                } else {
                    return;
                }
