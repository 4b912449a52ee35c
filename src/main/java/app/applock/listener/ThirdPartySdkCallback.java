package app.applock.listener;

import com.facebook.internal.l_2;
import com.google.firebase.abt.component.AbtRegistrar;

import components.DependencyContainer;
import components.InstanceFactory;

import crashguard.CrashGuard;

import eventfilter.EventFilterManager;

import eventlist.ListenerList;

import fancy.lib.applock.ui.activity.AppLockMainActivity;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;

import common.ServiceStarter;

public final class ThirdPartySdkCallback implements ServiceStarter.Callback, l_2.a_2, Executable, ListenerList.Event, InstanceFactory {
    @Override
    public Object createInstance(DependencyContainer container) {
        return AbtRegistrar.a(container);
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            AppLockMainActivity.LOG.error("Failed to start AppLockMonitorService", null);
        }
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
}
