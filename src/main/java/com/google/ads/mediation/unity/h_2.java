package com.google.ads.mediation.unity;

import cleanercontract.MainView;
import cleanertasks.WhatsAppCleanTask;
import fancy.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter;

/**
 * The messenger junk clean is done: the main screen shows the space freed.
 */
public final class h_2 implements WhatsAppCleanTask.Listener {
    public final WhatsAppCleanerMainPresenter presenter;

    public h_2(WhatsAppCleanerMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCleanFinished(long freedSize) {
        MainView view = (MainView) presenter.attachedView;
        if (view != null) {
            view.showCleanResult(freedSize);
        }
    }
}
