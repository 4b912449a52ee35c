package app.browser.view;

import android.content.Context;
import java.util.ArrayList;

import browsermodel.TabEntry;
import mvpview.BaseView;

public interface ListView extends BaseView {

    /**
     * Shows the open tabs (TabEntry) with the current tab's id.
     */
    void showList(ArrayList arrayList, long id);

    /**
     * Tells that this many tabs were closed at once; they can be restored.
     */
    void selectPosition(int position);

    /**
     * Tells that this tab was closed; it can be restored.
     */
    void showItem(TabEntry item);

    /**
     * The tab to show is chosen: the screen closes.
     */
    void showTabChosen();

    Context getContext();
}
