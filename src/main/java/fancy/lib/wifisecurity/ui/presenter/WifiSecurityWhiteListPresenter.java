/*
 * Keeps the Wi-Fi whitelist screen's work off the UI thread: each view request becomes a task on a
 * cached thread pool, and results come back to the view on the main thread through mainHandler.
 * attachView must run first, because it gets the WifiSecurityManager from the view's context and
 * loadAlternativeWifiList reads it from a worker thread. Where a result is delivered here, the
 * view is read from the base class at that moment, and a null view gets no callback.
 */
package fancy.lib.wifisecurity.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.cc_2;
import com.applovin.impl.yb_2;
import com.applovin.impl.zb_2;
import com.ironsource.jj_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tz.WifiSecurityManager;

import model.WhiteListItem;

import contract.WhitelistListener;
import contract.WifiSecurityWhiteListView;

import mvpview.BaseView;
import presenter.BasePresenter;

public class WifiSecurityWhiteListPresenter extends BasePresenter implements WifiSecurityWhiteListView {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so several whitelist
     * operations can run at once with no order between them.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set only in attachView, so any use before the view is attached finds null.
     */
    public WifiSecurityManager securityManager;
    /**
     * View callbacks are posted through this handler so they run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void loadWhiteList(){
        WifiSecurityWhiteListPresenter presenter=this;
        jj_2 task=new jj_2(presenter,4);
        executor.execute(task);
    }

    @Override
    public final void addWhiteList(WhiteListItem contentUpdateLambda) {
        cc_2 task=new cc_2(2,this,contentUpdateLambda);
        executor.execute(task);
    }

    @Override
    public final void removeWhiteList(WhiteListItem contentUpdateLambda) {
        zb_2 task=new zb_2(2,this,contentUpdateLambda);
        executor.execute(task);
    }

    /** Networks in range that are not trusted yet, for the add dialog. */
    @Override
    public final void loadAlternativeWifiList() {
        executor.execute(() -> {
            // Fetched on a pool thread; the posted lambda captures this same list and hands it to
            // the view unchanged.
            java.util.ArrayList<WhiteListItem> items = securityManager.getAlternativeList();
            mainHandler.post(() -> {
                WhitelistListener whiteListView = (WhitelistListener) super.view;
                // The view may have been detached while the list loaded, and then the result is
                // dropped.
                if (whiteListView != null) {
                    whiteListView.onAlternativeListLoaded(items);
                }
            });
        });
    }

    @Override
    public final void clearWhiteList() {
        WhitelistListener whiteListView=
                (WhitelistListener) super.view;
        if(whiteListView==null) return;
        // The view is told before the task is queued; with no view attached, nothing is started at
        // all.
        whiteListView.onClearStarted();
        yb_2 task=new yb_2(this,2);
        executor.execute(task);
    }

    @Override
    public final void attachView(BaseView view) {
        WhitelistListener whiteListView=
                (WhitelistListener) view;
        Context context=whiteListView.getContext();
        securityManager=WifiSecurityManager.getInstance(context);
    }

}
