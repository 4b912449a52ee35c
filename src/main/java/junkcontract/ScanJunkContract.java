package junkcontract;

import java.util.Collection;

import junkfile.JunkFileItem;

/**
 * What the junk scan screen asks of its presenter.
 */
public interface ScanJunkContract {
    void startScan();

    void cleanJunk(Collection<JunkFileItem> items);
}
