package handlers;

import adapters.TabsAdapter;
import app.browser.view.ProgressView;
import browsermodel.TabEntry;
import fancy.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * Tab grid of the tab manager: a tab's card makes it current, its close button closes it.
 */
public final class TabsAdapterListener implements TabsAdapter.Listener {
    public final WebBrowserManageTabActivity activity;

    public TabsAdapterListener(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClicked(TabEntry tab) {
        ((ProgressView) activity.presenterDelegate.getPresenter()).selectTab(tab.id);
    }

    @Override
    public void onTabCloseClicked(TabEntry tab) {
        ((ProgressView) activity.presenterDelegate.getPresenter()).closeTab(tab);
    }
}
