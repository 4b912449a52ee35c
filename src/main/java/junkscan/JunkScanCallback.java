package junkscan;

import java.util.ArrayList;

import junkrules.JunkRecord;

/**
 * Hears how a junk scan goes.
 */
public interface JunkScanCallback {
    void onScanProgress(long junkSize);

    void onScanFinished(ArrayList<JunkRecord> records);
}
