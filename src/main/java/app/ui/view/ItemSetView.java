/*
 * Contract, extending BasePresenter2, for adding a set of items and refreshing.
 */
package app.ui.view;

import presenter.BasePresenter2;

import java.util.HashSet;

public interface ItemSetView extends BasePresenter2 {

    void refresh();

    void addItems(HashSet items);

}
