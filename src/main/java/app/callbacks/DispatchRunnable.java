package app.callbacks;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import java.util.ArrayList;

import presenter.BasePresenter;
import app.wifi.WhitelistListener;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    @Override
    public void run() {
        switch (kind) {
            case 0:
                LevelPlayNativeAd.e((LevelPlayNativeAd)target, (IronSourceError)arg);
                return;
            default:
                {
                    BasePresenter presenter = (WifiSecurityWhiteListPresenter)target;
                    ArrayList list = (ArrayList)arg;
                    WhitelistListener view = (WhitelistListener)presenter.view;
                    if (view != null) {
                        view.showWhiteList(list);
                    }
                    return;
                }
        }
    }

    public final Object target, arg;

    public DispatchRunnable(int kind, Object target, Object arg)
    {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

}
