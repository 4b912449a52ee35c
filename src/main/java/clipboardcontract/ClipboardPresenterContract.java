package clipboardcontract;

import fancy.lib.clipboardmanager.model.ClipContent;

/**
 * What the clipboard manager screen asks of its presenter (the rest is in contract.ClipManager).
 */
public interface ClipboardPresenterContract {
    void onContentShown();

    void editClip(ClipContent clip);

    void deleteClip(ClipContent clip);
}
