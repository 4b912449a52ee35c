/*
 * Builds a fixed EventBus subscriber index, which lets EventBus find handler methods without
 * scanning classes by reflection. The static block fills one map once, when the class loads. It
 * lists five subscriber classes, and each handler in it runs on the main thread. getSubscriberInfo
 * answers EventBus's lookups from that map.
 */
package app.eventbus;

import app.home.ui.AdvancedToolsFragment;
import app.home.ui.HomeFragment;

import batteryevent.BatteryChargingChangedEvent;
import batteryevent.BatteryPercentEvent;

import fancy.security.ui.activity.MainActivity;
import fancy.security.ui.presenter.HomePresenter;
import fancy.security.ui.presenter.ToolsPresenter;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import gameevent.NewGameInstallEvent;
import gameevent.NewGameRemoveEvent;

import indexevent.IndexColorChangedEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keys are subscriber classes and values are their SimpleSubscriberInfo; a class must be
     * listed here for its entry to be found.
     */
    public static final HashMap subscriberIndex;

    static {
        HashMap hashMap = new HashMap();
        subscriberIndex = hashMap;
        // In each entry, true tells EventBus to check superclasses too. Each method name is a
        // plain string that must match the subscriber's method and parameter type exactly, so
        // renaming a handler without updating its string breaks the entry.
        hashMap.put(HomeFragment.class, new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onIndexColorChangedEvent", IndexColorChangedEvent.class, ThreadMode.MAIN)}));
        hashMap.put(ToolsPresenter.class, new SimpleSubscriberInfo(ToolsPresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onNewGameInstallEvent", NewGameInstallEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onNewGameRemoveEvent", NewGameRemoveEvent.class, ThreadMode.MAIN)}));
        hashMap.put(AdvancedToolsFragment.class, new SimpleSubscriberInfo(AdvancedToolsFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onIndexColorChanged", IndexColorChangedEvent.class, ThreadMode.MAIN)}));
        // HomePresenter gets two handlers, one for each battery event type.
        hashMap.put(HomePresenter.class, new SimpleSubscriberInfo(HomePresenter.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onBatteryPercentUpdate", BatteryPercentEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("onBatteryChargingChangedEvent", BatteryChargingChangedEvent.class, ThreadMode.MAIN)}));
        hashMap.put(MainActivity.class, new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onIndexColorChanged", IndexColorChangedEvent.class, ThreadMode.MAIN)}));
    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> cls) {
        // Any class that is not in the map gives null.
        SubscriberInfo subscriberInfo = (SubscriberInfo) subscriberIndex.get(cls);
        if (subscriberInfo != null) {
            return subscriberInfo;
        }
        return null;
    }
}
