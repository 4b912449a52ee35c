package app.eventbus;

import app.home.ui.AdvancedToolsFragment;
import app.home.ui.HomeFragment;

import batteryevent.BatteryChargingChangedEvent;
import batteryevent.BatteryPercentEvent;

import fancy.security.ui.activity.MainActivity;
import fancy.security.ui.presenter.HomePresenter;
import fancy.security.ui.presenter.ToolsPresenter;

import g50.a_2;
import g50.b_2;
import g50.c_2;
import g50.d_2;

import gameevent.NewGameInstallEvent;
import gameevent.NewGameRemoveEvent;

import indexevent.IndexColorChangedEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscriber table that maps each class to its handler method names, event types and thread modes.
 */
public final class SubscriberIndex implements c_2 {
    /**
     * Filled once in the static initializer and only read afterwards.
     */
    public static final HashMap subscriberIndex;

    static {
        HashMap hashMap = new HashMap();
        subscriberIndex = hashMap;
        // Method names must match the subscriber's handler methods exactly, and ThreadMode.MAIN
        // delivers on the main thread.
        hashMap.put(HomeFragment.class, new a_2(HomeFragment.class, new d_2[]{new d_2("onIndexColorChangedEvent", IndexColorChangedEvent.class, ThreadMode.MAIN, 0)}));
        hashMap.put(ToolsPresenter.class, new a_2(ToolsPresenter.class, new d_2[]{new d_2("onNewGameInstallEvent", NewGameInstallEvent.class, ThreadMode.MAIN, 0), new d_2("onNewGameRemoveEvent", NewGameRemoveEvent.class, ThreadMode.MAIN, 0)}));
        // The same event type may appear under several classes, and each class lists its own
        // handler.
        hashMap.put(AdvancedToolsFragment.class, new a_2(AdvancedToolsFragment.class, new d_2[]{new d_2("onIndexColorChanged", IndexColorChangedEvent.class, ThreadMode.MAIN, 0)}));
        hashMap.put(HomePresenter.class, new a_2(HomePresenter.class, new d_2[]{new d_2("onBatteryPercentUpdate", BatteryPercentEvent.class, ThreadMode.MAIN, 0), new d_2("onBatteryChargingChangedEvent", BatteryChargingChangedEvent.class, ThreadMode.MAIN, 0)}));
        hashMap.put(MainActivity.class, new a_2(MainActivity.class, new d_2[]{new d_2("onIndexColorChanged", IndexColorChangedEvent.class, ThreadMode.MAIN, 0)}));
    }

    @Override
    public final b_2 a(Class<?> cls) {
        // Classes missing from the table yield null.
        b_2 subscriberInfo = (b_2) subscriberIndex.get(cls);
        if (subscriberInfo != null) {
            return subscriberInfo;
        }
        return null;
    }
}
