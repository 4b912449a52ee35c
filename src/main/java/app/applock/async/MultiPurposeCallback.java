package app.applock.async;

import adsupport.AdHandler;

import ads.AdSession;

import analytics.AnalyticsEventListener;

import android.content.SharedPreferences;

import app.ui.view.ResultListView;

import events.ListenerRegistry;

import fancy.lib.applock.ui.presenter.DisguiseLockPresenter;

import functions.Consumer;

import io.bidmachine.AdsType;
import io.bidmachine.Executable;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.p2_2;
import io.bidmachine.protobuf.sdk.ContextualData;

import java.util.List;

import app.applock.config.AppLockPrefs;

import utils.CollectionUtils;

// Shared callback for several callers; kind only matters in invoke.
public final class MultiPurposeCallback
    implements Consumer, Executable, ListenerSet.Event, ListenerRegistry.Event, AdSession.Callback {

    public final int kind;
    public final Object owner;

    public MultiPurposeCallback(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    /**
     * kind is fixed to 3 and eventInfo is not kept; only the list is stored.
     */
    public MultiPurposeCallback(AnalyticsEventListener.EventInfo eventInfo, List owner) {
        this.kind = 3;
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        final DisguiseLockPresenter presenter;
        presenter = (DisguiseLockPresenter) this.owner;
        final List list = (List) obj;

        ResultListView view = (ResultListView) presenter.view;
        if (view == null) {
            return;
        }

        // A non-empty list marks disguise lock as initialised and enables app lock before the list
        // is shown.
        if (!CollectionUtils.isEmpty(list)) {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences prefs =
                    view.getContext().getSharedPreferences("app_lock", 0);

            SharedPreferences.Editor editor = null;

            if (prefs != null) {
                editor = prefs.edit();
            }
            if (editor != null) {
                editor.putBoolean("is_disguise_lock_inited", true);
                editor.apply();
            }

            AppLockPrefs.getInstance(view.getContext()).setEnabled(true);

            view.showItemList(list);
        } else {
            // An empty list still reaches the view, through updateItems instead of showItemList.
            view.updateItems(list);
        }
    }

    @Override
    public void onFinished() {
        ((AdHandler.Listener) this.owner).this$0.handle();
    }

    @Override
    public void execute(Object p1) {
        p2_2.a((ContextualData.Builder) this.owner, (AdsType) p1);
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            case 2: {
                SimpleBasePlayer.m((SimpleBasePlayer.State) this.owner, (Player.Listener) obj);
                break;
            }
            // Any kind but 2, including 3 from the list constructor, takes this branch.
            default: {
                ((AnalyticsEventListener) obj).getClass();
                break;
            }
        }
    }
}
