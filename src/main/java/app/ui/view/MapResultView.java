/*
 * Contract, extending BasePresenter2, for showing a results map or a result's size detail, and
 * toggling an empty state.
 */
package app.ui.view;

import presenter.BasePresenter2;

import java.util.HashMap;

public interface MapResultView extends BasePresenter2 {

    void showEmpty();

    void hideEmpty();

    void showResultMap(HashMap resultsMap);

    void showResultDetail(int type, long fileSize, String totalSize);
}
