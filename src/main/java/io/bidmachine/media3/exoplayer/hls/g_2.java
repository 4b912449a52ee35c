package io.bidmachine.media3.exoplayer.hls;

import antivirusscan.IgnoreAppRepository;

import contract.INotificationCleanMainView;

import fancy.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import fancy.lib.notificationclean.ui.presenter.TelsaRaMainPresenter;

import java.util.ArrayList;

/**
 * Lambda holder: a background task picked by type.
 * Case 1: the caught notifications are read and handed to the notification cleaner's screen.
 * Case 4: the app of the realtime alert goes on the antivirus ignore list.
 */
public final class g_2 implements Runnable {
    public final Object target;
    public final int type;

    public g_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1: {
                TelsaRaMainPresenter presenter = (TelsaRaMainPresenter) target;
                ArrayList list = presenter.cleanService.getJunkNotifications();
                presenter.mainHandler.post(() -> {
                    INotificationCleanMainView view = (INotificationCleanMainView) presenter.view;
                    if (view != null) {
                        view.showJunkNotifications(list);
                    }
                });
                return;
            }
            case 4: {
                RealtimeVirusDetectedActivity activity = (RealtimeVirusDetectedActivity) target;
                IgnoreAppRepository.getInstance(activity).addIgnoredApp(activity.detectedApp.packageName);
                return;
            }
        }
    }
}
