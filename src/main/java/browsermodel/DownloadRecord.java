package browsermodel;

/**
 * One row of the downloads list: a day header (item is null) or a download of that day.
 */
public final class DownloadRecord {
    /** Start of the day (local time) of the header, or of the download's day. */
    public final long day;
    public final DownloadItem item;

    public DownloadRecord(long day, DownloadItem item) {
        this.day = day;
        this.item = item;
    }

    public boolean isHeader() {
        return item == null;
    }
}
