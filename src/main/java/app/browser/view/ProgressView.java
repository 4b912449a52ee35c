package app.browser.view;

import browsermodel.TabEntry;

import presenter.BasePresenter2;

public interface ProgressView extends BasePresenter2 {
    /**
     * Reports deletion by entry id, while start and cancel carry no id.
     */
    void onDeleted(long id);

    void onStart();

    void onCancel();

    void onItemClick(TabEntry entry);

    void showNoNetwork();
}
