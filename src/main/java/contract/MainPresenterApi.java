package contract;

import presenter.BasePresenter2;

/**
 * What the main screen asks of its presenter.
 */
public interface MainPresenterApi extends BasePresenter2 {
    /** Looks for installed games for the game assistant. */
    void startScan();

    void cancelScan();
}
