/*
 * Drives the main notification clean screen: onStart loads the junk notification list and
 * registers this presenter on the event bus, and onStop unregisters it. Loading, removal of one
 * entry and clean-all are each handed to the shared background executor as small runnables built
 * with this presenter, so the calling thread returns at once. Both bus handlers are delivered on
 * the main thread and only trigger another load, so the list follows new interceptions and setting
 * changes for as long as the presenter is registered.
 */
package fancy.lib.notificationclean.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import notifyclean.ComponentManager;

import com.applovin.impl.fa_2;

import common.BackgroundExecutors;
import logging.Logger;

import contract.INotificationCleanMainPresenter;
import contract.INotificationCleanMainView;

import event.NotificationInterceptedEvent;

import events.CleanSettingChangedEvent;

import fancy.lib.notificationclean.model.JunkNotificationInfo;

import io.bidmachine.media3.exoplayer.hls.g_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.BasePresenter;
import app.cleanup2.PresenterActionRunnable;
import mvpview.BaseView;

/**
 * Presenter for the main notification clean screen. Loading, removing and clean-all run on the
 * background executor. It also reloads whenever an intercepted-notification or a setting-change
 * event arrives.
 */
public class TelsaRaMainPresenter extends BasePresenter implements INotificationCleanMainPresenter {

    public static final Logger logger = Logger.create(TelsaRaMainPresenter.class);

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set in attachView from the view's context and null until a view has been attached.
     */
    public ComponentManager cleanService;

    @Override
    public final void onStart() {
        loadJunkNotifications();
        // EventBus throws if the same subscriber registers twice, so the check lets onStart run
        // again without a matching onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void attachView(BaseView view) {
        // The cast means attachView expects an INotificationCleanMainView; any other BaseView
        // fails with ClassCastException.
        cleanService = ComponentManager.getInstance(((INotificationCleanMainView) view).getContext());
    }

    public final void loadJunkNotifications() {
        logger.log("==> loadJunkNotifications");
        // Only queues the work, so calls from the main-thread event handlers do not block the UI.
        BackgroundExecutors.executor.execute(new g_2(this, 1));
    }

    @Override
    public final void removeNotification(JunkNotificationInfo notificationEntity) {
        // Like loading, the removal runs on the executor and this method returns before it
        // finishes.
        BackgroundExecutors.executor.execute(new PresenterActionRunnable(this, notificationEntity, 0));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationInterceptedEvent(NotificationInterceptedEvent event) {
        logger.log("==> onNotificationInterceptedEvent");
        loadJunkNotifications();
    }

    /** The cleaner was turned on or off (access granted, settings): the list or Enable box follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCleanSettingChangedEvent(CleanSettingChangedEvent event) {
        loadJunkNotifications();
    }

    @Override
    public final void cleanAllNotifications() {
        final INotificationCleanMainView view = (INotificationCleanMainView) this.view;
        // With no view attached, clean-all is skipped entirely: no animation starts and nothing is
        // queued.
        if (view == null) {
            return;
        }
        // The animation starts on the calling thread before the background clean is queued, so it
        // is already running while the work is in progress.
        view.startCleanAnimation();
        BackgroundExecutors.executor.execute(new fa_2(this, 2));
    }
}
