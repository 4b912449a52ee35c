package virusscan;

import fancy.lib.common.avengine.model.ScanResult;

/**
 * Progress of an engine scan. type is {@link #TYPE_VIRUS} (apps by package name),
 * {@link #TYPE_MALWARE} (apps by their APK file) or {@link #TYPE_FILE} (storage files); item is a
 * package name or a file path. Calls come on the scanning thread.
 */
public interface ScanCallback {
    int TYPE_VIRUS = 0;
    int TYPE_MALWARE = 1;
    int TYPE_FILE = 2;

    void onScanStart(int type, int total);

    void onScanProgress(int type, int scanned, int total, String item);

    void onThreatFound(int type, String item, ScanResult result);

    void onScanFinished(int type);
}
