package app.browser.view;

import android.content.Context;
import java.util.List;

import browsermodel.HistoryItem;
import mvpview.BaseView;

public interface HistoryView  extends BaseView{

    Context getContext();

    void showHistory(List<HistoryItem> items);

    /**
     * Offers the url found on the clipboard; null takes the offer back.
     */
    void showClipboardUrl(String url);

    void showTitle(String title);

    /**
     * The url is stored as the current tab's address: the browser opens it.
     */
    void showUrlOpened(String url);
}
