/*
 * Mutable holder that pairs a clip with its text, plus a history list created empty for each
 * entry.
 */
package clipboard;

import fancy.lib.clipboardmanager.model.ClipContent;

import java.util.ArrayList;

public final class ClipboardEntry {
    public ClipContent clip;
    public final ArrayList history = new ArrayList();
    public String text;
}
