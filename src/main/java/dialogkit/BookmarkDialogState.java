package dialogkit;

import androidx.fragment.app.DialogFragment;

/**
 * What a dialog shown by a parent fragment keeps about itself: the tag it was shown under, which
 * its buttons hand back to the parent and then clear, and the dialog to dismiss.
 */
public final class BookmarkDialogState {
    public final DialogFragment dialog;
    public String tag;

    public BookmarkDialogState(DialogFragment dialog) {
        this.dialog = dialog;
    }
}
