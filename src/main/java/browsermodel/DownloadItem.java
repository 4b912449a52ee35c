package browsermodel;

import java.io.File;

/**
 * One download of the system download manager, as the downloads screen shows it. Status holds the
 * DownloadManager status flags (2 running, 4 paused, 8 successful, 16 failed). Two items are equal
 * when their download ids are, so a removed download can be filtered out of a fresh query.
 */
public final class DownloadItem {
    public final long id;
    public final File file;
    public final String filePath;
    public final String url;
    public final String mimeType;
    public final boolean fileExists;
    public final long lastModified;
    public final int status;
    public final long totalBytes;
    public final long downloadedBytes;

    public DownloadItem(long id, File file, String url, String mimeType, boolean fileExists, long lastModified,
                        int status, long totalBytes, long downloadedBytes) {
        this.id = id;
        this.file = file;
        this.filePath = file.getAbsolutePath();
        this.url = url;
        this.mimeType = mimeType;
        this.fileExists = fileExists;
        this.lastModified = lastModified;
        this.status = status;
        this.totalBytes = totalBytes;
        this.downloadedBytes = downloadedBytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadItem && ((DownloadItem) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode();
    }
}
