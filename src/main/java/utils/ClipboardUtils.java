package utils;

import logging.Logger;

/**
 * Logger of the clipboard work of the browser's url editor.
 */
public final class ClipboardUtils {
    public static final Logger LOG = new Logger("ClipboardUtils");

    private ClipboardUtils() {
    }
}
