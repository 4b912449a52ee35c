package filescan;

import java.util.ArrayList;

import virusscan.FileScanListener;

/**
 * Runs one file scan over the given folders on the thread it is started on.
 */
public final class FileScanJob implements Runnable {
    public final FileScanner scanner;
    public final FileScanListener listener;
    public final ArrayList<String> paths;

    public FileScanJob(FileScanner scanner, FileScanListener listener, ArrayList<String> paths) {
        this.scanner = scanner;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public void run() {
        scanner.scan(paths, listener);
    }
}
