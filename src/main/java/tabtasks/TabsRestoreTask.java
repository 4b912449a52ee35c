package tabtasks;

import callbacks.LoadTabsRunnable;
import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

/**
 * Lambda holder (presenter, kind). Case 1: opens again the tabs closed with undo and shows the tabs.
 */
public final class TabsRestoreTask implements Runnable {
    public final Object target;
    public final int kind;

    public TabsRestoreTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                presenter.tabManager.restoreClosedTabs();
                presenter.handler.post(new LoadTabsRunnable(presenter, 2));
                return;
            }
        }
    }
}
