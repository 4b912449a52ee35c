package app.browser.view;

import browsermodel.TabEntry;
import presenter.BasePresenter2;

public interface ProgressView extends BasePresenter2 {

    /**
     * Opens a new tab and makes it current.
     */
    void createTab();

    /**
     * Makes the tab with this id current.
     */
    void selectTab(long id);

    /**
     * Closes every tab; restoreTabs brings them back.
     */
    void closeAllTabs();

    /**
     * Closes this tab; restoreTabs brings it back.
     */
    void closeTab(TabEntry entry);

    void restoreTabs();
}
