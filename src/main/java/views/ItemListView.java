/*
 * Contract extending BasePresenter2 with one call that delivers a list of labeled items.
 */
package views;

import state.holder.LabeledItem;

import presenter.BasePresenter2;

import java.util.List;

public interface ItemListView extends BasePresenter2 {
    void showItems(List<LabeledItem> list);
}
