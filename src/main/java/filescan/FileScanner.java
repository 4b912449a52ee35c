/*
 * Collects every regular file under the given paths first, so the listener is told the total
 * before any scan. It then has the engine judge each file in turn, reporting it with its 1-based
 * index and the total. onFinish is called even when a scan throws.
 */
package filescan;

import antivirusengine.AntivirusEngineImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import virusscan.FileScanListener;

/**
 * Walks the given folders and has the engine judge every file in them.
 */
public final class FileScanner {
    public final AntivirusEngineImpl engine;

    public FileScanner(AntivirusEngineImpl engine) {
        this.engine = engine;
    }

    public void scan(List<String> paths, FileScanListener listener) {
        ArrayList<File> files = new ArrayList<>();
        for (String path : paths) {
            collect(new File(path), files);
        }
        listener.onStart(files.size());
        try {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                listener.onFileScanned(i + 1, files.size(), file.getAbsolutePath(), engine.scanFile(file));
            }
        } finally {
            listener.onFinish();
        }
    }

    /**
     * A folder is walked recursively. A path where listFiles gives null, such as an unreadable
     * folder, is added only if it is a regular file.
     */
    private static void collect(File file, ArrayList<File> out) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                collect(child, out);
            }
        } else if (file.isFile()) {
            out.add(file);
        }
    }
}
