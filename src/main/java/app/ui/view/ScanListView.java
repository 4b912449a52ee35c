/*
 * View contract for showing one scan result and a list of scan items, and for enabling or
 * disabling the screen's controls.
 */
package app.ui.view;

import android.content.Context;

import items.ScanItem;

import model.ResultItem;

import mvpview.BaseView;

import java.util.List;

public interface ScanListView extends BaseView {
    void showScanItem(ResultItem resultItem);

    void showItems(List<ScanItem> infos);

    Context getContext();

    void setEnabledState(boolean enable);
}
