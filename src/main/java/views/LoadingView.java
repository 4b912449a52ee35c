/*
 * Contract extending BasePresenter2 with a single onLoaded callback.
 */
package views;

import presenter.BasePresenter2;

public interface LoadingView extends BasePresenter2 {
    void onLoaded();
}
