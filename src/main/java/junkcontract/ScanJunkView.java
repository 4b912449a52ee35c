package junkcontract;

import java.util.ArrayList;

import junkrules.JunkRecord;
import mvpview.BaseView;

/**
 * The junk scan screen, as its presenter sees it.
 */
public interface ScanJunkView extends BaseView {
    void showScanProgress(long junkSize);

    void showScanResult(ArrayList<JunkRecord> records);

    void showCleaning();

    void showCleanResult(long freedSize);
}
