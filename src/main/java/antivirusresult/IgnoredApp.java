package antivirusresult;

/**
 * An app the user chose to ignore in antivirus scans, and when (ms since the epoch).
 */
public final class IgnoredApp {
    public final String packageName;
    public final long timestamp;

    public IgnoredApp(String packageName, long timestamp) {
        this.packageName = packageName;
        this.timestamp = timestamp;
    }
}
