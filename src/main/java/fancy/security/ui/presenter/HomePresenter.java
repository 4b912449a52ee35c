/*
 * Feeds the home view its battery level and charging state. onStart shows a reading at once,
 * subscribes to EventBus for percent and charging events, and adds batteryStateListener to the
 * shared BatteryMonitor; onStop undoes both. Events arrive on the main thread and are dropped when
 * no view is attached.
 */
package fancy.security.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import contract.HomeView;

import f00.BatteryStateCallback;

import java.util.List;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pr.BatteryStatus;

import batteryevent.BatteryPercentEvent;
import batteryevent.BatteryChargingChangedEvent;

import ts.BatteryMonitorManager;

import us.BatteryMonitor;
import us.BatteryStateListener;

import vs.BatteryInfo;

import presenter.BasePresenter;

import ys.ChargingReceiver;

public class HomePresenter extends BasePresenter<HomeView> {
    public static final Logger logger = Logger.create(HomePresenter.class);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance per presenter, so the object added in onStart is the same one removed in
     * onStop.
     */
    public final BatteryStateCallback batteryStateListener = new BatteryStateCallback(this);

    @Override
    public final void onStart() {
        HomeView view = (HomeView) this.view;
        if (view == null) return;

        Context context = view.getContext();

        BatteryMonitorManager monitorManager = BatteryMonitorManager.getInstance(context);
        BatteryInfo latestBatteryInfo = monitorManager.batteryMonitor.latestBatteryInfo;
        if (latestBatteryInfo != null) {
            // A cached reading from the monitor is shown first if one exists, and the
            // BatteryStatus value on the next step then replaces it.
            view.updateBatteryLevel(latestBatteryInfo.percentage);
        }

        view.updateBatteryLevel(BatteryStatus.getInstance(context).getBatteryLevel());
        view.setBatteryInfoVisible(BatteryStatus.getInstance(context).isCharging());

        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        BatteryMonitor batteryMonitor = BatteryMonitorManager.getInstance(context).batteryMonitor;
        List<BatteryStateListener> listeners = batteryMonitor.listeners;
        listeners.add(batteryStateListener);
        // The charging receiver is hooked up when the first listener arrives
        if (listeners.size() == 1) {
            ChargingReceiver.getInstance(batteryMonitor.context).addListener(batteryMonitor.chargingListener);
        }
        // The monitor is asked for a fresh status only after the listener and charging receiver
        // are in place.
        batteryMonitor.refreshBatteryStatus();
    }

    @Override
    public final void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        HomeView view = (HomeView) this.view;
        if (view != null) {
            // The manager is reached through the view's context, so with no view attached the
            // listener is not removed here.
            BatteryMonitorManager.getInstance(view.getContext()).removeListener(batteryStateListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargingChangedEvent(BatteryChargingChangedEvent event) {
        logger.debug("==> onBatteryChargingChangedEvent, isCharging: " + event.isCharging);

        HomeView view = (HomeView) this.view;
        if (view == null) return;

        view.setBatteryInfoVisible(event.isCharging);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryPercentUpdate(BatteryPercentEvent event) {
        logger.debug("==> onBatteryPercentUpdate");

        HomeView view = (HomeView) this.view;
        if (view == null) return;

        view.updateBatteryLevel(event.percent);
    }
}
