/*
 * Presenter for a tab-management screen. It gets the browser data manager from the bound view's
 * context and queues each tab action on the background executor as a task object carrying this
 * presenter and its argument. onStart differs: it posts its tab-loading runnable to the
 * main-thread handler, so that work runs on the main thread.
 */
package fancy.lib.securebrowser.ui.presenter;

import callbacks.LoadTabsRunnable;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.rf_2;
import com.applovin.impl.sf_2;

import app.runnables.PresenterDispatchTask;
import app.runnables.RemoveTabTask;

import app.browser.view.ListView;
import app.browser.view.ProgressView;

import common.BackgroundExecutors;

import browsermanager.BrowserDataManager;

import browsermodel.TabEntry;

import presenter.BasePresenter;

import mvpview.BaseView;

import tabtasks.TabsRestoreTask;

public class WebBrowserManageTabPresenter extends BasePresenter implements ProgressView {

    public BrowserDataManager tabManager;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void bindView(BaseView baseView) {
        tabManager = BrowserDataManager.getInstance(((ListView) baseView).getContext());
    }

    @Override
    public final void createTab() {
        BackgroundExecutors.executor.execute(new sf_2(this, 1));
    }

    @Override
    public final void selectTab(long id) {
        // The id is handed to a RemoveTabTask on the background executor.
        BackgroundExecutors.executor.execute(new RemoveTabTask(this, id));
    }

    @Override
    public final void closeAllTabs() {
        BackgroundExecutors.executor.execute(new rf_2(this, 1));
    }

    @Override
    public final void closeTab(TabEntry entry) {
        // The entry goes to a PresenterDispatchTask tagged 0.
        BackgroundExecutors.executor.execute(new PresenterDispatchTask(0, this, entry));
    }

    @Override
    public final void restoreTabs() {
        BackgroundExecutors.executor.execute(new TabsRestoreTask(this, 1));
    }

    @Override
    public final void onStart() {
        LoadTabsRunnable loadTabs = new LoadTabsRunnable(this, 2);
        // post defers the load until the main thread finishes its current message, so it runs
        // after onStart has returned.
        handler.post(loadTabs);
    }
}
