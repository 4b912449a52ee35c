package app.browser.view;

import android.content.Context;

import java.io.File;
import java.util.List;

import browsermodel.DownloadItem;
import browsermodel.ShareItem;

import mvpview.BaseView;

public interface ShareView extends BaseView {
    void showDetail(DownloadItem item);

    /**
     * Shows several share targets, while showDetail covers a single download item.
     */
    void showItems(List<ShareItem> items);

    void showFile(File file);

    void showMessage(String message);

    void hideProgress();

    Context getContext();
}
