package app.browser.view;

import browsermodel.DownloadItem;
import presenter.BasePresenter2;

public interface ItemSelectionView extends BasePresenter2 {

    void downloadAgain(DownloadItem item);

    /**
     * Hides the download at once and removes it after a moment, unless refresh restores it first.
     */
    void removeDownload(DownloadItem item);

    void cancelDownload(DownloadItem item);

    /**
     * Restores the downloads being removed and reloads the list.
     */
    void refresh();
}
