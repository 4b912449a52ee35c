package app.ui.view;

import android.content.Context;

import items.ListItem;

import mvpview.BaseView;

import java.util.List;

/**
 * Implemented by screens whose list items can be replaced, or marked (added) and unmarked (removed)
 * one by one.
 */
public interface ResultListView extends BaseView {

    void showItemList(List<ListItem> results);

    Context getContext();

    void updateItems(List<ListItem> resultItems);

    void removeItem(ListItem resultItem);

    void addItem(ListItem resultItem);
}
