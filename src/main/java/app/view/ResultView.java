/*
 * View contract for a result list: shows items, toggles a progress indicator and an action, and is
 * told when loading ends.
 */
package app.view;

import android.content.Context;

import java.util.ArrayList;

import mvpview.BaseView;

public interface ResultView extends BaseView {
    Context getContext();

    void showItems(ArrayList arrayList);

    void setProgressVisible(boolean visible);

    void onLoadDone();

    void setActionEnabled(boolean enabled);
}
