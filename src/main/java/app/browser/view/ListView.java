package app.browser.view;

import android.content.Context;

import java.util.ArrayList;

import browsermodel.TabEntry;

import mvpview.BaseView;

public interface ListView extends BaseView {
    /**
     * Shows an untyped list tied to the given id.
     */
    void showList(ArrayList arrayList, long id);
    void selectPosition(int position);
    void showLoadingMore();

    void showItem(TabEntry item);

    Context getContext();
}
