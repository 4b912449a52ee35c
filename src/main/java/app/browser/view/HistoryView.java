package app.browser.view;

import android.content.Context;

import java.util.List;

import browsermodel.HistoryItem;

import mvpview.BaseView;

public interface HistoryView  extends BaseView{
    Context getContext();

    void showHistory(List<HistoryItem> items);

    /**
     * Empties the display, separately from showing new entries.
     */
    void clearView();
    void showTitle(String title);
}
