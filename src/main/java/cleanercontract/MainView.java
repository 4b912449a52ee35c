package cleanercontract;

import cleanerresults.ScanResult;
import mvpview.BaseView;

/**
 * The messenger cleaner's main screen, as its presenter sees it.
 */
public interface MainView extends BaseView {
    void showScanResult(ScanResult result);

    void showCleanResult(long freedSize);
}
