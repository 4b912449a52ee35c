/*
 * EventBus subscriber index: the static block builds a table of each subscriber class with its
 * handler methods, event types and thread modes, and getSubscriberInfo looks a class up in it.
 */
package subscriber;

import event.NotificationInterceptedEvent;

import events.CleanSettingChangedEvent;

import fancy.lib.notificationclean.ui.presenter.TelsaRaMainPresenter;
import fancy.lib.widget.activity.WidgetFunctionActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import widgetevents.WidgetEvent;

/**
 * Subscriber table of the feature screens (fancy.lib): each class with its handler methods, event
 * types and thread modes.
 */
public final class SubscriberListener implements SubscriberInfoIndex {
    private static final HashMap<Class<?>, SubscriberInfo> SUBSCRIBERS = new HashMap<>();

    static {
        // Both presenter handlers run on the main thread. The true flag lets EventBus also check
        // superclasses. Each handler is found by its method name, so a renamed method must be
        // renamed here too.
        SUBSCRIBERS.put(TelsaRaMainPresenter.class, new SimpleSubscriberInfo(TelsaRaMainPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onNotificationInterceptedEvent", NotificationInterceptedEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCleanSettingChangedEvent", CleanSettingChangedEvent.class, ThreadMode.MAIN)}));
        SUBSCRIBERS.put(WidgetFunctionActivity.class, new SimpleSubscriberInfo(WidgetFunctionActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onWidgetEvent", WidgetEvent.class, ThreadMode.MAIN)}));
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> cls) {
        // Classes not in the table get null.
        return SUBSCRIBERS.get(cls);
    }
}
