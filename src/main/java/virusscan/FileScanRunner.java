/*
 * Holds one engine and hands out a new FileScanner bound to it on each getFileScanner call, so
 * every scanner it returns works over the same engine.
 */
package virusscan;

import antivirusengine.AntivirusEngineImpl;

import filescan.FileScanner;

import logging.Logger;

/**
 * Runs the storage file scan of an engine.
 */
public final class FileScanRunner {
    public static final Logger logger = new Logger("FileScanRunner");

    public final AntivirusEngineImpl engine;

    public FileScanRunner(AntivirusEngineImpl engine) {
        this.engine = engine;
    }

    public FileScanner getFileScanner() {
        return new FileScanner(engine);
    }
}
