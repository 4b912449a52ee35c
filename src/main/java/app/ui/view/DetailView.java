/*
 * Contract, extending BasePresenter2, for showing a list item's details or selection and toggling
 * a progress indicator.
 */
package app.ui.view;

import presenter.BasePresenter2;

import items.ListItem;

public interface DetailView extends BasePresenter2 {

    void showDetail(ListItem listItem);

    void showSelected(ListItem listItem);

    void showProgress();

    void hideProgress();

}
