package contract;

import fancy.lib.clipboardmanager.model.ClipContent;

/**
 * Clipboard actions that the clipboard manager's buttons and dialogs call on its presenter.
 */
public interface ClipManager {
    /** Empties the current clipboard. */
    void performAction();

    void clearHistory();

    void updateClipContent(ClipContent clip, String text);
}
