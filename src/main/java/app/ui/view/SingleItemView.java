/*
 * Contract, extending BasePresenter2, for displaying a single result item.
 */
package app.ui.view;

import presenter.BasePresenter2;

import model.ResultItem;

public interface SingleItemView extends BasePresenter2 {

    void showItem(ResultItem resultItem);

}
