// Cases of app.applock.listener.ThirdPartySdkCallback that serve only ad-SDK and library internals (BidMachine, InMobi, ironSource, AppLovin, Moloco, media3, Firebase and the like), left out of the build (README, Left out).
// Moved here verbatim; they go back when that SDK code joins.
// An earlier pass removed these cases and methods (no app file calls them); put back here verbatim from the first commit.

import com.facebook.internal.l_2;
import com.google.firebase.abt.component.AbtRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;

import crashguard.CrashGuard;

import eventfilter.EventFilterManager;

import eventlist.ListenerList;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import service.ServiceStarter;
public final class ThirdPartySdkCallback implements ServiceStarter.Callback, l_2.a_2, Executable, ListenerList.Event, InstanceFactory {
    @Override
    public Object createInstance(DependencyContainer container) {
        return AbtRegistrar.a(container);
    }

    @Override
    public void e(boolean enabled) {
        if (enabled) {
            if (!CrashGuard.isDisabled(EventFilterManager.class)) {
                try {
                    EventFilterManager.INSTANCE.loadRules();
                    if (EventFilterManager.blockedEvents.isEmpty() && EventFilterManager.blockedParams.isEmpty()) {
                        EventFilterManager.enabled = false;
                    } else {
                        EventFilterManager.enabled = true;
                    }
                } catch (Throwable e) {
                    CrashGuard.handleThrowable(EventFilterManager.class, e);
                }
            }
        }
    }

    @Override
    public void execute(Object callback) {
        ((AdProcessCallback) callback).processVisibilityTrackerImpression();
    }

    @Override
    public void invoke(Object listener) {
        // Listeners need no notification for this event
    }
