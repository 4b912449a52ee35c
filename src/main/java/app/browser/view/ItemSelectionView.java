package app.browser.view;

import browsermodel.DownloadItem;

import presenter.BasePresenter2;

public interface ItemSelectionView extends BasePresenter2 {
    /**
     * toggleItem flips selection, while select and deselect set it explicitly.
     */
    void toggleItem(DownloadItem item);

    void deselect(DownloadItem item);

    void select(DownloadItem item);

    void refresh();
}
