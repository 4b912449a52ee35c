package bottomsheet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import dialogkit.BookmarkDialogState;

/**
 * Base of the app's bottom sheets, shown and dismissed the same safe way as ThinkDialogFragment.
 */
public class BottomSheetBase extends BottomSheetDialogFragment {

    public void showSafely(FragmentActivity activity, String tag) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            ThinkDialogFragment.showIn(this, activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Shows this sheet as a child of parent, so that getParentFragment() returns parent.
     */
    public void showSafely(Fragment parent, String tag) {
        if (parent != null && parent.isAdded()) {
            ThinkDialogFragment.showIn(this, parent.getChildFragmentManager(), tag);
        }
    }

    public void dismissSafely(FragmentActivity activity) {
        if (activity == null || !activity.isDestroyed()) {
            ThinkDialogFragment.dismissQuietly(this);
        }
    }

    /**
     * A sheet that belongs to a host of type H, an activity or a parent fragment.
     */
    public static class BottomSheetFragment<H> extends BottomSheetBase {
        public final BookmarkDialogState dialogState = new BookmarkDialogState(this);

        @Override
        public void showSafely(Fragment parent, String tag) {
            dialogState.tag = tag;
            super.showSafely(parent, tag);
        }
    }
}
