package cleanercontract;

import cleanerresults.ScanResult;

/**
 * What the messenger cleaner's main screen asks of its presenter: scan, and clean the junk of a
 * scan result.
 */
public interface MainContract {
    void startScan();

    void onScanResult(ScanResult scanResult);
}
